/*
 * Static helpers shared by all screens: a cart counter that screens overwrite from service answers
 * or the local database, a network check, and a dialog to show when that check fails.
 */
package com.valsatix;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GlobalElements {

    /**
     * Starts at 0 in each new process and holds whatever value was written to it last.
     */
    public static int cart_count = 0;

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // True only when there is an active network that reports itself as connected; with no
            // active network it returns false.
            return info != null && info.isConnected();
        }
        return false;
    }

    public static void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
