/*
 * Application subclass that publishes itself through a static accessor in onCreate and starts the
 * MiguApiManager SDK there.
 */
package com.valnotor.countytelevision.ui;

import android.app.Application;

/**
 * 应用：保存实例和当前的加载标记（"0" 首次加载，"1" 刷新），启动时初始化 SDK
 */
public class App extends Application {
    private static App instance;
    private String label;

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MiguApiManager.getInstance().initSDK(this);
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
