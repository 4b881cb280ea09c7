/*
 * Reports the type of the connected network, or NO_NETWORK when there is none.
 */
package wd.android.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * Chosen outside the ConnectivityManager.TYPE_* values, so it cannot clash with a real network
     * type.
     */
    public static final int NO_NETWORK = -1000;

    /**
     * @return the type of the connected network (ConnectivityManager.TYPE_*), or -1000 without one
     */
    public static int getNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also counts as none.
        if (info == null || !info.isConnected()) {
            return NO_NETWORK;
        }
        return info.getType();
    }
}
