/*
 * Drives several MiguBarrage chat clients against a local BarrageServer that checks users from a
 * shared StubServer.Users store. Each client gets its uid and atoken through the default
 * preferences, opens a socket into a room, and reports what arrives through an Events recorder.
 * await idles the main looper until an expected line appears. The tests check joins, messages and
 * logouts between anchor, viewer and visitor, check that no token appears in the log, and check
 * that sends made before the connection is up never reach the server.
 */
package com.zendarel.migulivelianmai.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.zendarel.migulivelianmai.MiguCallback;
import com.zendarel.migulivelianmai.constant.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.BarrageServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MiguBarrageTest {
    /**
     * Issues the users, as uid and atoken, that the barrage server accepts.
     */
    private final StubServer.Users users = new StubServer.Users();
    /**
     * Every client made is kept here, so tearDown closes each socket even when a test fails
     * midway.
     */
    private final List<MiguBarrage> clients = new ArrayList<>();
    private BarrageServer server;

    /** What a client is told, one line per callback. */
    static class Events implements MiguCallback {
        /**
         * A synchronized list, so it can be appended to and searched from different threads.
         */
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

        public void newUser(String uuid, String nickname) {
            seen.add("join " + uuid + " " + nickname);
        }

        public void getBarrageMsg(String from_uuid, String nickname, String msg) {
            seen.add("msg " + from_uuid + " " + nickname + " " + msg);
        }

        public void userLogout(String uuid, String nickname, String uuid_type) {
            seen.add("logout " + uuid + " " + nickname + " " + uuid_type);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new BarrageServer(users).serve();
    }

    @After
    public void tearDown() throws Exception {
        for (MiguBarrage c : clients) {
            c.closeSocket();
        }
        server.stop(1000);
    }

    /** A client signed in as a fresh user of the shared store (uid and atoken in the default prefs). */
    private MiguBarrage client(Events events, String[] user) {
        Context context = RuntimeEnvironment.getApplication();
        // All clients share these prefs, and they are written before the client is created, so
        // each new client overwrites what the earlier one was given; commit writes them before the
        // constructor runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(Constants.PREFS_LIVE_URL, user[0])
                .putString(Constants.PREFS_LIVE_TOKEN, user[1]).commit();
        MiguBarrage c = new MiguBarrage(context, events);
        clients.add(c);
        return c;
    }

    private static void await(Events events, String line) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Idles the main looper every 20 ms for up to ten seconds, and on timeout fails with
        // everything seen so far.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.seen.contains(line)) {
                return;
            }
            Thread.sleep(20);
        }
        fail("never saw \"" + line + "\" in " + events.seen);
    }

    @Test
    public void anchorAndViewerJoinChatAndLeaveWithoutTokensInTheLog() throws Exception {
        String[] anchorUser = users.issue();
        String[] viewerUser = users.issue();
        Events anchor = new Events();
        Events viewer = new Events();
        MiguBarrage a = client(anchor, anchorUser);
        // The boolean marks the anchor, and both clients join 'room-7'.
        a.openSocketWithUUid("anchor-1", "room-7", true);
        MiguBarrage b = client(viewer, viewerUser);
        b.openSocketWithUUid("viewer-2", "room-7", false);

        // Nicknames are a fixed prefix followed by the uid, as the server assigns them.
        String anchorName = "用户" + anchorUser[0];
        String viewerName = "用户" + viewerUser[0];
        await(anchor, "join viewer-2 " + viewerName);
        await(viewer, "join anchor-1 " + anchorName);

        a.sendBarrageMsg("欢迎 \"大家\"");
        await(viewer, "msg anchor-1 " + anchorName + " 欢迎 \"大家\"");
        b.sendBarrageMsg("hi");
        await(anchor, "msg viewer-2 " + viewerName + " hi");

        b.closeSocket();
        await(anchor, "logout viewer-2 " + viewerName + " guanzhong");
        // The anchor saw a join, a message and a logout, and the viewer saw the anchor's join and
        // its message, so no client receives its own message back.
        assertEquals(3, anchor.seen.size());
        assertEquals(2, viewer.seen.size());

        // the sends were logged, but neither the atokens nor the vtokens the server gave out
        // (received messages are logged as they came)
        List<String> secrets = new ArrayList<>(Arrays.asList(anchorUser[1], viewerUser[1]));
        // That gives four secrets: the two atokens plus one vtoken per client.
        secrets.addAll(server.vtokens);
        assertEquals(4, secrets.size());
        boolean loggedSend = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("onMessage") || item.msg.contains("接收到信息")) {
                continue;
            }
            // Received messages are skipped above; this checks that the send path logs at all, so
            // the token check covers it.
            loggedSend |= item.msg.contains("send_bullet_screen_login");
            for (String secret : secrets) {
                assertFalse(item.msg, item.msg.contains(secret));
            }
        }
        assertTrue(loggedSend);
    }

    @Test
    public void visitorSendsAndReceivesAlsoAfterOthersJoin() throws Exception {
        Events anchor = new Events();
        Events visitor = new Events();
        Events late = new Events();
        String[] anchorUser = users.issue();
        client(anchor, anchorUser).openSocketWithUUid("anchor-1", "room-7", true);
        // A visitor has an empty uid and token in the prefs and an empty uuid.
        MiguBarrage v = client(visitor, new String[]{"", ""});
        v.openSocketWithUUid("", "room-7", false);
        // With an empty uuid the join line has two spaces, and the nickname is the server's first
        // visitor name.
        await(anchor, "join  游客1");
        await(visitor, "join anchor-1 用户" + anchorUser[0]);

        // someone joining (and leaving) after the visitor must not change what the visitor sends as
        String[] lateUser = users.issue();
        // This client's prefs overwrite the shared ones, yet the visitor's later send must still
        // go out under the visitor's identity.
        MiguBarrage l = client(late, lateUser);
        l.openSocketWithUUid("viewer-3", "room-7", false);
        await(visitor, "join viewer-3 用户" + lateUser[0]);
        l.closeSocket();
        await(visitor, "logout viewer-3 用户" + lateUser[0] + " guanzhong");

        v.sendBarrageMsg("来了");
        await(anchor, "msg  游客1 来了");
        v.closeSocket();
        // Signed-in viewers log out with type 'guanzhong' and visitors with type 'youke'.
        await(anchor, "logout  游客1 youke");
    }

    @Test
    public void sendsNothingWhileNotConnected() throws Exception {
        Events anchor = new Events();
        Events viewer = new Events();
        String[] anchorUser = users.issue();
        MiguBarrage a = client(anchor, anchorUser);
        a.openSocketWithUUid("anchor-1", "room-7", true);
        // This send is dropped because the socket is not yet open.
        a.sendBarrageMsg("too early");
        // the socket opens on its own thread; its status reaches the client only through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        long deadline = System.currentTimeMillis() + 10000;
        // Waits until the main looper has work again, meaning the socket's status was posted but
        // not yet handled, so the next send still finds the client not connected.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        a.sendBarrageMsg("still not connected");

        String[] viewerUser = users.issue();
        client(viewer, viewerUser).openSocketWithUUid("viewer-2", "room-7", false);
        await(anchor, "join viewer-2 用户" + viewerUser[0]);
        a.sendBarrageMsg("now");
        await(viewer, "msg anchor-1 用户" + anchorUser[0] + " now");
        // the server got the two logins and one send, the last one
        assertEquals(Arrays.asList("login", "login", "send_bullet_screen_login"), server.received);
        // The anchor's own message is not echoed back to it.
        assertEquals(Arrays.asList("join viewer-2 用户" + viewerUser[0]), anchor.seen);
    }
}
