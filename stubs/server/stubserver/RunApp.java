/*
 * The program's start under Robolectric, as stubs/run-app runs it: the stand-in servers come up,
 * SplashActivity logs in and starts the VOD SDK, and the provinces screen it leads to is printed.
 * Run only by name (mvn test -Dtest=RunApp); the tests use start() and launch() the same way.
 */
package stubserver;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.ui.ProvincesActivity;
import com.valnotor.countytelevision.ui.SplashActivity;
import com.zendarel.migu_demand.SysConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /** The stand-in servers, with the VOD SDK pointed at them. */
    public static StubServer start() throws Exception {
        StubServer server = new StubServer().start();
        CountyServer.register(server);
        VodCloud.register(server);
        SysConstant.addressOfServer = server.url();
        return server;
    }

    /** Launches SplashActivity and returns the intent it starts once logged in. */
    public static Intent launch() throws Exception {
        final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 20 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void run() throws Exception {
        StubServer server = start();
        try {
            Intent next = launch();
            System.out.println("SplashActivity -> " + next.getComponent().getShortClassName());
            ProvincesActivity provinces = Robolectric.buildActivity(ProvincesActivity.class, next).setup().get();
            final TextView title = (TextView) provinces.findViewById(R.id.provincesVideo_title);
            final RecyclerView grid = (RecyclerView) provinces.findViewById(R.id.recycler_view);
            await(() -> title.length() > 0 && grid.getChildCount() > 0);
            System.out.println(text(provinces, R.id.toolbar_title) + " | " + text(provinces, R.id.toolbar_subtitle)
                    + " | " + text(provinces, R.id.toolbar_subtwotitle));
            System.out.println("recommended: " + title.getText() + " - " + text(provinces, R.id.provincesVideo_info));
            StringBuilder names = new StringBuilder(text(provinces, R.id.provinces_title) + ":");
            for (int i = 0; i < grid.getChildCount(); i++) {
                names.append(' ').append(((TextView) grid.getChildAt(i)).getText());
            }
            System.out.println(names);
        } finally {
            server.stop();
        }
    }

    private static CharSequence text(ProvincesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
