/*
 * Toast helper that shows a short message centred at the bottom of the screen.
 */
package com.valnotor.countytelevision.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class AppToastMgr {

    // 屏幕底部居中的短 Toast
    public static void ToastShortBottomCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Raised 100 px from the bottom edge; the offset is not scaled by density.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
        toast.show();
    }
}
