/*
 * Opens CitiesActivity the way a user reaches it: by tapping a row on ProvincesActivity and
 * building the screen from the intent that tap started. Against the served data it checks several
 * things. These are the mixed list of city headers and area cells, the banner and its titles, and
 * sharing. They also cover a failed video search, a province with no data and a refresh that
 * fails. setUp starts the server before every test and tearDown stops it after.
 */
package com.valnotor.countytelevision.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnotor.countytelevision.bean.Area;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.RunApp;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets all five rows be laid out, so findViewHolderForAdapterPosition finds a
 * holder for each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CitiesActivityTest {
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
     * Reads the text of a row that is laid out; a row off screen has no holder, and this then
     * throws.
     */
    private static String text(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView).getText().toString();
    }

    /** Starts the cities screen of the province at the position by a tap on the provinces screen. */
    private static CitiesActivity start(int position) throws Exception {
        final ProvincesActivity provinces = Robolectric.buildActivity(ProvincesActivity.class, RunApp.launch()).setup().get();
        RunApp.await(() -> provinces.recyclerView.getChildCount() > 0);
        provinces.recyclerView.getChildAt(position).performClick();
        // The intent keeps the extras ProvincesActivity put in, so the cities screen receives its
        // province as it would in the app.
        Intent intent = shadowOf(provinces).getNextStartedActivity();
        return Robolectric.buildActivity(CitiesActivity.class, intent).setup().get();
    }

    /** Starts it and waits for its cities and banner. */
    private static CitiesActivity open(int position) throws Exception {
        final CitiesActivity a = start(position);
        // Both the banner title and a list row must be present before a test reads them.
        RunApp.await(() -> a.citiesVideoTitle.length() > 0 && a.recyclerView.getChildCount() > 0);
        return a;
    }

    @Test
    public void provinceTapShowsItsCitiesWithAreasAndTheBanner() throws Exception {
        CitiesActivity a = open(0);
        assertEquals("浙江", a.mToolbarSubTitle.getText().toString());
        // 杭州 (桐庐, 淳安), 丽水 (景宁): each city row spans the grid, its areas follow as cells
        RecyclerView.Adapter adapter = a.recyclerView.getAdapter();
        // Two cities plus their three areas give 5 items.
        assertEquals(5, adapter.getItemCount());
        String[] names = {"杭州", "桐庐", "淳安", "丽水", "景宁"};
        // Type 1 marks a city header, type 0 an area cell.
        int[] types = {1, 0, 0, 1, 0};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(a.recyclerView, i));
            assertEquals(types[i], adapter.getItemViewType(i));
        }
        // the banner of block 33 (c1004, c1002) with the titles from the VOD search
        assertEquals("茶园春采", a.citiesVideoTitle.getText().toString());
        assertEquals(2, ((ViewPager) a.convenientBanner.getChildAt(0)).getAdapter().getCount());

        // Position 4 is 景宁, the area whose id the MoreActivity intent carries.
        a.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("331127", ((Area) more.getSerializableExtra("area")).getId());

        a.shareTextView.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT; its text is the current title, a
        // space and the share URL with the video id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("茶园春采 http://203.0.113.10:8080/county-television/share/shareVideo?vid=v1004",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFailedVodSearchStillShowsTheScreenWithThatItemsOwnTitle() throws Exception {
        // block 35: c1005's video v1005 is unknown to the VOD cloud, so its search fails; c1002's succeeds
        CitiesActivity a = open(1);
        assertEquals("福建", a.mToolbarSubTitle.getText().toString());
        assertEquals("龙岩", text(a.recyclerView, 0));
        ViewPager pager = (ViewPager) a.convenientBanner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("山歌会", a.citiesVideoTitle.getText().toString());
        // Switching pages without smooth scrolling moves at once, and the title follows the
        // current page.
        pager.setCurrentItem(1, false);
        assertEquals("乡村集市", a.citiesVideoTitle.getText().toString());
    }

    @Test
    public void aProvinceWithoutRecommendationsShowsItsScreenWithAnEmptyBanner() throws Exception {
        // 湖南 has neither a recommendation block nor cities
        final CitiesActivity a = start(2);
        // Built with start rather than open: with no cities the list never gets a row, so the wait
        // is on the swipe layout turning visible.
        RunApp.await(() -> a.swipeRefreshLayout.getVisibility() == View.VISIBLE);
        assertEquals("湖南", a.mToolbarSubTitle.getText().toString());
        assertEquals(0, ((ViewPager) a.convenientBanner.getChildAt(0)).getAdapter().getCount());
        a.shareTextView.performClick();
        // With an empty banner the share tap starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndKeepsTheScreen() throws Exception {
        final CitiesActivity a = open(0);
        // With the server stopped, the refresh request fails.
        server.stop();
        a.swipeRefreshLayout.setRefreshing(true);
        a.onRefresh();
        RunApp.await(() -> !a.swipeRefreshLayout.isRefreshing());
        // The banner title from the first load is still shown.
        assertEquals("茶园春采", a.citiesVideoTitle.getText().toString());
    }
}
