package wd.android.util.util;

import android.util.Log;

/**
 * The framework's logger. Debug output is written only while debugging is on.
 */
public class MyLog {
    private static final String TAG = "wd";
    private static boolean debug = true;

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
