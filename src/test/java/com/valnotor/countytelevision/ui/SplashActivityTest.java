/*
 * Tests the splash screen's three outcomes: a successful login that goes on to the provinces
 * screen, no network, and a failed login. In the last two cases a toast is shown and no activity
 * is started.
 */
package com.valnotor.countytelevision.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.RunApp;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void logsInStartsTheSdkAndOpensTheProvinces() throws Exception {
        StubServer server = RunApp.start();
        try {
            // RunApp.launch returns the intent the splash screen started after logging in.
            Intent next = RunApp.launch();
            assertEquals(ProvincesActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineShowsAToastAndGoesNowhere() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected active network makes the device look offline to the app.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advances five seconds of main-looper time so any delayed step of the splash screen has
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("请接入WIFI或者移动数据网络,重新启动APP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The splash screen stays open and does not finish.
        assertTrue(!splash.isFinishing());
    }

    @Test
    public void aFailedLoginShowsAToastAndGoesNowhere() throws Exception {
        // once stopped, the proxy leads to a server that answers 404
        RunApp.start().stop();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The toast appears only after the failed request returns, so the test waits for it.
        RunApp.await(() -> "登录失败,请重新启动APP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
