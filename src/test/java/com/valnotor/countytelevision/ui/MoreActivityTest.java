/*
 * Drives the area screen against a stub server. It covers paging by scrolling to the footer,
 * refresh starting again from the first page, the empty and error views, and a late video-address
 * answer for a row that has been bound again. Each test gets a fresh server in setUp, which
 * tearDown stops. intent() turns the login's launch intent into one for MoreActivity that carries
 * an Area parsed from JSON. RunApp.await waits for each asynchronous result before the test
 * asserts on it.
 */
package com.valnotor.countytelevision.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.adapter.CardViewHolder;
import com.valnotor.countytelevision.bean.Area;
import com.valnotor.countytelevision.utils.MiguVideoRealUrl;
import com.zendarel.migu_demand.SysConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.RunApp;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = RunApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The area screen as an area tap opens it, after the login of the splash screen. */
    private static Intent intent(String areaJson) throws Exception {
        // setClass changes the target of the same intent, so any extras the login put in stay; the
        // test later expects the area's areaName as the toolbar subtitle.
        return RunApp.launch().setClass(RuntimeEnvironment.getApplication(), MoreActivity.class)
                .putExtra("area", new Gson().fromJson(areaJson, Area.class));
    }

    private static String title(MoreActivity a, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled into view and the looper is idled first.
        a.recyclerView.scrollToPosition(position);
        shadowOf(a.getMainLooper()).idle();
        return ((CardViewHolder) a.recyclerView.findViewHolderForAdapterPosition(position)).moreVideoTitle.getText().toString();
    }

    /** Scrolls to the footer as the user does; the scroll coming to rest asks for the next page. */
    private static void scrollToFooter(MoreActivity a) {
        // Starting from the top makes the smooth scroll really move, even when the footer was
        // already on screen.
        a.recyclerView.scrollToPosition(0);
        shadowOf(a.getMainLooper()).idle();
        a.recyclerView.smoothScrollToPosition(a.recyclerView.getAdapter().getItemCount() - 1);
    }

    private static boolean footerGone(MoreActivity a) {
        // The footer is the last adapter position; when it is not laid out it is null, which
        // counts as not gone.
        RecyclerView.ViewHolder footer = a.recyclerView.findViewHolderForAdapterPosition(a.recyclerView.getAdapter().getItemCount() - 1);
        return footer != null && footer.itemView.getVisibility() == View.GONE;
    }

    @Test
    public void pagesAppendInOrderUntilAnEmptyPageAndRefreshStartsAgain() throws Exception {
        final MoreActivity a = Robolectric.buildActivity(MoreActivity.class, intent("{id:'330122',areaName:'桐庐'}")).setup().get();
        final RecyclerView.Adapter adapter = a.recyclerView.getAdapter();
        // Three items are two video cards plus the footer; one more page later brings the count to
        // 4.
        RunApp.await(() -> adapter.getItemCount() == 3);
        assertEquals("桐庐", a.mToolbarSubTitle.getText().toString());
        assertEquals("县城新貌", title(a, 0));
        assertEquals("乡村集市", title(a, 1));
        final CardViewHolder card = (CardViewHolder) a.recyclerView.findViewHolderForAdapterPosition(1);
        // The card's play address is set after binding, so the test waits until url is non-null.
        RunApp.await(() -> card.jcVideoPlayer.url != null);
        assertEquals("http://203.0.113.10:8080/county-television/videos/v1002.mp4", card.jcVideoPlayer.url);
        card.shareTextView.performClick();
        // The share click starts a chooser, and the send intent sits in its EXTRA_INTENT; its text
        // is the title, a space, then the share link.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("乡村集市 http://203.0.113.10:8080/county-television/share/shareVideo?vid=v1002", send.getStringExtra(Intent.EXTRA_TEXT));

        scrollToFooter(a);
        // Count goes 3 to 4 while position 0 keeps its title, so the new page was appended and did
        // not replace the list.
        RunApp.await(() -> adapter.getItemCount() == 4);
        assertEquals("县城新貌", title(a, 0));
        assertEquals("古镇灯会", title(a, 2));

        // page 2 is empty: paging ends and the footer goes
        scrollToFooter(a);
        RunApp.await(() -> footerGone(a));
        // The empty page adds nothing, so the count stays at 4.
        assertEquals(4, adapter.getItemCount());

        // Calling onRefresh directly does not set the refreshing state, so setRefreshing(true)
        // sets it first; the await then waits until the screen clears it.
        a.swipeRefreshLayout.setRefreshing(true);
        a.onRefresh();
        RunApp.await(() -> !a.swipeRefreshLayout.isRefreshing());
        // Back to 3 means the list was replaced by the first page, and the next scroll loads the
        // second page again.
        assertEquals(3, adapter.getItemCount());
        assertEquals("乡村集市", title(a, 1));
        scrollToFooter(a);
        RunApp.await(() -> adapter.getItemCount() == 4);
        assertEquals("古镇灯会", title(a, 2));
    }

    @Test
    public void lateAddressOfTheEntryARecycledRowShowedBeforeIsDropped() throws Exception {
        final MoreActivity a = Robolectric.buildActivity(MoreActivity.class, intent("{id:'330122',areaName:'桐庐'}")).setup().get();
        final RecyclerView.Adapter adapter = a.recyclerView.getAdapter();
        RunApp.await(() -> adapter.getItemCount() == 3);
        // a slow link: the address of v1001 comes only once the row shows v1002
        final CountDownLatch late = new CountDownLatch(1);
        // A one-element array lets the handler lambda report back. The handler blocks on the
        // latch, then fetches the same path from the main server and returns that body, so the
        // answer is real but arrives late.
        final boolean[] sent = new boolean[1];
        StubServer slow = new StubServer();
        slow.handle(SysConstant.query_spotviurl, ex -> {
            try {
                late.await();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            StubServer.json(ex, 200, new Scanner(new URL(server.url() + ex.getRequestURI()).openStream(), "UTF-8").useDelimiter("\\A").next());
            sent[0] = true;
        });
        slow.start();
        server.serve();
        try {
            // A holder built by hand and bound twice plays the part of a recycled row: first bound
            // to position 0 while address requests go to the slow server, then to position 1
            // against the normal server.
            final CardViewHolder card = (CardViewHolder) adapter.createViewHolder(a.recyclerView, 0);
            SysConstant.addressOfServer = slow.url();
            adapter.bindViewHolder(card, 0);
            SysConstant.addressOfServer = server.url();
            adapter.bindViewHolder(card, 1);
            String v1002 = "http://203.0.113.10:8080/county-television/videos/v1002.mp4";
            RunApp.await(() -> v1002.equals(card.jcVideoPlayer.url));
            // The slow answer for position 0 is released only after the row already shows v1002.
            late.countDown();
            RunApp.await(() -> sent[0]);
            // Ten rounds of 50 ms with the looper idled give the late answer time to arrive and be
            // handled before the check that it left the url unchanged.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                shadowOf(a.getMainLooper()).idle();
            }
            assertEquals(v1002, card.jcVideoPlayer.url);
        } finally {
            slow.stop();
        }
    }

    @Test
    public void endOfPagingWhileTheFooterIsOffScreenHidesNoEntry() throws Exception {
        final MoreActivity a = Robolectric.buildActivity(MoreActivity.class, intent("{id:'330122',areaName:'桐庐'}")).setup().get();
        RunApp.await(() -> a.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("县城新貌", title(a, 0));
        // title(a, 0) left the footer at position 2 off screen, so hideLoadmore runs with no
        // footer holder and must not hide the card at position 1.
        assertNull(a.recyclerView.findViewHolderForAdapterPosition(2));
        a.hideLoadmore();
        assertEquals(View.VISIBLE, a.recyclerView.findViewHolderForAdapterPosition(1).itemView.getVisibility());
    }

    @Test
    public void realUrlIsNeverThatOfAnotherVideo() throws Exception {
        RunApp.launch();
        final Context c = RuntimeEnvironment.getApplication();
        // The first lookup is polled until it resolves to v1001's file; a lookup for v1002 right
        // after must return "" rather than v1001's address.
        RunApp.await(() -> MiguVideoRealUrl.getVideoURL(c, "v1001").endsWith("/v1001.mp4"));
        assertEquals("", MiguVideoRealUrl.getVideoURL(c, "v1002"));
    }

    @Test
    public void areaWithoutContentShowsTheEmptyView() throws Exception {
        final MoreActivity a = Robolectric.buildActivity(MoreActivity.class, intent("{id:'330127',areaName:'淳安'}")).setup().get();
        final ViewGroup frame = (ViewGroup) a.swipeRefreshLayout.getParent();
        // An inflated ViewStub replaces itself in its parent, so its id disappears once the empty
        // view is shown.
        RunApp.await(() -> frame.findViewById(R.id.emptyStub_view) == null);
        View empty = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(a.getString(R.string.load_empty), ((TextView) empty).getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, a.swipeRefreshLayout.getVisibility());
    }

    @Test
    public void errorViewRetriesFromTheFirstPage() throws Exception {
        Intent intent = intent("{id:'330122',areaName:'桐庐'}");
        // While this server without the API runs, the first load fails and the error view appears.
        StubServer empty = new StubServer().start();
        final MoreActivity a;
        final View error;
        try {
            a = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
            final ViewGroup frame = (ViewGroup) a.swipeRefreshLayout.getParent();
            RunApp.await(() -> frame.findViewById(R.id.errorStub_view) == null);
            // Here the test takes the error view as child 2 of the frame.
            error = frame.getChildAt(2);
            assertEquals(a.getString(R.string.load_error), ((TextView) error).getText().toString());
        } finally {
            empty.stop();
        }
        // The empty server is stopped and the full server serves again, so the retry click can
        // succeed.
        server.serve();
        error.performClick();
        // The retry starts from the first page: 3 items, with the first title at position 0.
        RunApp.await(() -> a.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, a.swipeRefreshLayout.getVisibility());
        assertEquals("县城新貌", title(a, 0));
    }
}
