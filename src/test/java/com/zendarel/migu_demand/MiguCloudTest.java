/*
 * Tests the VOD cloud SDK singleton against a stub server. It covers search and real-address
 * results with issued credentials, failure messages for a refused token and for server errors, and
 * failures without any request after a rejected init or destory. setUp points
 * SysConstant.addressOfServer at a new stub with the VOD endpoints and issues a user. tearDown
 * restores the saved address and calls destory, so no state carries over between tests. Every call
 * reports through a Recorder that collects callbacks in order.
 */
package com.zendarel.migu_demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zendarel.migu_demand.bean.realaddr.RealAddrResponse;
import com.zendarel.migu_demand.bean.realaddr.VTypeInfo;
import com.zendarel.migu_demand.bean.videoinfo.SearchVideoRespon;
import com.zendarel.migu_demand.bean.videoinfo.SearchVideolInfo;
import com.zendarel.migu_demand.listener.GetRealAddrListener;
import com.zendarel.migu_demand.listener.SearchVideoListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;
import stubserver.VodCloud;

@RunWith(RobolectricTestRunner.class)
public class MiguCloudTest {

    /** Listens to both calls and records what reaches it. */
    static class Recorder implements SearchVideoListener, GetRealAddrListener {
        final List<String> calls = new ArrayList<>();
        SearchVideoRespon search;
        RealAddrResponse addr;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(SearchVideoRespon searchVideoRespon) {
            calls.add("success");
            search = searchVideoRespon;
        }

        @Override
        public void onSuccess(RealAddrResponse realAddrResponse) {
            calls.add("success");
            addr = realAddrResponse;
        }

        @Override
        public void onFailure(String msg) {
            calls.add("failure " + msg);
        }

        /**
         * Polls until two callbacks, start plus success or failure, have arrived or 15 s pass,
         * idling the main looper each round so callbacks posted there run. On timeout it still
         * returns, so a missing callback shows as a shorter list in the assertion.
         */
        Recorder await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 15000;
            while (calls.size() < 2 && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            return this;
        }
    }

    /**
     * Read when the test instance is built, before setUp changes it, so tearDown can put back the
     * earlier value.
     */
    private final String savedAddress = SysConstant.addressOfServer;
    private StubServer server;
    private Context context;
    private String[] user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        VodCloud.register(server);
        server.start();
        SysConstant.addressOfServer = server.url();
        context = RuntimeEnvironment.getApplication();
        // The two issued values are passed to init as its second and third arguments.
        user = server.users.issue();
    }

    @After
    public void tearDown() {
        server.stop();
        SysConstant.addressOfServer = savedAddress;
        MiguCloud.getInstance().destory();
    }

    private Recorder search(String vid) throws InterruptedException {
        Recorder r = new Recorder();
        MiguCloud.getInstance().searchVideoList(context, vid, r);
        return r.await();
    }

    private Recorder address(String vid) throws InterruptedException {
        Recorder r = new Recorder();
        MiguCloud.getInstance().getRealAddress(context, vid, r);
        return r.await();
    }

    @Test
    public void searchAndRealAddressWithIssuedCredentials() throws Exception {
        MiguCloud.getInstance().setUseTestEnv(false);
        assertTrue(MiguCloud.getInstance().init(context, user[0], user[1]));

        Recorder found = search("v1002");
        assertEquals("[start, success]", found.calls.toString());
        SearchVideolInfo info = found.search.getResult().get(0);
        assertEquals("乡村集市", info.getTitle());
        assertTrue(info.getIntroduction().startsWith("赶集日"));
        assertEquals("http://203.0.113.10:8080/county-television/images/v1002.jpg", info.getCover_img());
        assertEquals("http://203.0.113.10:8080/county-television/videos/v1002.mp4", info.getLocation());

        Recorder play = address("v1001");
        assertEquals("[start, success]", play.calls.toString());
        // Two playable addresses, returned in order.
        List<VTypeInfo> urls = play.addr.getResult().getList();
        assertEquals(2, urls.size());
        assertEquals("http://203.0.113.10:8080/county-television/videos/v1001.mp4", urls.get(0).getVurl());
        assertEquals("http://203.0.113.10:8080/county-television/videos/v1001-hd.mp4", urls.get(1).getVurl());
    }

    @Test
    public void refusedTokenAndServerErrorFail() throws Exception {
        // A value the stub never issued: the test does not check init's result here, and both
        // calls fail with the server's token message.
        MiguCloud.getInstance().init(context, user[0], "not-issued");
        assertEquals("[start, failure atoken invalid]", search("v1001").calls.toString());
        assertEquals("[start, failure atoken invalid]", address("v1001").calls.toString());

        // a server that answers 500: its message, or the SDK's own when the body has none
        StubServer broken = new StubServer();
        // The search call gets a 500 with a JSON msg, which the SDK passes on; the address call
        // gets an empty 502 body, so the SDK's own message appears instead.
        broken.handle(SysConstant.searchVideolist, ex -> StubServer.json(ex, 500, "{\"ret\":\"500\",\"msg\":\"busy\"}"));
        broken.handle(SysConstant.query_spotviurl, ex -> StubServer.send(ex, 502, "text/plain", new byte[0]));
        broken.start();
        try {
            SysConstant.addressOfServer = broken.url();
            assertEquals("[start, failure busy]", search("v1001").calls.toString());
            assertEquals("[start, failure 获取失败]", address("v1001").calls.toString());
        } finally {
            broken.stop();
        }
    }

    @Test
    public void badInitOrDestoryFailsWithoutARequest() throws Exception {
        List<String> seen = new ArrayList<>();
        StubServer counting = new StubServer();
        // The "/" handler takes every path and records it, so an empty list at the end means no
        // request was sent.
        counting.handle("/", ex -> {
            seen.add(ex.getRequestURI().getPath());
            StubServer.json(ex, 200, "{\"ret\":\"0\"}");
        });
        counting.start();
        SysConstant.addressOfServer = counting.url();
        try {
            assertTrue(MiguCloud.getInstance().init(context, user[0], user[1]));
            // An init with a null context, an empty first value or a null second value returns
            // false, and later calls fail as uninitialised, even though an earlier init succeeded.
            assertFalse(MiguCloud.getInstance().init(null, user[0], user[1]));
            assertEquals("[start, failure SDK未初始化]", search("v1001").calls.toString());
            assertFalse(MiguCloud.getInstance().init(context, "", user[1]));
            assertFalse(MiguCloud.getInstance().init(context, user[0], null));
            assertEquals("[start, failure SDK未初始化]", address("v1001").calls.toString());

            MiguCloud.getInstance().init(context, user[0], user[1]);
            // destory after a good init also leaves calls failing as uninitialised.
            MiguCloud.getInstance().destory();
            assertEquals("[start, failure SDK未初始化]", search("v1001").calls.toString());
            assertEquals("[]", seen.toString());
        } finally {
            counting.stop();
        }
    }
}
