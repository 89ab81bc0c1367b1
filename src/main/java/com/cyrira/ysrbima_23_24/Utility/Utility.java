/*
 * Screen helpers: one progress dialog held per instance, a network check and a plain alert with an
 * OK button.
 */
package com.cyrira.ysrbima_23_24.Utility;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {
    ProgressDialog progressDialog;

    public void ShowProgressDialog(Context context) {
        // Replaces the stored dialog, so if this runs twice before hiding, only the later dialog
        // can be dismissed by HideProgressDialog.
        progressDialog = ProgressDialog.show(context, null, "Please wait...");
    }

    /**
     * Does nothing when no dialog was shown yet or the last one is already gone.
     */
    public void HideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network at all, and also when one exists but is not
        // connected.
        return info != null && info.isConnected();
    }

    public void showErrorAlert(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }
}
