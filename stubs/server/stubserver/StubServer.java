/*
 * Stand-in for the servers the app and its SDKs talk to (county-television API, VOD cloud, live
 * cloud). One in-process HTTP server on 127.0.0.1; each stand-in registers its path prefix with
 * handle(). The JVM's HTTP proxy is one more server on 127.0.0.1 that lives as long as the JVM and
 * serves the stand-ins of the server started last, so the fixed addresses in the code are never called.
 * It answers from stubs/data and from the request, never with canned replies.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    /** Where the stand-ins' data lives (Maven runs with the project root as working directory). */
    public static final File DATA = new File(System.getProperty("stubs.data", "stubs/data"));

    private final HttpServer http;
    private final Map<String, HttpHandler> handlers = new ConcurrentHashMap<>();
    /** The JVM's HTTP proxy, which lives as long as the JVM: OkHttp would go straight to the fixed
     *  address named in the code if its proxy could not be reached. */
    private static HttpServer proxy;
    /** The server whose stand-ins the proxy serves; none: 404. */
    private static volatile StubServer current;
    /** The one user store: the county-television server issues uid/token, the clouds check them. */
    public final Users users = new Users();

    public StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        synchronized (StubServer.class) {
            if (proxy == null) {
                proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                proxy.createContext("/", ex -> {
                    StubServer server = current;
                    HttpHandler handler = server == null ? null : server.handlerFor(ex.getRequestURI().getPath());
                    if (handler == null) {
                        send(ex, 404, "text/plain", "no stand-in here".getBytes(StandardCharsets.UTF_8));
                    } else {
                        handler.handle(ex);
                    }
                });
                proxy.start();
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
    }

    /** Starts serving, here and (until another server starts or this one stops) through the proxy. */
    public StubServer start() {
        http.start();
        return serve();
    }

    /** Makes this server the one the proxy serves again. */
    public StubServer serve() {
        current = this;
        return this;
    }

    /** Stops serving; the proxy then answers 404. */
    public void stop() {
        http.stop(0);
        if (current == this) {
            current = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's own address, for settings that take a base URL instead of the proxy. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void handle(String pathPrefix, HttpHandler handler) {
        http.createContext(pathPrefix, handler);
        handlers.put(pathPrefix, handler);
    }

    /** The handler of the longest registered prefix of the path, as HttpServer picks its context. */
    private HttpHandler handlerFor(String path) {
        String best = null;
        for (String prefix : handlers.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : handlers.get(best);
    }

    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }

    public static Map<String, String> query(HttpExchange ex) {
        return parseForm(ex.getRequestURI().getRawQuery());
    }

    public static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }

    public static String body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    public static void json(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Issued credentials, shared by every stand-in. */
    public static class Users {
        private final Map<String, String> tokens = new HashMap<>();

        /** Issues a new uid and token: {uid, token}. */
        public synchronized String[] issue() {
            String uid = String.valueOf(100000 + tokens.size());
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(uid, token);
            return new String[]{uid, token};
        }

        public synchronized boolean valid(String uid, String token) {
            return uid != null && token != null && token.equals(tokens.get(uid));
        }
    }
}
