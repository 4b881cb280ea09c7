/*
 * Checks BasePresenter's lifecycle and helpers inside a Robolectric activity. initPresenter
 * reports the current network and then calls initData, and connectivity broadcasts reach
 * notifyNetworkAvailable until exitPresenter, which calls releaseData. The test also checks the
 * intents built by startActivity and startActivityWithMap and that finish ends the activity.
 */
package wd.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import wd.android.framework.util.MyIntent;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    /**
     * Public and static, so the started intents can name it as a component.
     */
    public static class TargetActivity extends Activity {
    }

    static class NetPresenter extends BasePresenter {
        /**
         * Records each hook call in order, so one list shows how the network reports and the
         * lifecycle calls interleave.
         */
        final List<String> events = new ArrayList<String>();

        @Override
        protected void initData() {
            events.add("init");
        }

        @Override
        protected void releaseData() {
            events.add("release");
        }

        @Override
        protected void notifyNetworkAvailable(boolean available, int type) {
            events.add(available + ":" + type);
        }
    }

    @Test
    public void reportsNetworkUntilExitAndStartsWhatItNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is connected before initPresenter, so the presenter's first report is true with
        // TYPE_WIFI.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        NetPresenter presenter = new NetPresenter();
        presenter.initPresenter(activity);

        // With no active network, the broadcast reports false with type -1000.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered through the main looper, which must be idled.
        shadowOf(Looper.getMainLooper()).idle();

        presenter.exitPresenter();
        // Sent after exitPresenter; the expected list shows it produced no report.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // The network report comes before 'init'.
        assertEquals("[true:" + ConnectivityManager.TYPE_WIFI + ", init, false:-1000, release]",
                presenter.events.toString());

        // The string goes under MyIntent.DATA, and true adds FLAG_ACTIVITY_NEW_TASK.
        presenter.startActivity(activity, TargetActivity.class, "area-7", true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("area-7", started.getStringExtra(MyIntent.DATA));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("city", "c1");
        presenter.startActivityWithMap(activity, TargetActivity.class, map);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        // The map arrives as a serializable extra under 'startActivityMapInfo', with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        assertEquals(map, started.getSerializableExtra("startActivityMapInfo"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        presenter.finish(activity);
        assertTrue(activity.isFinishing());
    }
}
