/*
 * Shows a list of claims for the volunteer's secretariat. On create, the screen reads the
 * secretariat code from saved volunteer details and POSTs it with a key to a claims endpoint
 * through Volley. A successful response is parsed into NewClaimDetails rows and bound to a
 * RecyclerView through the inner adapter. Tapping a row opens ClaimDetailsActivity with that row's
 * rice card value and secretariat code, then finishes this screen. Pressing back returns to
 * HomeActivity instead. The shared request queue is stopped when the activity is destroyed.
 */
package com.cyrira.ysrbima_23_24.Activity.ClaimsModule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cyrira.ysrbima_23_24.Activity.HomeActivity;
import com.cyrira.ysrbima_23_24.ModalClass.ClaimModalClass.NewClaimDetails;
import com.cyrira.ysrbima_23_24.R;
import com.cyrira.ysrbima_23_24.Utility.ConfigUrl;
import com.cyrira.ysrbima_23_24.Utility.CustomTextview;
import com.cyrira.ysrbima_23_24.Utility.SharedPreferenceManager;
import com.cyrira.ysrbima_23_24.Utility.Textview;
import com.cyrira.ysrbima_23_24.Utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewClaimListActivity extends AppCompatActivity {
    Toolbar toolbar;
    Utility utility;
    String policyname, Mobile, policyId, userChoosenTask, EntryUser, sec_code;
    Textview subtitle, versiontxt;
    /**
     * Filled by the response handler and handed by reference to the adapter, so the adapter reads
     * this same list object rather than a copy.
     */
    ArrayList<NewClaimDetails> cliamdetailsmodal;
    HashMap<String, String> map;
    SharedPreferenceManager pref;
    boolean newclaims = false;
    RecyclerView newclaimrecycle_view;
    private NewClaimdetailsAdapter adapter;
    /**
     * Created lazily on the first request and reused for later calls from this screen.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_claim_list);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        subtitle.setText("క్లెయిమ్స్");
        // Stays null if the package lookup fails, and the label then reads "Ver - null".
        String version = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);
        newclaimrecycle_view = findViewById(R.id.newclaimrecycle_view);
        // On any API level above 9, the main thread's StrictMode policy is replaced by one that
        // permits every operation, so disk or network work on this thread is not flagged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        utility = new Utility();
        cliamdetailsmodal = new ArrayList<NewClaimDetails>();
        pref = new SharedPreferenceManager(this);
        // A null map means no volunteer details are saved; no request is then made and the list
        // stays empty.
        map = pref.getvolunteerdetails();
        if (map != null) {
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Log.e("Mobile", "Mobile-->" + EntryUser + "--->" + sec_code);
            // Runs only after sec_code is set, because the request body sends that value.
            getNewCliamsList();

        }
    }

    public void getNewCliamsList() {

        // Every later branch hides this dialog: success, the status-false reply, a JSON parse
        // error, a Volley error and the no-network case.
        utility.ShowProgressDialog(this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            // The request body carries the config key and the secretariat code from preferences,
            // which may be null if that entry is missing from the map.
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("SecCode", sec_code);
            url = ConfigUrl.WEASecwiseclaims;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        // When there is no connection, the request is not sent at all; see the else branch at the
        // end.
        if (utility.isInternetConnection(this)) {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            utility.HideProgressDialog();

                            try {
                                // The status field is compared case-insensitively with "true", so
                                // "TRUE" also counts as success, and any other value goes to the
                                // message branch.
                                String status = response.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    // The list is cleared before parsing, so a repeated call
                                    // replaces the old rows instead of appending to them.
                                    cliamdetailsmodal.clear();
                                    Log.e("status", "status--> " + status);

                                    String Data = response.getString("Data");
                                    // "Data" is read as text and parsed again as an array, which
                                    // works whether the server sends a real array or a string that
                                    // contains one.
                                    JSONArray claimsArray = new JSONArray(Data);
                                    for (int i = 0; i < claimsArray.length(); i++) {
                                        JSONObject jsonobject = claimsArray.getJSONObject(i);

                                        // Each of these six keys must be present; getString throws
                                        // JSONException on a missing key, which ends the loop and
                                        // jumps to the catch with only the rows parsed so far.
                                        String POLICY_HOLDER_NAME = jsonobject.getString("Member_Name");
                                        String RICE_CARD_NO = jsonobject.getString("Rice_Card");
                                        String NOMIEENAME = jsonobject.getString("nom_name");
                                        String SECRETARIAT_NAME = jsonobject.getString("SEC_NAME");
                                        String Mandal_Name = jsonobject.getString("Mandal_Name");
                                        String SECRETARIAT_CODE = jsonobject.getString("sec_id");

                                        NewClaimDetails claims = new NewClaimDetails();
                                        claims.setPl_Name(POLICY_HOLDER_NAME);
                                        // The Rice_Card value is stored through setAaddar_No, and
                                        // the row and click handler later read it back with
                                        // getAaddar_No.
                                        claims.setAaddar_No(RICE_CARD_NO);
                                        claims.setVillsec_Name(SECRETARIAT_NAME);
                                        claims.setNomineee_Name(NOMIEENAME);
                                        claims.setMandal_Name(Mandal_Name);
                                        claims.setSECRETARIAT_CODE(SECRETARIAT_CODE);
                                        cliamdetailsmodal.add(claims);

                                    }

                                    // The adapter and layout manager are attached only when at
                                    // least one claim arrived, and a new adapter is built on each
                                    // successful call.
                                    if (cliamdetailsmodal.size() > 0) {
                                        adapter = new NewClaimdetailsAdapter(NewClaimListActivity.this, cliamdetailsmodal);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewClaimListActivity.this);
                                        newclaimrecycle_view.setLayoutManager(linearLayoutManager);
                                        newclaimrecycle_view.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // On a non-true status, the server's "Msg" text is shown in an
                                    // error alert.
                                    String msg = response.getString("Msg");
                                    utility.showErrorAlert(NewClaimListActivity.this, msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> " + msg);
                                }

                            } catch (JSONException e1) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e1.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    utility.HideProgressDialog();
                    // The error is matched by its exact toString text: a bare ServerError shows a
                    // server message, a connection-reset NoConnectionError shows a network
                    // message, and any other error, even a NoConnectionError with a different
                    // cause, shows its raw toString text.
                    if (error.toString().trim().equals("com.android.volley.ServerError") || error.toString().trim().equals("com.android.volley.NoConnectionError: java.net.SocketException: Connection reset")) {
                        if (error.toString().trim().equals("com.android.volley.ServerError")) {
                            utility.showErrorAlert(NewClaimListActivity.this, "Server Error , Please try again");
                        } else if (error.toString().trim().equals("com.android.volley.NoConnectionError: java.net.SocketException: Connection reset")) {
                            utility.showErrorAlert(NewClaimListActivity.this, "NetWork Error , Please try again");
                        }
                    } else {

                        utility.showErrorAlert(NewClaimListActivity.this, error.toString());
                    }
                    Log.e("error", "error--> " + error);
                }
            });

            // 30 × 60000 = 1,800,000 ms, used as the initial per-attempt timeout together with
            // Volley's default retry count and backoff multiplier.
            final int socketTimeout = 30 * 60000; //30 minutes.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            // One queue serves the screen; it is stopped when the screen is destroyed.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
            jsonObjectRequest.setRetryPolicy(policy);
            // The request is queued asynchronously, and its listeners run on the main thread after
            // this method has returned.
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            // With no connection, the dialog is hidden and only a log line is written, so the user
            // sees an empty list with no alert.
            utility.HideProgressDialog();

            Log.e("No Network", "No Network-->");
        }
    }


    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so queued work does not keep running
        // after the screen is gone.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always navigates to HomeActivity and finishes this screen before the default back
        // handling runs.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }

    private class NewClaimdetailsAdapter extends RecyclerView.Adapter<Myholder> {
        Context context;


        private ArrayList<NewClaimDetails> list = new ArrayList<NewClaimDetails>();


        /**
         * The list passed in replaces the empty list created at the field, so the adapter sees
         * whatever the activity later puts in that list.
         */
        public NewClaimdetailsAdapter(Context activity, ArrayList<NewClaimDetails> ricecardlist) {
            this.context = activity;
            this.list = ricecardlist;

        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newclaimrecycleview_list, viewGroup, false);

            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(Myholder myholder, final int i) {
            // The row is captured as final, so the click listener below opens the details for this
            // exact item.
            final NewClaimDetails ss = list.get(i);
            myholder.plnametxt.setText(ss.getPl_Name());
            myholder.aadharnotxt.setText(ss.getAaddar_No());
            myholder.nomineenametxt.setText(ss.getNomineee_Name());
            myholder.villsecnametxt.setText(ss.getVillsec_Name());
            // secanametxt shows getSeam_Name, which the response parser never sets in this file.
            myholder.secanametxt.setText(ss.getSeam_Name());
            myholder.villsecnametxt.setText(ss.getVillsec_Name());
            myholder.secanametxt.setText(ss.getSeam_Name());
            myholder.mandalnametxt.setText(ss.getMandal_Name());
            myholder.villseccodetxt.setText(ss.getSECRETARIAT_CODE());
            // Each bind installs a fresh click listener on the card, replacing the one from any
            // earlier bind of this holder.
            myholder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent inten = new Intent(NewClaimListActivity.this, ClaimDetailsActivity.class);
                    // ClaimDetailsActivity receives the rice card value under "rice" and the
                    // secretariat code under "seccode", and this screen finishes, so returning
                    // from there does not come back here.
                    inten.putExtra("rice", ss.getAaddar_No());
                    inten.putExtra("seccode", ss.getSECRETARIAT_CODE());
                    startActivity(inten);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
            });

        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemViewType(int i) {
            // Returning the position makes every row its own view type, so RecyclerView only
            // reuses a holder for the same position.
            return i;
        }
    }

    private class Myholder extends RecyclerView.ViewHolder {
        CustomTextview plnametxt, aadharnotxt, nomineenametxt, villsecnametxt, secanametxt, mandalnametxt, villseccodetxt;

        ImageView editimage;
        CardView card_view;

        /**
         * Looks up all row views once per holder. The edit image is looked up but is not used in
         * binding.
         */
        public Myholder(View itemView) {
            super(itemView);
            plnametxt = itemView.findViewById(R.id.plnametxt);
            aadharnotxt = itemView.findViewById(R.id.aadharnotxt);
            nomineenametxt = itemView.findViewById(R.id.nomineenametxt);
            villsecnametxt = itemView.findViewById(R.id.villsecnametxt);
            secanametxt = itemView.findViewById(R.id.secanametxt);
            mandalnametxt = itemView.findViewById(R.id.mandalnametxt);
            villseccodetxt = itemView.findViewById(R.id.villseccodetxt);
            editimage = itemView.findViewById(R.id.editimage);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }

}
