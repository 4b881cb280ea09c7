/*
 * Stand-in for the county-television API server (Constant.BASE_API, http://203.0.113.10:8080/
 * county-television/), reached through the JVM proxy that StubServer.start() sets. It answers from
 * stubs/data (county-*.json) and the request:
 *   migu/userinfo                  - a new VOD uid/token from the shared user store
 *   provinces/provincesData1All    - the provinces and the recommended contents of ?blockId=
 *   share/apkVersion               - the newest installer's version and address
 *   cities/citiesData1             - the cities (with their areas) of province ?blockId= and its recommended contents
 *   areas/areas                    - the areas of ?cityId=
 *   contentKeywordArea/contentspage   - page ?page= (PAGE contents each) of area ?areaID=
 *   contentKeywordArea/contentDetail  - the video address of ?vid= and the other contents of area ?areaID=
 *   videos/<name>.mp4              - a video file named in vod-videos.json (bytes from a generator
 *                                    seeded by the name); "Range: bytes=N-" gets 206 and the rest
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class CountyServer {
    public static final String ROOT = "/county-television/";
    /** Contents per page of contentKeywordArea/contentspage. */
    static final int PAGE = 2;

    public static void register(final StubServer server) {
        server.handle(ROOT, ex -> answer(server, ex));
    }

    private static void answer(StubServer server, HttpExchange ex) throws IOException {
        String api = ex.getRequestURI().getPath().substring(ROOT.length());
        if (api.startsWith("videos/")) {
            video(ex, api);
            return;
        }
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
            case "cities/citiesData1": {
                String blockId = StubServer.query(ex).get("blockId");
                JSONArray cities = new JSONArray();
                for (Object city : JSON.parseArray(StubServer.data("county-cities.json"))) {
                    if (((JSONObject) city).getString("provinceId").equals(blockId)) {
                        cities.add(city);
                    }
                }
                JSONObject reply = new JSONObject();
                reply.put("citiesList", cities);
                reply.put("recommendDataList", recommend(blockId));
                StubServer.json(ex, 200, reply.toJSONString());
                break;
            }
            case "areas/areas": {
                JSONArray areas = new JSONArray();
                for (Object city : JSON.parseArray(StubServer.data("county-cities.json"))) {
                    if (((JSONObject) city).getString("cityId").equals(StubServer.query(ex).get("cityId"))) {
                        areas = ((JSONObject) city).getJSONArray("areaList");
                    }
                }
                StubServer.json(ex, 200, areas.toJSONString());
                break;
            }
            case "contentKeywordArea/contentspage": {
                JSONArray all = areaContents(StubServer.query(ex).get("areaID"), null);
                int from = Math.min(all.size(), Integer.parseInt(StubServer.query(ex).get("page")) * PAGE);
                StubServer.json(ex, 200, JSON.toJSONString(all.subList(from, Math.min(all.size(), from + PAGE))));
                break;
            }
            case "contentKeywordArea/contentDetail": {
                String vid = StubServer.query(ex).get("vid");
                JSONObject reply = new JSONObject();
                for (Object video : JSON.parseArray(StubServer.data("vod-videos.json"))) {
                    if (((JSONObject) video).getString("vid").equals(vid)) {
                        reply.put("url", ((JSONObject) video).getString("location"));
                    }
                }
                reply.put("contentList", areaContents(StubServer.query(ex).get("areaID"), vid));
                StubServer.json(ex, 200, reply.toJSONString());
                break;
            }
            default:
                StubServer.json(ex, 404, "{\"message\":\"no such api: " + api + "\"}");
        }
    }

    /** The contents of an area (but the one of video skipVid), each as {"contents": content, "areas": area}. */
    static JSONArray areaContents(String areaID, String skipVid) throws IOException {
        JSONObject area = null;
        for (Object city : JSON.parseArray(StubServer.data("county-cities.json"))) {
            for (Object one : ((JSONObject) city).getJSONArray("areaList")) {
                if (((JSONObject) one).getString("id").equals(areaID)) {
                    area = (JSONObject) one;
                }
            }
        }
        JSONArray result = new JSONArray();
        JSONArray contIds = JSON.parseObject(StubServer.data("county-area-contents.json")).getJSONArray(areaID);
        for (int i = 0; area != null && contIds != null && i < contIds.size(); i++) {
            JSONObject content = content(contIds.getString(i));
            if (!content.getString("qqvideoId").equals(skipVid)) {
                JSONObject one = new JSONObject();
                one.put("contents", content);
                one.put("areas", area.clone());
                result.add(one);
            }
        }
        return result;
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

    /** The bytes of a video file the VOD data names, or null: 200-400 KB from a generator seeded by the name. */
    public static byte[] videoBytes(String name) throws IOException {
        if (!StubServer.data("vod-videos.json").contains(ROOT + "videos/" + name + "\"")) {
            return null;
        }
        Random random = new Random(name.hashCode());
        byte[] bytes = new byte[200 * 1024 + random.nextInt(200 * 1024)];
        random.nextBytes(bytes);
        return bytes;
    }

    /** Sends the file from the offset of "Range: bytes=N-" (206) or whole (200), in paced 8 KB chunks. */
    private static void video(HttpExchange ex, String api) throws IOException {
        byte[] bytes = videoBytes(api.substring("videos/".length()));
        if (bytes == null) {
            StubServer.json(ex, 404, "{\"message\":\"no such video: " + api + "\"}");
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.startsWith("bytes=") && range.endsWith("-")
                ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from >= bytes.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            ex.sendResponseHeaders(416, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        ex.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        // paced like a real link, so that a download can be paused part way
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = from; i < bytes.length; i += 8192) {
                out.write(bytes, i, Math.min(8192, bytes.length - i));
                out.flush();
                Thread.sleep(40);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
