package com.zendarel.migulivelianmai;

import android.util.Log;

/**
 * The live tools' logger: one shared instance writing under a single tag.
 */
public class LogUtil {
    private static final String TAG = "MiguLive";
    private static LogUtil sInstance;

    public static synchronized LogUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LogUtil();
        }
        return sInstance;
    }

    public void info(String msg) {
        Log.i(TAG, msg);
    }

    public void debug(String msg) {
        Log.d(TAG, msg);
    }
}
