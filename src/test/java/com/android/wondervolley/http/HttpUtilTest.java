/*
 * Robolectric tests of HttpUtil against a local StubServer: a GET parsed into Echo and cached, a
 * POST with a JSON body and added headers, and two failures. Each test fires a request, pumps the
 * main looper until the Recorder holds two calls, then checks their order and thread.
 */
package com.android.wondervolley.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.android.volley.NoConnectionError;
import com.android.wondervolley.http.listener.JsonHttpListener;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /** What the echo handler answers: the request as the server saw it. */
    public static class Echo {
        private String method;
        private String body;
        private String auth;
        private String type;

        public String getMethod() { return method; }
        public void setMethod(String method) { this.method = method; }
        public String getBody() { return body; }
        public void setBody(String body) { this.body = body; }
        public String getAuth() { return auth; }
        public void setAuth(String auth) { this.auth = auth; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
    }

    /** Records the calls it gets, in order, with the thread each came on. */
    static class Recorder extends JsonHttpListener<Echo> {
        final List<String> calls = new ArrayList<>();
        Echo result;
        Map<String, String> headers;
        Throwable error;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        protected void onSuccess(int statusCode, Map<String, String> headMap, Echo response,
                                 JSONObject cookieObj, boolean fromCache) {
            // " main" is appended only on the main looper, so the asserted strings also prove
            // which thread delivered the result.
            calls.add("success " + statusCode + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
            result = response;
            headers = headMap;
        }

        @Override
        protected void onFailure(Throwable error, Echo response) {
            calls.add("failure" + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
            this.error = error;
            result = response;
        }

        /**
         * Waits for onStart plus one outcome; idleMainLooper runs callbacks queued on
         * Robolectric's paused main looper, which would otherwise never run. After 15 s it gives
         * up, so a missing callback fails an assertion instead of hanging.
         */
        void await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 15000;
            while (calls.size() < 2 && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }
    }

    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // Echoes the method, body and the X-Auth and Content-Type headers it received, plus an
        // Etag, so tests can check what HttpUtil sent.
        server.handle("/echo", ex -> {
            com.alibaba.fastjson.JSONObject echo = new com.alibaba.fastjson.JSONObject();
            echo.put("method", ex.getRequestMethod());
            echo.put("body", StubServer.body(ex));
            echo.put("auth", ex.getRequestHeaders().getFirst("X-Auth"));
            echo.put("type", ex.getRequestHeaders().getFirst("Content-Type"));
            ex.getResponseHeaders().set("Etag", "e1");
            // pretty-printed, so the cache's newline rule shows
            StubServer.json(ex, 200, echo.toJSONString().replace(",", ",\n"));
        });
        // Both non-JSON and multi-line, so it exercises the failure path and the cache's newline
        // removal.
        server.handle("/garbage", ex -> StubServer.json(ex, 200, "<html>\nnot json"));
        server.start();
        context = RuntimeEnvironment.getApplication();
        HttpUtil.init(context);
        HttpUtil.initCache(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getParsesOnTheMainThreadAndCachesTheBody() throws Exception {
        String url = server.url() + "/echo?q=1";
        Recorder r = new Recorder();
        HttpUtil.exec(url, r);
        // Checked before await, showing onStart fires inside exec before any response.
        assertEquals("start", r.calls.get(0));
        r.await();

        assertEquals("[start, success 200 main]", r.calls.toString());
        assertEquals("GET", r.result.getMethod());
        assertEquals("", r.result.getBody());
        assertEquals("e1", r.headers.get("Etag"));
        // The cache key is the full url, query string included.
        String cached = context.getSharedPreferences("http_cache", Context.MODE_PRIVATE).getString(url, null);
        assertTrue(cached.startsWith("{\"method\":\"GET\","));
        // The server put "\n" after every comma, yet the cached copy has none, so bodies are
        // stored with newlines removed.
        assertTrue(!cached.contains("\n"));
    }

    @Test
    public void postSendsTheJsonBodyWithTheAddedHeaders() throws Exception {
        HttpUtil.addHeader("X-Auth", "k1");
        // headers live for the whole JVM (LiveFlowList sets Content-Type too): start from a known one
        HttpUtil.addHeader("Content-Type", "text/plain");
        Recorder r = new Recorder();
        // Passing a body string makes exec send a POST.
        HttpUtil.exec(server.url() + "/echo", "{\"pageNum\":2}", r);
        r.await();

        assertEquals("[start, success 200 main]", r.calls.toString());
        assertEquals("POST", r.result.getMethod());
        assertEquals("{\"pageNum\":2}", r.result.getBody());
        assertEquals("k1", r.result.getAuth());
        assertEquals("text/plain", r.result.getType());

        // a header added later replaces the earlier value for every later request
        HttpUtil.addHeader("Content-Type", "application/json");
        Recorder r2 = new Recorder();
        HttpUtil.exec(server.url() + "/echo", "{}", r2);
        r2.await();
        assertEquals("application/json", r2.result.getType());
        // X-Auth still arrives though only Content-Type was re-added, so adding one header keeps
        // the others.
        assertEquals("k1", r2.result.getAuth());
    }

    @Test
    public void errorsReachOnFailure() throws Exception {
        // a body that is not JSON: the failure comes after the body was cached
        String url = server.url() + "/garbage";
        Recorder parse = new Recorder();
        HttpUtil.exec(url, parse);
        parse.await();
        assertEquals("[start, failure main]", parse.calls.toString());
        assertNull(parse.result);
        // Cached with its newline removed, so the body is stored before parsing fails.
        assertEquals("<html>not json",
                context.getSharedPreferences("http_cache", Context.MODE_PRIVATE).getString(url, null));

        // nothing listening
        ServerSocket closed = new ServerSocket(0);
        // The port was free when bound and is closed before the request, so the connection is
        // refused.
        int port = closed.getLocalPort();
        closed.close();
        Recorder down = new Recorder();
        HttpUtil.exec("http://127.0.0.1:" + port + "/echo", down);
        down.await();
        assertEquals("[start, failure main]", down.calls.toString());
        // The refused connection reaches onFailure as Volley's NoConnectionError.
        assertTrue(down.error instanceof NoConnectionError);
    }
}
