/*
 * Stand-in for the live cloud that com.zendarel.migulive talks to: channels (/l2/live/...), push and
 * pull addresses (/l2/addr/...), the token check (/a0/user/atoken/verify), user stats
 * (/statistics/..., /d1/statistics/...) and billing/bundle auth (/internalApi). Channels, stats and
 * bills are kept in memory; the authorised bundles come from stubs/data/live-cloud.json. Reached
 * through the JVM proxy that StubServer.start() sets.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveCloud {
    public static final String RET_TOKEN = "1001";
    public static final String RET_PARAM = "1002";
    public static final String RET_NO_CHANNEL = "1003";

    private final StubServer server;
    private final JSONArray bundles;
    private final Map<String, JSONObject> channels = new LinkedHashMap<>();
    /** uid/platform/yyyyMMddHH -> {count, duration, bytes} */
    public final Map<String, long[]> stats = new LinkedHashMap<>();
    /** channelId/bundle_id -> {arcsoftBeauty, arcsoftSticker} */
    private final Map<String, long[]> bills = new LinkedHashMap<>();

    public LiveCloud(StubServer server) throws IOException {
        this.server = server;
        bundles = JSON.parseObject(StubServer.data("live-cloud.json")).getJSONArray("bundles");
        server.handle("/l2/", this::channel);
        server.handle("/a0/user/atoken/verify", ex -> {
            Map<String, String> q = StubServer.query(ex);
            boolean ok = server.users.valid(q.get("uid"), q.get("atoken"));
            reply(ex, ok ? "0" : RET_TOKEN, ok ? "ok" : "token invalid", null);
        });
        server.handle("/statistics/saveUserStatOsHour", this::stat);
        server.handle("/d1/statistics/saveUserStatOsHour", this::stat);
        server.handle("/internalApi", this::internal);
    }

    private synchronized void channel(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String uid = q.get("uid");
        if (!server.users.valid(uid, q.get("token"))) {
            reply(ex, RET_TOKEN, "token invalid", null);
            return;
        }
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/l2/addr/")) {
            JSONObject ch = channels.get(q.get("channel_id"));
            if (ch == null || path.endsWith("/get_push_addr") && !uid.equals(ch.getString("uid"))) {
                reply(ex, RET_NO_CHANNEL, "channel not found", null);
            } else if (path.endsWith("/get_push_addr")) {
                ch.put("status", 1);
                List<String> urls = new ArrayList<>();
                for (int cam = 0; cam < ch.getIntValue("cameraNum"); cam++) {
                    urls.add("rtmp://push.cloud-service.example/live/" + ch.getString("channelId") + "-" + cam);
                }
                reply(ex, "0", "ok", urls);
            } else {
                ch.put("viewerNum", ch.getIntValue("viewerNum") + 1);
                reply(ex, "0", "ok", preview(ch));
            }
            return;
        }
        JSONObject body = JSON.parseObject(StubServer.body(ex));
        if (body == null) {
            reply(ex, RET_PARAM, "body missing", null);
        } else if (path.endsWith("/create_channel")) {
            if (body.getString("title") == null || body.getString("title").isEmpty()) {
                reply(ex, RET_PARAM, "title missing", null);
                return;
            }
            body.put("channelId", String.valueOf(1000 + channels.size()));
            body.put("uid", uid);
            body.put("status", 0);
            body.put("cameraNum", Math.max(1, body.getIntValue("cameraNum")));
            channels.put(body.getString("channelId"), body);
            reply(ex, "0", "ok", body);
        } else if (path.endsWith("/alter_channel")) {
            JSONObject ch = channels.get(body.getString("id"));
            if (ch == null || !uid.equals(ch.getString("uid"))) {
                reply(ex, RET_NO_CHANNEL, "channel not found", null);
                return;
            }
            body.remove("id");
            ch.putAll(body);
            reply(ex, "0", "ok", ch);
        } else if (path.endsWith("/query_channel_list")) {
            int size = body.getIntValue("pageSize");
            int num = body.getIntValue("pageNum");
            if (size < 1 || num < 1) {
                reply(ex, RET_PARAM, "bad page", null);
                return;
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject ch : channels.values()) {
                if (uid.equals(ch.getString("uid")) && ch.getIntValue("status") == body.getIntValue("status")
                        && matches(body, ch, "liveType", false) && matches(body, ch, "title", true)
                        && matches(body, ch, "subject", true)) {
                    found.add(ch);
                }
            }
            int from = Math.min(found.size(), (num - 1) * size);
            reply(ex, "0", "ok", found.subList(from, Math.min(found.size(), from + size)));
        } else {
            StubServer.json(ex, 404, "{}");
        }
    }

    /** An empty condition matches every channel. */
    private static boolean matches(JSONObject cond, JSONObject ch, String key, boolean contains) {
        String want = cond.getString(key);
        String have = ch.getString(key);
        return want == null || want.isEmpty() || have != null && (contains ? have.contains(want) : have.equals(want));
    }

    private static JSONObject preview(JSONObject ch) {
        String id = ch.getString("channelId");
        JSONArray cameras = new JSONArray();
        for (int cam = 0; cam < ch.getIntValue("cameraNum"); cam++) {
            String stream = "pull.cloud-service.example/live/" + id + "-" + cam;
            JSONObject trans = new JSONObject();
            trans.put("transIndex", "0");
            trans.put("transType", "origin");
            trans.put("urlRtmp", "rtmp://" + stream);
            trans.put("urlFlv", "http://" + stream + ".flv");
            trans.put("urlHls", "http://" + stream + "/index.m3u8");
            JSONObject camera = new JSONObject();
            camera.put("camIndex", String.valueOf(cam));
            JSONArray transcodes = new JSONArray();
            transcodes.add(trans);
            camera.put("transcodeList", transcodes);
            cameras.add(camera);
        }
        JSONObject result = new JSONObject();
        result.put("cameraList", cameras);
        result.put("channelId", id);
        result.put("imgUrl", ch.getString("imgUrl"));
        result.put("viewerNum", ch.getIntValue("viewerNum"));
        result.put("uid", ch.getString("uid"));
        result.put("cdnType", ch.getIntValue("cdnType"));
        return result;
    }

    private synchronized void stat(HttpExchange ex) throws IOException {
        JSONObject body = JSON.parseObject(StubServer.body(ex));
        if (body == null || body.getString("uid") == null || body.getString("platform") == null) {
            reply(ex, RET_PARAM, "uid or platform missing", null);
            return;
        }
        String key = body.getString("uid") + "/" + body.getString("platform") + "/"
                + new SimpleDateFormat("yyyyMMddHH").format(new Date());
        long[] sum = stats.get(key);
        if (sum == null) {
            stats.put(key, sum = new long[3]);
        }
        sum[0] += body.getLongValue("count");
        sum[1] += body.getLongValue("duration");
        sum[2] += body.getLongValue("bytes");
        reply(ex, "0", "ok", null);
    }

    private synchronized void internal(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String action = q.get("action");
        String bundle = q.get("bundle_id");
        JSONObject res = new JSONObject();
        res.put("status", 1);
        if (!"Statistic".equals(q.get("module"))
                || !"BundleAuth".equals(action) && !"CountLiveBilling".equals(action)) {
            res.put("msg", "unknown action");
        } else if (!bundles.contains(bundle)) {
            res.put("msg", "bundle not authorised");
        } else if ("BundleAuth".equals(action)) {
            res.put("status", 0);
            res.put("msg", "ok");
        } else {
            JSONObject ch = channels.get(q.get("channelId"));
            if (ch == null || !ch.getString("uid").equals(q.get("uid"))) {
                res.put("msg", "channel not found");
            } else {
                String key = q.get("channelId") + "/" + bundle;
                long[] bill = bills.get(key);
                if (bill == null) {
                    bills.put(key, bill = new long[2]);
                }
                bill[0] += Long.parseLong(q.get("arcsoftBeauty"));
                bill[1] += Long.parseLong(q.get("arcsoftSticker"));
                JSONObject data = new JSONObject();
                data.put("uid", Integer.parseInt(q.get("uid")));
                data.put("channelId", q.get("channelId"));
                data.put("arcsoftBeauty", String.valueOf(bill[0]));
                data.put("arcsoftSticker", String.valueOf(bill[1]));
                data.put("bundle_id", bundle);
                data.put("device_type", Integer.parseInt(q.get("device_type")));
                res.put("status", 0);
                res.put("msg", "ok");
                res.put("data", data);
            }
        }
        StubServer.json(ex, 200, res.toJSONString());
    }

    private static void reply(HttpExchange ex, String ret, String msg, Object result) throws IOException {
        JSONObject res = new JSONObject();
        res.put("ret", ret);
        res.put("msg", msg);
        res.put("result", result);
        StubServer.json(ex, 200, res.toJSONString());
    }
}
