/*
 * Exercises the MiguCloud_Live singleton end to end against a local HTTP server. Each test starts
 * a StubServer with a LiveCloud handler attached, issues a user whose uid and token feed inits,
 * then calls the client and waits for its listener. Every call is handed a Got, which records the
 * success object or failure text that any listener receives, and await idles the main looper until
 * one of them arrives. The tests assert on the decoded response beans and on state the LiveCloud
 * keeps (channels and stats), including the error codes it sends back.
 */
package com.zendarel.migulive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zendarel.migulive.bean.ChannelResult;
import com.zendarel.migulive.bean.CommomRespons;
import com.zendarel.migulive.bean.CreateChannelInfo;
import com.zendarel.migulive.bean.ModifyChannelInfo;
import com.zendarel.migulive.bean.PreviewInfo;
import com.zendarel.migulive.bean.PreviewResult;
import com.zendarel.migulive.bean.SaveUserStatOsHourInfo;
import com.zendarel.migulive.bean.SaveUserStatOsHourParams;
import com.zendarel.migulive.bean.CountLive.CommomData;
import com.zendarel.migulive.bean.CountLive.CountLiveBilling;
import com.zendarel.migulive.bean.LiveListInfo.LiveListResponse;
import com.zendarel.migulive.bean.PrepareLiveInfos.PrepareLiveResponse;
import com.zendarel.migulive.bean.bundleAuth.BundleRespon;
import com.zendarel.migulive.bean.params.CreateLiveParam;
import com.zendarel.migulive.bean.params.ModifyChannelParam;
import com.zendarel.migulive.interfaces.BundleListener;
import com.zendarel.migulive.interfaces.CountLiveListener;
import com.zendarel.migulive.interfaces.CreateLiveListener;
import com.zendarel.migulive.interfaces.GetLiveListUrlListener;
import com.zendarel.migulive.interfaces.GetPrepareLiveListener;
import com.zendarel.migulive.interfaces.LivePreviewParamListener;
import com.zendarel.migulive.interfaces.ModifyLiveListener;
import com.zendarel.migulive.interfaces.SaveUserStatOsHourListener;
import com.zendarel.migulive.interfaces.VerifyTokenListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.LiveCloud;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MiguCloudLiveTest {

    /**
     * Robolectric's application, passed as the Context to every client call; its package name is
     * the bundle used for bundle auth and billing.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private LiveCloud cloud;
    /**
     * Holds the uid at index 0 and the token at index 1, as issued by the server's user store; the
     * uid is numeric, since the billing test parses it as an int.
     */
    private String[] user;
    private MiguCloud_Live live;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        cloud = new LiveCloud(server);
        // The server is started only after LiveCloud is attached to it, and the user is issued
        // from the running server's store before inits uses it.
        server.start();
        user = server.users.issue();
        live = MiguCloud_Live.getInstance();
        // The final true selects the test setting, and inits must return true here because every
        // test relies on a usable token.
        assertTrue(live.inits(app, user[0], user[1], true));
    }

    @After
    public void tearDown() {
        // Releases the singleton's settings, so each test's inits begins from an uninitialised
        // client.
        live.unInit();
        server.stop();
    }

    @Test
    public void createAlterAndListChannels() {
        CreateLiveParam param = new CreateLiveParam();
        // The quotes and non-ASCII characters check that the title survives request encoding and
        // response parsing unchanged, as the assertion after the next create shows.
        param.setTitle("县里\"早间\"新闻");
        param.setLiveType("1");
        param.setCameraNum(2);
        // Both channels are made from one param object and differ only in title, so the second one
        // is 'Evening'.
        Got first = create(param);
        param.setTitle("Evening");
        Got second = create(param);
        String id = ((CreateChannelInfo) first.ok).getResult().getChannelId();
        assertEquals("县里\"早间\"新闻", ((CreateChannelInfo) first.ok).getResult().getTitle());

        ModifyChannelParam alter = new ModifyChannelParam();
        alter.setId(id);
        alter.setTitle("Morning");
        alter.setLiveType("1");
        alter.setCameraNum(2);
        Got altered = new Got();
        // ModifyChannelParam needs the channel id from the create result, and the title, type and
        // camera count are all sent again.
        live.getModifyLive(app, alter, altered);
        assertEquals("Morning", ((ModifyChannelInfo) await(altered).ok).getResult().getTitle());

        // paged: one channel per page, in the order they were made
        assertEquals(Arrays.asList("Morning"), titles(list(0, 1, 1, "1")));
        // The arguments are status, page size, page number and live type. With a page size of 1,
        // page 2 holds the second channel made, and type '2' matches neither channel, giving an
        // empty list rather than a failure.
        assertEquals(Arrays.asList("Evening"), titles(list(0, 1, 2, "1")));
        assertEquals(Arrays.asList(), titles(list(0, 10, 1, "2")));
        // An empty live type lists channels of every type, so index 1 of a 5-size page is again
        // the second channel.
        assertEquals(((CreateChannelInfo) second.ok).getResult().getChannelId(),
                ((LiveListResponse) list(0, 5, 1, "").ok).getResult().get(1).getChannelId());

        // the stand-in's error codes reach the listener
        param.setTitle("");
        // An empty title is refused with RET_PARAM, which reaches onFailure as the failure text.
        assertEquals(LiveCloud.RET_PARAM, create(param).fail);
        alter.setId("no-such-channel");
        Got unknown = new Got();
        live.getModifyLive(app, alter, unknown);
        // An unknown id on modify yields RET_NO_CHANNEL through the same onFailure path.
        assertEquals(LiveCloud.RET_NO_CHANNEL, await(unknown).fail);
        // A page size of 0 is refused as a parameter error.
        assertEquals(LiveCloud.RET_PARAM, list(0, 0, 1, "1").fail);
    }

    @Test
    public void pushThenPreviewAddresses() {
        CreateLiveParam param = new CreateLiveParam();
        param.setTitle("Market day");
        // Two cameras here means two push addresses below, and the image URL comes back in the
        // preview.
        param.setCameraNum(2);
        param.setImgUrl("http://img.example/market.jpg");
        String id = ((CreateChannelInfo) create(param).ok).getResult().getChannelId();

        // Status 1 lists live channels, and before any push the new channel is not among them.
        assertEquals(Arrays.asList(), titles(list(1, 10, 1, "")));
        Got push = new Got();
        live.getPrepareLive(app, id, push);
        // getPrepareLive returns one push URL per camera, each ending with the channel id, a dash
        // and the camera index; index 1 is checked here.
        List<String> urls = ((PrepareLiveResponse) await(push).ok).getResult();
        assertEquals(2, urls.size());
        assertTrue(urls.get(1), urls.get(1).startsWith("rtmp://") && urls.get(1).endsWith(id + "-1"));
        // pushing puts the channel live (status 1)
        assertEquals(Arrays.asList("Market day"), titles(list(1, 10, 1, "")));

        Got preview = new Got();
        live.getLivePreview(app, id, preview);
        // onStart has already run when getLivePreview returns, before any answer is awaited.
        assertTrue(preview.started);
        PreviewResult result = ((PreviewInfo) await(preview).ok).getResult();
        assertEquals(id, result.getChannelId());
        assertEquals(user[0], result.getUid());
        assertEquals("http://img.example/market.jpg", result.getImgUrl());
        // viewerNum is 1 after this single preview request.
        assertEquals(1, result.getViewerNum());
        assertEquals(2, result.getCameraList().size());
        // Pull addresses follow the push naming: camera 0's first transcode ends with the id, '-0'
        // and '.flv'.
        assertTrue(result.getCameraList().get(0).getTranscodeList().get(0).getUrlFlv().endsWith(id + "-0.flv"));

        Got unknown = new Got();
        live.getLivePreview(app, "9999", unknown);
        assertEquals(LiveCloud.RET_NO_CHANNEL, await(unknown).fail);

        // no channel id: a toast and no request
        Got none = new Got();
        live.getPrepareLive(app, "", none);
        // The toast is posted through the main looper, so the looper must be idled before the
        // toast text can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the listener was never called and done stays false.
        assertFalse(none.done());
    }

    @Test
    public void tokenIsCheckedAgainstTheIssuedOne() {
        Got ok = new Got();
        live.verifyToken(ok);
        // A valid token comes back as the response with ret '0' through result(true, ...).
        assertEquals("0", ((CommomRespons) await(ok).ok).getRet());

        // Re-initialising with a token the server never issued still returns true; the server
        // rejects it only when verifyToken asks, answering with RET_TOKEN.
        assertTrue(live.inits(app, user[0], "stale-token", false));
        Got stale = new Got();
        live.verifyToken(stale);
        assertEquals(LiveCloud.RET_TOKEN, await(stale).fail);
    }

    @Test
    public void userStatsBillingAndBundleAuth() {
        SaveUserStatOsHourParams stat = new SaveUserStatOsHourParams();
        stat.setPlatform("android");
        stat.setCount(2);
        stat.setDuration(60);
        // 5000000000 exceeds the int range, so bytes are carried as a long through the report.
        stat.setBytes(5000000000L);
        Got test = new Got();
        live.saveUserStatOsHour(app, stat, test);
        assertEquals("0", ((SaveUserStatOsHourInfo) await(test).ok).getRet());
        // the product setting reports under /d1 on the same host
        live.inits(app, user[0], user[1], false);
        Got product = new Got();
        live.saveUserStatOsHour(app, stat, product);
        assertEquals("0", ((SaveUserStatOsHourInfo) await(product).ok).getRet());
        // Both reports are summed into a single stats row keyed by uid and platform: count 2+2=4,
        // duration 60+60=120, bytes 5000000000×2=10000000000. Only the key's prefix is checked.
        Map.Entry<String, long[]> row = cloud.stats.entrySet().iterator().next();
        assertTrue(row.getKey(), row.getKey().startsWith(user[0] + "/android/"));
        assertEquals(Arrays.toString(new long[]{4, 120, 10000000000L}), Arrays.toString(row.getValue()));

        Got auth = new Got();
        live.BundleAuth(app, app.getPackageName(), auth);
        // The app's own package name is authorised and comes back as status 0, while another name
        // fails with the server's message text.
        assertEquals(0, ((BundleRespon) await(auth).ok).getStatus());
        Got other = new Got();
        live.BundleAuth(app, "org.example.other", other);
        assertEquals("bundle not authorised", await(other).fail);

        CreateLiveParam param = new CreateLiveParam();
        param.setTitle("Billing");
        String id = ((CreateChannelInfo) create(param).ok).getResult().getChannelId();
        // Beauty 5 and sticker 1 are sent as longs but come back as the strings '5' and '1'; the
        // uid comes back as an int, and the bundle id is the package name that bill passes.
        CommomData data = ((CountLiveBilling) await(bill(id, 5, 1)).ok).getData();
        assertEquals("5", data.getArcsoftBeauty());
        assertEquals("1", data.getArcsoftSticker());
        assertEquals(Integer.parseInt(user[0]), data.getUid());
        assertEquals(app.getPackageName(), data.getBundle_id());
        // Billing an unknown channel fails with the server's own text.
        assertEquals("channel not found", await(bill("9999", 1, 1)).fail);
    }

    @Test
    public void callsBeforeInitsOrWithEmptyTokenDoNothing() {
        // After unInit, getInstance still returns the client, but calls through it must send
        // nothing and must never call the listener.
        live.unInit();
        Got before = new Got();
        CreateLiveParam param = new CreateLiveParam();
        param.setTitle("Ghost");
        MiguCloud_Live.getInstance().getCreateLive(app, param, before);
        MiguCloud_Live.getInstance().verifyToken(before);

        live = MiguCloud_Live.getInstance();
        assertTrue(live.inits(app, user[0], user[1], true));
        // An empty token makes inits return false and leaves the client unusable, so the two calls
        // after it are dropped too.
        assertFalse(live.inits(app, user[0], "", true));
        live.getCreateLive(app, param, before);
        live.BundleAuth(app, app.getPackageName(), before);

        assertTrue(live.inits(app, user[0], user[1], true));
        // Re-initialising with the real token and listing every channel proves that neither
        // 'Ghost' create reached the server.
        assertEquals(Arrays.asList(), titles(list(0, 10, 1, "")));
        // None of the four dropped calls ever called the shared Got.
        assertFalse(before.done());
    }

    @Test
    public void failingCloudGivesEachCallsOwnFailure() throws Exception {
        // a proxy that answers nothing but 404 (a closed one would send OkHttp to the real host)
        new StubServer().start();

        // Against this server, list, create, billing and bundle auth each fail with their own
        // fixed message.
        assertEquals("获取失败", list(0, 10, 1, "").fail);
        CreateLiveParam param = new CreateLiveParam();
        param.setTitle("Offline");
        assertEquals("编辑失败", create(param).fail);
        assertEquals("统计上报失败", await(bill("1000", 1, 1)).fail);
        Got auth = new Got();
        live.BundleAuth(app, app.getPackageName(), auth);
        assertEquals("鉴权失败", await(auth).fail);
        Got token = new Got();
        live.verifyToken(token);
        // verifyToken reports this failure as result(false, null), which Got records as the text
        // 'null'.
        assertTrue(await(token).done());
        assertNull(token.ok);
        assertEquals("null", token.fail);
    }

    private Got create(CreateLiveParam param) {
        Got got = new Got();
        live.getCreateLive(app, param, got);
        return await(got);
    }

    /**
     * The argument order is status, page size, page number and live type, the same as
     * getLiveListUrl.
     */
    private Got list(int status, int pageSize, int pageNum, String liveType) {
        Got got = new Got();
        live.getLiveListUrl(app, status, pageSize, pageNum, liveType, got);
        return await(got);
    }

    /**
     * Unlike create and list, bill returns without waiting, so its callers wrap it in await; the
     * bundle is always the app's own package name.
     */
    private Got bill(String channelId, long beauty, long sticker) {
        Got got = new Got();
        live.CountLiveBilling(app, channelId, app.getPackageName(), beauty, sticker, got);
        return got;
    }

    /**
     * Only valid on a successful list answer: ok is cast to LiveListResponse, and a failure leaves
     * ok null.
     */
    private static List<String> titles(Got got) {
        List<String> titles = new java.util.ArrayList<>();
        for (ChannelResult ch : ((LiveListResponse) got.ok).getResult()) {
            titles.add(ch.getTitle());
        }
        return titles;
    }

    /** Results come back on the main looper; idle it until the listener has been called. */
    private static Got await(Got got) {
        // Waits up to ten seconds, idling the main looper every 10 ms so posted listener calls
        // run; an interrupt is turned into a test failure.
        long deadline = System.currentTimeMillis() + 10000;
        while (!got.done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails with 'no answer' when the deadline passes with neither field set.
        assertTrue("no answer", got.done());
        return got;
    }

    /** Records what any of the live listeners was given. */
    private static class Got implements CreateLiveListener, ModifyLiveListener, GetPrepareLiveListener,
            LivePreviewParamListener, GetLiveListUrlListener, SaveUserStatOsHourListener, CountLiveListener,
            BundleListener, VerifyTokenListener {
        /**
         * Both fields are volatile, so a value written on any thread is seen by the polling loop
         * in await.
         */
        volatile Object ok;
        volatile String fail;
        /**
         * Set only by onStart, and read right after a call without waiting.
         */
        boolean started;

        /**
         * An answer counts as arrived once either field is set, so a success delivered as null
         * would never count.
         */
        boolean done() {
            return ok != null || fail != null;
        }

        public void onStart() { started = true; }
        public void onSuccess(CreateChannelInfo r) { ok = r; }
        public void onSuccess(ModifyChannelInfo r) { ok = r; }
        public void onSuccess(PrepareLiveResponse r) { ok = r; }
        public void onSuccess(PreviewInfo r) { ok = r; }
        public void onSuccess(LiveListResponse r) { ok = r; }
        public void onSuccess(SaveUserStatOsHourInfo r) { ok = r; }
        public void onSuccess(CountLiveBilling r) { ok = r; }
        public void onSuccess(BundleRespon r) { ok = r; }
        public void onFailure(String msg) { fail = msg; }

        /**
         * VerifyTokenListener reports through this one method: when valid it stores the response,
         * otherwise the ret code, or 'null' when there is no response, becomes the failure text.
         */
        public void result(boolean valid, CommomRespons r) {
            if (valid) {
                ok = r;
            } else {
                fail = r == null ? "null" : r.getRet();
            }
        }
    }
}
