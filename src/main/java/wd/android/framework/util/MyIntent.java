/*
 * Starts an Activity with one payload, attached according to its runtime type.
 */
package wd.android.framework.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class MyIntent {

    // 目标 Activity 以此键读取传入的数据（Bundle 则直接作为 extras）
    public static final String DATA = "myIntentData";

    public static <T> void startActivity(Context context, Class<?> cls, T data) {
        startActivity(context, cls, data, false);
    }

    public static <T> void startActivity(Context context, Class<?> cls, T data, boolean newtask) {
        Intent intent = new Intent(context, cls);
        // Bundle is tested first because a Bundle is itself Parcelable; Parcelable and
        // Serializable payloads go under DATA, and any other type, or null, is not attached.
        if (data instanceof Bundle) {
            intent.putExtras((Bundle) data);
        } else if (data instanceof Parcelable) {
            intent.putExtra(DATA, (Parcelable) data);
        } else if (data instanceof Serializable) {
            intent.putExtra(DATA, (Serializable) data);
        }
        if (newtask) {
            // Needed when context is not an Activity, such as an Application context, which cannot
            // start an Activity without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
