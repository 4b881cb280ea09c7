/*
 * Starts DetailActivity from an intent carrying a content and its area. It checks the toolbar, the
 * player URL and the related list. It also checks that tapping a related item starts another
 * DetailActivity for it. A second test first loads against a server with no handlers so the error
 * view appears, then serves the real data and taps that view to retry.
 */
package com.valnotor.countytelevision.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.DetailViewHolder;
import com.valnotor.countytelevision.bean.ContentKeywordArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.RunApp;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class DetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = RunApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gson's lenient parsing turns the single-quoted JSON into the ContentKeywordArea that the
     * activity reads from the extra.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("contentKeywordArea",
                new Gson().fromJson("{contents:{qqvideoId:'v1001',contTitle:'县城新貌',contInfo:'航拍'},"
                        + "areas:{id:'330122',areaName:'桐庐'}}", ContentKeywordArea.class));
    }

    @Test
    public void showsTheVideoAndTheRelatedContentsOfTheArea() throws Exception {
        final DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent()).setup().get();
        RunApp.await(() -> a.recyclerView.getChildCount() > 0);
        assertEquals("县城新貌", a.mToolbarTitle.getText().toString());
        assertEquals("桐庐", a.mToolbarSubTitle.getText().toString());
        // The player's URL is built from the qqvideoId v1001.
        assertEquals("http://203.0.113.10:8080/county-television/videos/v1001.mp4", a.jcVideoPlayerStandard.url);
        assertEquals(2, a.recyclerView.getAdapter().getItemCount());
        DetailViewHolder related = (DetailViewHolder) a.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("元宵灯会", related.textViewTop.getText().toString());

        // The tap starts a new DetailActivity whose extra is the tapped item.
        related.itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        ContentKeywordArea tapped = (ContentKeywordArea) next.getSerializableExtra("contentKeywordArea");
        assertEquals("v1003", tapped.getContents().getQqvideoId());
        // the next detail asks for the related contents of the tapped item's own area
        assertEquals("330122", tapped.getAreas().getId());
        assertEquals("桐庐", tapped.getAreas().getAreaName());
    }

    @Test
    public void errorViewRetries() throws Exception {
        // Started before the activity, so its first load fails.
        StubServer empty = new StubServer().start();
        final DetailActivity a;
        final View error;
        try {
            a = Robolectric.buildActivity(DetailActivity.class, intent()).setup().get();
            final ViewGroup frame = (ViewGroup) a.detailCont.getParent();
            // A ViewStub removes itself from its parent when inflated, so its id disappearing
            // means the error view is in place.
            RunApp.await(() -> frame.findViewById(R.id.errorStub_view) == null);
            // The inflated error view sits at index 2 of the frame; the text check confirms it is
            // the right view.
            error = frame.getChildAt(2);
            assertEquals(a.getString(R.string.load_error), ((TextView) error).getText().toString());
        } finally {
            // Stopped before the first server serves again, so the retry reaches the real data.
            empty.stop();
        }
        server.serve();
        // Tapping the error view reloads the contents.
        error.performClick();
        RunApp.await(() -> a.recyclerView.getChildCount() > 0);
        // After the retry, the error view hides and the content shows.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, a.detailCont.getVisibility());
    }
}
