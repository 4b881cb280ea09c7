/*
 * Small Android helpers: a connectivity check and a short toast.
 */
package com.zendarel.migu_demand;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Tools {

    /**
     * True when a network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A missing ConnectivityManager and no active network both count as offline; only a
        // connected active network returns true.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Uses the toast's default position, unlike AppToastMgr, which places it at the bottom centre.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
