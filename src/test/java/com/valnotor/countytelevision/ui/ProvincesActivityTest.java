/*
 * Tests the provinces screen reached after the splash login. It covers the province list and the
 * recommendation banner, pull to refresh, error retry, the update dialog and the back key. Each
 * test uses a fresh stub server from setUp, which tearDown stops. open() builds the screen from
 * the intent the login produced, and awaitShown waits until both the video title and the list have
 * content before any assertion.
 */
package com.valnotor.countytelevision.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.bean.Province;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


import stubserver.RunApp;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProvincesActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = RunApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in through the splash screen and opens the provinces screen it leads to. */
    private ProvincesActivity open() throws Exception {
        return Robolectric.buildActivity(ProvincesActivity.class, RunApp.launch()).setup().get();
    }

    private static void awaitShown(final ProvincesActivity a) throws Exception {
        RunApp.await(() -> a.provincesVideoTitle.length() > 0 && a.recyclerView.getChildCount() > 0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsProvincesAndTheRecommendationsFromTheVodSearch() throws Exception {
        ProvincesActivity a = open();
        awaitShown(a);

        // Five provinces in the adapter, with the first laid-out row showing the first of them.
        assertEquals(5, a.recyclerView.getAdapter().getItemCount());
        assertEquals("浙江", text(a.recyclerView.getChildAt(0)));
        // the county server's "新区航拍" is replaced by the VOD search result
        assertEquals("县城新貌", text(a.provincesVideoTitle));
        assertEquals("航拍县城新区的街道、广场和河滨公园。", text(a.provincesVideoInfo));
        assertEquals("直播", text(a.mToolbarSubTitle));

        // The banner's first child is its ViewPager; it holds three videos, and moving to page 2
        // updates the title shown below it.
        ViewPager pager = (ViewPager) a.convenientBanner.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        assertEquals("古镇灯会", text(a.provincesVideoTitle));

        // A click on the second row starts CitiesActivity and passes that row's Province as the
        // "province" extra.
        a.recyclerView.getChildAt(1).performClick();
        Intent cities = shadowOf(a).getNextStartedActivity();
        assertEquals(CitiesActivity.class.getName(), cities.getComponent().getClassName());
        assertEquals("福建", ((Province) cities.getSerializableExtra("province")).getProvinceName());
    }

    @Test
    public void pullToRefreshLoadsAgainWithoutTheLoadingView() throws Exception {
        final ProvincesActivity a = open();
        awaitShown(a);

        // onRefresh does not set the refreshing state itself, so it is set first, as the pull
        // gesture would leave it.
        a.swipeRefreshLayout.setRefreshing(true);
        a.onRefresh();
        // The list stays visible during the refresh, so no loading view replaces it.
        assertEquals(View.VISIBLE, a.swipeRefreshLayout.getVisibility());
        RunApp.await(() -> !a.swipeRefreshLayout.isRefreshing());
        assertEquals(5, a.recyclerView.getAdapter().getItemCount());
        assertEquals("县城新貌", text(a.provincesVideoTitle));
    }

    @Test
    public void errorViewRetriesTheLoad() throws Exception {
        Intent next = RunApp.launch();
        // the JVM proxy now leads to a server that knows no county-television API: every call gets 404
        StubServer empty = new StubServer().start();
        final ProvincesActivity a;
        final View error;
        try {
            a = Robolectric.buildActivity(ProvincesActivity.class, next).setup().get();
            final ViewGroup frame = (ViewGroup) a.swipeRefreshLayout.getParent();
            // The error stub's id disappears once it is inflated; the error view is then the
            // frame's last child.
            RunApp.await(() -> frame.findViewById(R.id.errorStub_view) == null);
            error = frame.getChildAt(frame.getChildCount() - 1);
            assertEquals(a.getString(R.string.load_error), text(error));
            assertEquals(View.VISIBLE, error.getVisibility());
        } finally {
            empty.stop();
        }

        // The empty server has stopped and the full server serves again, so the retry click
        // reloads all five provinces.
        server.serve();
        error.performClick();
        awaitShown(a);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, a.swipeRefreshLayout.getVisibility());
        assertEquals(5, a.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void newerApkVersionAsksToUpdate() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // With the installed versionCode at 0, the version the server reports is newer, so the
        // update dialog appears.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 0;
        ProvincesActivity a = open();
        RunApp.await(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button starts an activity whose data is the installer's address; idling the
        // looper lets the click's work run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://203.0.113.10:8080/county-television/apk/county-television-1.0.apk",
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameApkVersionAsksNothing() throws Exception {
        ProvincesActivity a = open();
        awaitShown(a);
        // the version answer reached the presenter (it logs the installer's address)
        RunApp.await(() -> ShadowLog.getLogsForTag("test").stream().anyMatch(log -> log.msg.endsWith(".apk")));
        // The versionCode is left as installed, so no dialog is shown even after the version
        // answer has arrived.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() throws Exception {
        ProvincesActivity a = open();
        awaitShown(a);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed and shows the toast without finishing; a second press right
        // after finishes the activity.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backInAFullScreenVideoLeavesTheFullScreenOnly() throws Exception {
        ProvincesActivity a = open();
        awaitShown(a);
        // The banner's first page is a JCVideoPlayer, and its url is set asynchronously.
        final JCVideoPlayer player = (JCVideoPlayer) ((ViewPager) a.convenientBanner.getChildAt(0)).getChildAt(0);
        RunApp.await(() -> player.url != null);
        // Marking the Wi-Fi tip as already shown lets the start click go on without stopping at
        // that dialog.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        player.startButton.performClick();
        player.fullscreenButton.performClick();
        assertNotNull(JCVideoPlayerManager.getSecondFloor());
        // Resetting the last quit time lets this back press count as a quit at once.
        JCVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME = 0;

        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Back only leaves full screen: the second floor is gone and no exit toast appears.
        assertNull(JCVideoPlayerManager.getSecondFloor());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Releasing the player keeps a playing video out of later tests.
        JCVideoPlayer.releaseAllVideos();
    }
}
