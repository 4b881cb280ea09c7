/*
 * The wrapped Handler is bound to the main Looper when the object is built, so messages sent from
 * any thread reach handleMessage on the main thread, in order.
 */
package com.zendarel.migulivelianmai.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程 Handler: 发给 getHandler() 的消息在主线程交给 handleMessage
 */
public abstract class MyHandler {
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // MyHandler.this routes to the outer abstract method instead of recursing into the
            // inner Handler's own handleMessage.
            MyHandler.this.handleMessage(msg);
        }
    };

    public Handler getHandler() {
        return handler;
    }

    public abstract void handleMessage(Message msg);
}
