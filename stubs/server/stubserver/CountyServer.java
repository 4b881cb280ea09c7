/*
 * Stand-in for the county-television API server (Constant.BASE_API, http://203.0.113.10:8080/
 * county-television/), reached through the JVM proxy that StubServer.start() sets. It answers from
 * stubs/data (county-*.json) and the request:
 *   migu/userinfo                  - a new VOD uid/token from the shared user store
 *   provinces/provincesData1All    - the provinces and the recommended contents of ?blockId=
 *   share/apkVersion               - the newest installer's version and address
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

public class CountyServer {
    public static final String ROOT = "/county-television/";

    public static void register(final StubServer server) {
        server.handle(ROOT, ex -> answer(server, ex));
    }

    private static void answer(StubServer server, HttpExchange ex) throws IOException {
        String api = ex.getRequestURI().getPath().substring(ROOT.length());
        switch (api) {
            case "migu/userinfo": {
                String[] user = server.users.issue();
                JSONObject data = new JSONObject();
                data.put("uid", user[0]);
                data.put("token", user[1]);
                JSONObject reply = new JSONObject();
                reply.put("ret", "0");
                reply.put("msg", "ok");
                reply.put("data", data);
                StubServer.json(ex, 200, reply.toJSONString());
                break;
            }
            case "provinces/provincesData1All": {
                JSONObject reply = new JSONObject();
                reply.put("provincesList", JSON.parseArray(StubServer.data("county-provinces.json")));
                reply.put("recommendDataList", recommend(StubServer.query(ex).get("blockId")));
                StubServer.json(ex, 200, reply.toJSONString());
                break;
            }
            case "share/apkVersion":
                StubServer.json(ex, 200, StubServer.data("county-apk.json"));
                break;
            default:
                StubServer.json(ex, 404, "{\"message\":\"no such api: " + api + "\"}");
        }
    }

    /** The recommended contents of a block, each as {"contents": content}. */
    static JSONArray recommend(String blockId) throws IOException {
        JSONArray result = new JSONArray();
        JSONArray contIds = JSON.parseObject(StubServer.data("county-recommend.json")).getJSONArray(blockId);
        if (contIds == null) {
            return result;
        }
        for (Object contId : contIds) {
            JSONObject one = new JSONObject();
            one.put("contents", content((String) contId));
            result.add(one);
        }
        return result;
    }

    static JSONObject content(String contId) throws IOException {
        JSONArray contents = JSON.parseArray(StubServer.data("county-contents.json"));
        for (int i = 0; i < contents.size(); i++) {
            if (contId.equals(contents.getJSONObject(i).getString("contId"))) {
                return contents.getJSONObject(i);
            }
        }
        throw new IOException("no content " + contId);
    }
}
