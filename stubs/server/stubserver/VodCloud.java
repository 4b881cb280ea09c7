/*
 * Stand-in for the VOD cloud (SysConstant.addressOfServer): video search and real play address by
 * vid, answered from stubs/data/vod-videos.json, for a uid/atoken that the shared user store issued.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.zendarel.migu_demand.SysConstant;

import java.io.IOException;
import java.util.Map;

public class VodCloud {

    /** Answers on the server; point SysConstant.addressOfServer at server.url(). */
    public static void register(final StubServer server) {
        server.handle(SysConstant.searchVideolist, ex -> answer(server, ex, true));
        server.handle(SysConstant.query_spotviurl, ex -> answer(server, ex, false));
    }

    private static void answer(StubServer server, HttpExchange ex, boolean search) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.equals(search ? SysConstant.searchVideolist : SysConstant.query_spotviurl)) {
            StubServer.json(ex, 404, reply("404", "no such api: " + path, null));
            return;
        }
        Map<String, String> q = StubServer.query(ex);
        if (!server.users.valid(q.get("uid"), q.get("atoken"))) {
            StubServer.json(ex, 200, reply("230", "atoken invalid", null));
            return;
        }
        JSONObject video = find(q.get("vid"));
        if (video == null) {
            StubServer.json(ex, 200, reply("1", "no video " + q.get("vid"), null));
            return;
        }
        if (search) {
            JSONObject info = new JSONObject();
            for (String key : new String[]{"vid", "title", "introduction", "cover_img", "location"}) {
                info.put(key, video.get(key));
            }
            JSONArray result = new JSONArray();
            result.add(info);
            StubServer.json(ex, 200, reply("0", "ok", result));
        } else {
            JSONArray list = new JSONArray();
            for (Object url : video.getJSONArray("vurls")) {
                JSONObject one = new JSONObject();
                one.put("vurl", url);
                list.add(one);
            }
            JSONObject result = new JSONObject();
            result.put("list", list);
            StubServer.json(ex, 200, reply("0", "ok", result));
        }
    }

    private static JSONObject find(String vid) throws IOException {
        JSONArray videos = JSON.parseArray(StubServer.data("vod-videos.json"));
        for (int i = 0; i < videos.size(); i++) {
            if (videos.getJSONObject(i).getString("vid").equals(vid)) {
                return videos.getJSONObject(i);
            }
        }
        return null;
    }

    private static String reply(String ret, String msg, Object result) {
        JSONObject reply = new JSONObject();
        reply.put("ret", ret);
        reply.put("msg", msg);
        reply.put("result", result);
        return reply.toJSONString();
    }
}
