/*
 * Stand-in for the barrage (bullet-screen) websocket server that MiguBarrage talks to at
 * ws://HOST_Barrage:PORT_Barrage/MyWebSocketDemo/wsServlet. Java-WebSocket on 127.0.0.1, a free port;
 * serve() points Constants.HOST_Barrage / PORT_Barrage at it. Rooms of logged-in users (uid/atoken
 * checked in the shared user store, each given a vtoken) and visitors; tells a room who joins and
 * leaves and relays its bullet-screen messages. Every reply is {"type","msg","data":{...}}.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendarel.migulivelianmai.constant.Constants;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Keeps no room table: the Member set as a connection's attachment at login or visitor login is
 * the only room state, and roomOf rebuilds a room on each call by scanning the open connections
 * for members with the same room_id. onMessage and onClose are synchronized on the server, so a
 * join, a relay and a leave run one at a time. A bullet-screen message from a connection that has
 * not logged in gets the error "not in a room" and is relayed to no one. Visitor nicknames come
 * from one counter that this server never resets.
 */
public class BarrageServer extends WebSocketServer {
    public static final String PATH = "/MyWebSocketDemo/wsServlet";

    private final StubServer.Users users;
    private final CountDownLatch started = new CountDownLatch(1);
    private int visitors;
    /** The type of every message received, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** Every vtoken handed out. */
    public final List<String> vtokens = Collections.synchronizedList(new ArrayList<String>());

    /** One connection in a room; a visitor has an empty uuid and no vtoken. */
    static class Member {
        String room, uuid, uuidType, nickname, vtoken;
    }

    public BarrageServer(StubServer.Users users) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.users = users;
        setReuseAddr(true);
    }

    /** Starts serving and points the barrage host and port settings at this server. */
    public BarrageServer serve() throws InterruptedException {
        start();
        started.await();
        Constants.HOST_Barrage = "127.0.0.1";
        Constants.PORT_Barrage = String.valueOf(getPort());
        return this;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!PATH.equals(handshake.getResourceDescriptor())) {
            conn.close(1008, "no such path");
        }
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        JsonObject req = new JsonParser().parse(text).getAsJsonObject();
        String type = str(req, "type");
        received.add(type);
        Member me = conn.getAttachment();
        JsonObject data = new JsonObject();
        if ("login".equals(type)) {
            if (str(req, "uuid").isEmpty() || !users.valid(str(req, "uid"), str(req, "atoken"))) {
                send(conn, "error", "uid/atoken invalid", data);
                return;
            }
            Member m = member(req, str(req, "uuid"), str(req, "uuid_type"), "用户" + str(req, "uid"));
            m.vtoken = UUID.randomUUID().toString().replace("-", "");
            vtokens.add(m.vtoken);
            data.addProperty("vtoken", m.vtoken);
            data.addProperty("uuid", m.uuid);
            data.addProperty("vtype", str(req, "vtype"));
            join(conn, m, data, "user_join");
        } else if ("visitor_login".equals(type)) {
            Member m = member(req, "", "youke", "游客" + (++visitors));
            data.addProperty("nickname", m.nickname);
            join(conn, m, data, "visitor_join");
        } else if ("send_bullet_screen_login".equals(type) || "send_bullet_screen".equals(type)) {
            boolean login = "send_bullet_screen_login".equals(type);
            if (me == null || login && (me.vtoken == null || !me.vtoken.equals(str(req, "vtoken")))) {
                send(conn, "error", login ? "vtoken invalid" : "not in a room", data);
                return;
            }
            if (login) {
                data.addProperty("msg", "发送成功");
                send(conn, type, "ok", data);
            }
            JsonObject show = who(me);
            show.remove("uuid");
            show.addProperty("from_uuid", me.uuid);
            show.addProperty("msg", str(req, "msg"));
            for (WebSocket other : roomOf(me)) {
                if (other != conn) {
                    send(other, login ? "bullet_screen_msg_login" : "bullet_screen_msg", "", show);
                }
            }
        } else {
            send(conn, "error", "unknown type", data);
        }
    }

    /** Seats m in its room: answers the request, tells the room, and tells m who is there. */
    private void join(WebSocket conn, Member m, JsonObject data, String joinType) {
        conn.setAttachment(m);
        send(conn, str(data, "vtoken").isEmpty() ? "visitor_login" : "login", "登录成功", data);
        for (WebSocket other : roomOf(m)) {
            if (other != conn) {
                Member o = other.getAttachment();
                send(other, joinType, m.nickname + " 进入房间", who(m));
                send(conn, o.vtoken == null ? "visitor_join" : "user_join", o.nickname + " 在房间", who(o));
            }
        }
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Member m = conn.getAttachment();
        if (m == null) {
            return;
        }
        JsonObject data = who(m);
        data.addProperty("uuid_type", m.uuidType);
        for (WebSocket other : roomOf(m)) {
            if (other != conn) {
                send(other, "user_logout", m.nickname + " 离开房间", data);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    private List<WebSocket> roomOf(Member m) {
        List<WebSocket> room = new ArrayList<>();
        for (WebSocket c : getConnections()) {
            Member o = c.getAttachment();
            if (o != null && c.isOpen() && o.room.equals(m.room)) {
                room.add(c);
            }
        }
        return room;
    }

    private static Member member(JsonObject req, String uuid, String uuidType, String nickname) {
        Member m = new Member();
        m.room = str(req, "room_id");
        m.uuid = uuid;
        m.uuidType = uuidType;
        m.nickname = nickname;
        return m;
    }

    private static JsonObject who(Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", m.uuid);
        o.addProperty("nickname", m.nickname);
        return o;
    }

    private static void send(WebSocket conn, String type, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("msg", msg);
        o.add("data", data);
        conn.send(o.toString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
