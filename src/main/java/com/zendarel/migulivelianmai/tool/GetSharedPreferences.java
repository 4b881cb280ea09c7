/*
 * Returns the default SharedPreferences for a context; MiguBarrage reads its stored uid and token
 * through it.
 */
package com.zendarel.migulivelianmai.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GetSharedPreferences {
    public static SharedPreferences prefs(Context context){
       return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
