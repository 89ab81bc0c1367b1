/*
 * Robolectric tests that drive the claim screens against a local HTTP server answering from a JSON
 * data file. openList starts that server, stores volunteer details, starts the list activity and
 * waits for its answer; each test then checks the rows, the request body, the alerts or the next
 * started activity. Every test serves on the same fixed port, so the After method must stop each
 * server before the next test binds that port again.
 */
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrira.ysrbima_23_24.Activity.ClaimsModule.ClaimDetailsActivity;
import com.cyrira.ysrbima_23_24.Activity.ClaimsModule.NewClaimListActivity;
import com.cyrira.ysrbima_23_24.Activity.HomeActivity;
import com.cyrira.ysrbima_23_24.R;
import com.cyrira.ysrbima_23_24.Utility.ConfigUrl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ClaimsAppTest {
    /**
     * Chosen once per class load, because the base address that ConfigUrl builds from the property
     * must match every server a test starts.
     */
    static final int PORT = freePort();
    ClaimsService service;

    static {
        // Set in a static block so the property is in place before any activity builds a request
        // URL from ConfigUrl.
        System.setProperty("ysrbima.base", "http://127.0.0.1:" + PORT + "/");
    }

    /** ConfigUrl reads its setting once, so every test serves on this port. */
    static int freePort() {
        // Binding port 0 lets the system pick a free port; closing the socket frees it again for
        // ClaimsService to bind later.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Order matters: the server must be up and the details stored before the activity starts,
     * because its creation is what sends the request.
     */
    NewClaimListActivity openList(String claimsFile, String secCode) throws Exception {
        service = new ClaimsService(PORT, Paths.get(claimsFile));
        LaunchApp.login(secCode, "9000000001");
        NewClaimListActivity list = Robolectric.setupActivity(NewClaimListActivity.class);
        LaunchApp.awaitAnswer();
        return list;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Stops the server even when a test fails, so the shared port is free for the next test.
     */
    @After
    public void stopService() {
        if (service != null) {
            service.stop();
        }
    }

    @Test
    public void toolbarShowsSubtitleAndVersion() {
        // No details are stored here, so this checks only the toolbar texts that the layout sets
        // up.
        NewClaimListActivity list = Robolectric.setupActivity(NewClaimListActivity.class);
        assertEquals("క్లెయిమ్స్", text(list.getWindow().getDecorView(), R.id.subtitle));
        assertEquals("Ver - 1.0", text(list.getWindow().getDecorView(), R.id.versiontxt));
    }

    @Test
    public void listShowsTheSecretariatsClaims() throws Exception {
        NewClaimListActivity list = openList("stubs/claims.json", "10190716");
        // The server keeps the raw body of the last POST, so the JSON the app sent can be checked
        // field by field.
        JSONObject posted = new JSONObject(service.lastRequest);
        assertEquals(ConfigUrl.Key, posted.getString("Key"));
        assertEquals("10190716", posted.getString("SecCode"));
        RecyclerView rows = list.findViewById(R.id.newclaimrecycle_view);
        // The data file's entries whose sec_id is 10190716 must come back as exactly two rows, in
        // file order.
        assertEquals(2, rows.getChildCount());
        View second = rows.getChildAt(1);
        assertEquals("Suresh Babu", text(second, R.id.plnametxt));
        assertEquals("RC1002", text(second, R.id.aadharnotxt));
        assertEquals("Padma", text(second, R.id.nomineenametxt));
        assertEquals("Gandhi Nagar", text(second, R.id.villsecnametxt));
        assertEquals("Tenali", text(second, R.id.mandalnametxt));
        assertEquals("10190716", text(second, R.id.villseccodetxt));
        // The progress dialog opened for the request must have been dismissed once the answer
        // arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void falseStatusShowsItsMsg() throws Exception {
        // No entry in the data file has sec_id 99999999, so the server answers status "false" with
        // a Msg, and the app shows that Msg in an alert.
        openList("stubs/claims.json", "99999999");
        assertEquals("No claims for secretariat 99999999", alertMessage());
    }

    @Test
    public void failuresShowAnAlert() throws Exception {
        // With no such file, reading it throws, the server answers 500, and the app shows its
        // fixed server error text.
        openList("missing.json", "10190716");
        assertEquals("Server Error , Please try again", alertMessage());
        service.stop();
        service = null;
        // With the server stopped, the next request cannot connect and the alert shows the Volley
        // error's own text.
        Robolectric.setupActivity(NewClaimListActivity.class);
        LaunchApp.awaitAnswer();
        assertTrue(alertMessage(), alertMessage().startsWith("com.android.volley.NoConnectionError: java.net.ConnectException"));
    }

    @Test
    public void noRequestWithoutDetailsOrConnection() throws Exception {
        service = new ClaimsService(PORT, Paths.get("stubs/claims.json"));
        // Robolectric starts each test with empty preferences, so this first start finds no stored
        // details and no dialog of any kind is created.
        Robolectric.setupActivity(NewClaimListActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isInternetConnection report false even though details are
        // stored below.
        shadowOf(cm).setActiveNetworkInfo(null);
        LaunchApp.login("10190716", "9000000001");
        Robolectric.setupActivity(NewClaimListActivity.class);
        // The short sleep and idle give any request a chance to be sent and answered before the
        // server is checked for it.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // lastRequest is still null, so no POST reached the server.
        assertNull(service.lastRequest);
    }

    @Test
    public void homeOpensClaims() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.claims).performClick();
        // The click does not run the list screen; the shadow only records the Intent it started.
        assertEquals(NewClaimListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowOpensItsDetails() throws Exception {
        NewClaimListActivity list = openList("stubs/claims.json", "10190716");
        RecyclerView rows = list.findViewById(R.id.newclaimrecycle_view);
        // The tap goes to the row's card view, not the row itself, which is where the click is
        // handled.
        rows.getChildAt(1).findViewById(R.id.card_view).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ClaimDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("RC1002", details.getStringExtra("rice"));
        assertEquals("10190716", details.getStringExtra("seccode"));
        // The list finishes itself after opening the details.
        assertTrue(list.isFinishing());
        // Building the details activity from the recorded Intent checks that its two extras reach
        // the screen.
        ClaimDetailsActivity shown = Robolectric.buildActivity(ClaimDetailsActivity.class, details).setup().get();
        assertEquals("RC1002", text(shown.getWindow().getDecorView(), R.id.ricetxt));
        assertEquals("10190716", text(shown.getWindow().getDecorView(), R.id.seccodetxt));
    }

    @Test
    public void backGoesHome() {
        NewClaimListActivity list = Robolectric.setupActivity(NewClaimListActivity.class);
        // Back does not just close the list: it starts HomeActivity and finishes the list.
        list.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
