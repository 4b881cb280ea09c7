/*
 * Process-wide registry of open activities. BaseActivity pushes itself in onCreate and removes
 * itself in onDestroy. AppExit finishes every activity still listed, then empties the list.
 */
package com.valnotor.countytelevision.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈，退出应用时全部关闭
 */
public class AppManger {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManger instance = new AppManger();

    public static AppManger getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用：关闭栈中所有 Activity
     */
    public void AppExit(Context context) {
        // Loops over a copy, so the live stack is never walked while it changes.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
