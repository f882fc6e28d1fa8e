/*
 * The project's server stand-in (replacement of the app's own web server): the core.
 * A small JDK HTTP server on loopback port 80 (portal.example, media.example, api-server.example,
 * www.web-server.example) and 8080 (web-server.example:8080/microsite/), mapped to loopback by stubs/hosts.
 * It parses the requests, dispatches them to the routes the areas register (AccountRoutes, ...),
 * keeps uploaded files and serves them back under /files/, and holds the clock and the Store.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** A handler for one route key; returns the reply body (JSON text). */
    public interface Route {
        String handle(Request req) throws Exception;
    }

    /** A file part of a multipart/form-data request. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        public Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: method, path, query and form fields merged, and uploaded files by field name. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, Upload> files = new HashMap<String, Upload>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The field's value, or "" when it was not sent. */
        public String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    public static final String FILES_URL = "http://media.example/files/";
    private static final String REGISTRY = "stubserver.http";
    private static StubServer instance;

    public final Store store;
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    private final Map<String, byte[]> fileData = new ConcurrentHashMap<String, byte[]>();
    private int uploadCount;
    private volatile long fixedNow = -1;

    private StubServer(Store store) {
        this.store = store;
    }

    /**
     * Starts the stand-in once per classloader, seeded from stubs/seed.json (relative to the working
     * directory). The sockets are shared JVM-wide: a later classloader (another Robolectric sandbox)
     * takes them over with its own instance.
     */
    public static synchronized StubServer start() {
        if (instance != null) {
            return instance;
        }
        try {
            String seed = new String(Files.readAllBytes(new File("stubs/seed.json").toPath()), StandardCharsets.UTF_8);
            StubServer s = new StubServer(new Store(new JSONObject(seed)));
            AccountRoutes.register(s);
            MicroSiteRoutes.register(s);
            WeeklyStarRoutes.register(s);
            FamilyRoutes.register(s);
            ChatRoutes.register(s);
            NoticeRoutes.register(s);
            SafeRoutes.register(s);
            KiddyShowRoutes.register(s);
            FunTopicRoutes.register(s);
            WonderRoutes.register(s);
            HttpHandler handler = s.handler();
            HttpServer[] http = (HttpServer[]) System.getProperties().get(REGISTRY);
            if (http == null) {
                ExecutorService exec = Executors.newSingleThreadExecutor(new ThreadFactory() {
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "stubserver");
                        t.setDaemon(true);
                        return t;
                    }
                });
                http = new HttpServer[] { HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 50),
                        HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 50) };
                for (HttpServer h : http) {
                    h.setExecutor(exec);
                    h.createContext("/", handler);
                    h.start();
                }
                System.getProperties().put(REGISTRY, http);
            } else {
                for (HttpServer h : http) {
                    h.removeContext("/");
                    h.createContext("/", handler);
                }
            }
            instance = s;
            return s;
        } catch (Exception e) {
            throw new RuntimeException("server stand-in failed to start", e);
        }
    }

    public static StubServer get() {
        return instance;
    }

    /** Stops listening (the start command calls it on exit). */
    public static synchronized void stop() {
        HttpServer[] http = (HttpServer[]) System.getProperties().remove(REGISTRY);
        if (http != null) {
            for (HttpServer h : http) {
                h.stop(0);
            }
        }
        instance = null;
    }

    /** Registers the handler of a route key: the "r" query parameter, or the path when there is none. */
    public void route(String key, Route handler) {
        routes.put(key, handler);
    }

    /** The clock every date-dependent answer uses, in milliseconds. */
    public long now() {
        return fixedNow >= 0 ? fixedNow : System.currentTimeMillis();
    }

    /** Fixes the clock at millis; a negative value returns it to the system time. */
    public void setNow(long millis) {
        fixedNow = millis;
    }

    public Store.Account accountByToken(String token) {
        return store.accountByToken(token);
    }

    public Store.Account accountBySession(String sessionId) {
        return store.accountBySession(sessionId);
    }

    /** Keeps an uploaded file under a new name and returns its public URL. */
    public synchronized String saveUpload(Upload upload) {
        String name = (++uploadCount) + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        putFile(name, upload.bytes);
        return FILES_URL + name;
    }

    /** Serves bytes at /files/name on every host. */
    public void putFile(String name, byte[] bytes) {
        fileData.put(name, bytes);
    }

    public byte[] file(String name) {
        return fileData.get(name);
    }

    /** The usual reply envelope of the portal: {"code":..,"message":..}. */
    public static JSONObject reply(int code, String message) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code).put("message", message);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return o;
    }

    private HttpHandler handler() {
        return new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "application/json; charset=UTF-8",
                            reply(-1, "server error: " + e).toString().getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        };
    }

    private void serve(HttpExchange ex) throws Exception {
        Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath());
        Map<String, String> query = new HashMap<String, String>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        req.params.putAll(query);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), req);
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        String key = query.containsKey("r") ? query.get("r") : req.path;
        Route route = routes.get(key);
        if (route == null && key.startsWith("/files/")) {
            byte[] bytes = file(key.substring("/files/".length()));
            if (bytes != null) {
                String mime = URLConnection.guessContentTypeFromName(key);
                send(ex, 200, mime == null ? "application/octet-stream" : mime, bytes);
                return;
            }
        }
        if (route == null) {
            send(ex, 404, "application/json; charset=UTF-8",
                    reply(-1, "no route " + key).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, key.endsWith(".html") ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8",
                route.handle(req).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // the CRLF after the boundary
            int next = indexOf(body, delim, start);
            int blankLine = indexOf(body, headEnd, start);
            if (next < 0 || blankLine < 0 || blankLine > next) {
                break;
            }
            String head = new String(body, start, blankLine - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, blankLine + headEnd.length, next - 2);
            String name = headerAttr(head, "name");
            String fileName = headerAttr(head, "filename");
            if (fileName != null) {
                Matcher m = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(head);
                req.files.put(name, new Upload(fileName, m.find() ? m.group(1).trim() : "application/octet-stream", data));
            } else if (name != null) {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        Matcher m = Pattern.compile(";\\s*" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
