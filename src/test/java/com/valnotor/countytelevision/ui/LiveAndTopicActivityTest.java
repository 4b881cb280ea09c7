/*
 * Checks that each of the two entries in the provinces toolbar starts its own screen, that the
 * screen's subtitle is the entry's text, and that the screen opens on its empty view with the list
 * hidden. The stub server runs only for this test and is stopped in the finally block, so later
 * tests never reach it.
 */
package com.valnotor.countytelevision.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.view.IContentKeywordAreaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.RunApp;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveAndTopicActivityTest {

    /** Opens the screen behind a provinces toolbar entry and checks that it shows its empty state. */
    private static void opensEmpty(ProvincesActivity provinces, TextView entry, Class<? extends BaseActivity> screen) {
        entry.performClick();
        Intent intent = shadowOf(provinces).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds the target activity from
        // that intent itself.
        BaseActivity a = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(entry.getText().toString(), a.mToolbarSubTitle.getText().toString());
        View list = a.findViewById(R.id.swipeRefreshLayout);
        ViewGroup frame = (ViewGroup) list.getParent();
        // The test expects the empty view to be the last child of the frame that holds the list.
        View empty = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(a.getString(R.string.load_empty), ((TextView) empty).getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // the end of paging signalled while the list is empty
        ((IContentKeywordAreaView) a).hideLoadmore();
    }

    @Test
    public void liveAndTopicOpenFromTheProvincesToolbarEmpty() throws Exception {
        StubServer server = RunApp.start();
        try {
            ProvincesActivity provinces = Robolectric.buildActivity(ProvincesActivity.class, RunApp.launch()).setup().get();
            // Both checks share one provinces activity, and each click records one started intent,
            // which getNextStartedActivity reads back in order.
            opensEmpty(provinces, provinces.mToolbarSubTitle, LiveActivity.class);
            opensEmpty(provinces, provinces.mToolbarSubTwoTitle, TopicActivity.class);
        } finally {
            server.stop();
        }
    }
}
