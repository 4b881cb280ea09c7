/*
 * Wraps an okhttp3.ws WebSocket so that sending and closing run on a caller-supplied executor
 * instead of the calling thread; errors are logged, not rethrown, and closeConnect reports
 * completion through CloseConnectListern.
 */
package com.zendarel.migulivelianmai.tool;

import com.zendarel.migulivelianmai.LogUtil;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import okhttp3.RequestBody;
import okhttp3.ws.WebSocket;

/**
 * WebSocket 的发送与关闭, 都在给定的线程池里执行
 */
public class MyWebSocketTool {

    public interface CloseConnectListern {
        void onCloseDone();
    }

    public static void sendMessage(ExecutorService executor, final WebSocket webSocket, final String msg) {
        // A send queued before a close runs first only if the executor runs tasks in order, e.g. a
        // single-thread executor.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    webSocket.sendMessage(RequestBody.create(WebSocket.TEXT, msg));
                } catch (IOException e) {
                    LogUtil.getInstance().info("MyWebSocketTool sendMessage failed: " + e);
                }
            }
        });
    }

    public static void closeConnect(ExecutorService executor, final WebSocket webSocket, final int code,
                                    final CloseConnectListern listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (webSocket != null) {
                    try {
                        // IllegalStateException is caught as well, so a close the socket rejects
                        // is only logged.
                        webSocket.close(code, "close");
                    } catch (IOException | IllegalStateException e) {
                        LogUtil.getInstance().info("MyWebSocketTool closeConnect failed: " + e);
                    }
                }
                // onCloseDone runs on the executor thread in every case, including a null socket
                // or a failed close, so the listener must not be null and must post to the main
                // thread for UI work.
                listener.onCloseDone();
            }
        });
    }
}
