// Stand-in for the app's server (not the real one): a small HTTP server on this machine that
// answers the paths of api/OldApiService with the app's envelope {"code","message","result"}.
package oldserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start it with main (a program of its own) or in-process with {@link #start()} (tests, the
 * app's launcher): once per JVM, listening on 127.0.0.1 only. The port is -Doldserver.port, else
 * the port of com.valnenex.app.oldman.app.OldApiConstant.HOST, else 18080. -Doldserver.data=DIR
 * keeps the store and the uploads in DIR across runs; -Doldserver.log=true prints each request.
 *
 * Paths are matched without the leading "/" (the service has both forms). Request bodies are
 * JSON (or multipart for uploads); every answer is the envelope, code 200 on success, 100 when
 * user id and token don't match a session, 400 with a message for a refused request, 404 for an
 * unknown path. GET serves uploads and seed images at /oldman/PATH and /PATH.
 */
public class OldServer {

    public static final int DEFAULT_PORT = 18080;
    /** The keys the presenters use for the user id, in the order they are looked up. */
    public static final String[] USER_KEYS = {"user_id", "uid", "userId", "user"};

    private static OldServer running;
    private static boolean log = Boolean.getBoolean("oldserver.log");

    private final int port;
    private final Store store;
    private final Seed seed;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    /** One server path: reads the request, returns the envelope (see ok / fail). */
    public interface Handler {
        JSONObject handle(Req req) throws Exception;
    }

    private OldServer(int port, File dataDir) {
        this.port = port;
        this.store = new Store(dataDir);
        this.seed = Seed.load();
        seed.fill(store);
        AccountHandlers.register(this);
        PayHandlers.register(this);
        HomeHandlers.register(this);
        CircleHandlers.register(this);
        MallHandlers.register(this);
        DeviceHandlers.register(this);
        MineHandlers.register(this);
        AuthorizeHandlers.register(this);
    }

    // ---------------------------------------------------------------- start and stop

    /** Starts the server once per JVM on the configured port; returns the running one. */
    public static synchronized OldServer start() {
        return start(configuredPort());
    }

    /** Starts the server on port unless one already runs in this JVM (that one is returned). */
    public static synchronized OldServer start(int port) {
        if (running == null) {
            OldServer server = new OldServer(port, dataDir());
            server.listen();
            running = server;
        }
        return running;
    }

    /** The server running in this JVM, or null. */
    public static synchronized OldServer running() {
        return running;
    }

    public void stop() {
        synchronized (OldServer.class) {
            if (http != null) {
                http.stop(0);
                pool.shutdownNow();
                http = null;
            }
            store.save();
            if (running == this) {
                running = null;
            }
        }
    }

    public static int configuredPort() {
        String p = System.getProperty("oldserver.port");
        if (p != null && !p.trim().isEmpty()) {
            return Integer.parseInt(p.trim());
        }
        try {
            Class<?> c = Class.forName("com.valnenex.app.oldman.app.OldApiConstant");
            int fromHost = URI.create((String) c.getField("HOST").get(null)).getPort();
            if (fromHost > 0) {
                return fromHost;
            }
        } catch (Throwable ignored) {
            // not on the class path: the default
        }
        return DEFAULT_PORT;
    }

    private static File dataDir() {
        String d = System.getProperty("oldserver.data");
        return d == null || d.trim().isEmpty() ? null : new File(d.trim());
    }

    private void listen() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            // Also met when a second Robolectric sandbox (its own copy of this class) starts one.
            throw new IllegalStateException("oldserver: cannot listen on 127.0.0.1:" + port
                    + " (another server there? -Doldserver.port picks another port): " + e, e);
        }
        http.createContext("/", this::exchange);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "oldserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        // The dispatcher thread takes its daemon flag from the thread that starts it, so start it
        // from a daemon thread: an in-process server never keeps the JVM alive.
        Thread starter = new Thread(http::start, "oldserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws Exception {
        log = !"false".equals(System.getProperty("oldserver.log"));
        OldServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
        Runtime.getRuntime().addShutdownHook(new Thread(server.store::save));
        File data = dataDir();
        System.out.println("oldserver listening on " + server.address()
                + (data == null ? " (data in memory)" : " (data in " + data.getAbsolutePath() + ")"));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- access

    public Store store() {
        return store;
    }

    public Seed seed() {
        return seed;
    }

    public int port() {
        return port;
    }

    /** "http://127.0.0.1:PORT", the address the app's image URLs start with. */
    public String address() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * The full URL of a stored path: a URL stays as it is, "/oldman/img/x.png" gets the address in
     * front, "upload/3.jpg" (relative to /oldman/) gets address + "/oldman/".
     */
    public String url(String stored) {
        if (stored == null || stored.isEmpty()) {
            return "";
        }
        if (stored.startsWith("http://") || stored.startsWith("https://")) {
            return stored;
        }
        return stored.startsWith("/") ? address() + stored : address() + "/oldman/" + stored;
    }

    /** Adds a path; the key is the normalized path, so "/a/b" and "a/b" are one route. */
    public void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    // ---------------------------------------------------------------- envelope

    public static JSONObject ok(Object result) {
        return envelope(200, "成功", result);
    }

    public static JSONObject ok(Object result, String message) {
        return envelope(200, message, result);
    }

    public static JSONObject fail(int code, String message) {
        return envelope(code, message, null);
    }

    public static JSONObject noSession() {
        return fail(100, "登录已失效，请重新登录");
    }

    private static JSONObject envelope(int code, String message, Object result) {
        JSONObject env = new JSONObject(true);
        env.put("code", code);
        env.put("message", message);
        if (result != null) {
            env.put("result", result);
        }
        return env;
    }

    // ---------------------------------------------------------------- requests

    /** One request: the JSON (or form) body, and the files of a multipart one. */
    public static final class Req {
        public final OldServer server;
        public final String method;
        public final String path;
        public final JSONObject body;
        public final List<Part> files;

        Req(OldServer server, String method, String path, JSONObject body, List<Part> files) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.body = body;
            this.files = files;
        }

        public Store store() {
            return server.store;
        }

        public Seed seed() {
            return server.seed;
        }

        /** The first non-empty value among keys, as text; "" when none. */
        public String str(String... keys) {
            for (String k : keys) {
                Object v = body.get(k);
                if (v != null && !String.valueOf(v).isEmpty()) {
                    return String.valueOf(v);
                }
            }
            return "";
        }

        /** The session's user (id under user_id / uid / userId / user, plus token), or null. */
        public JSONObject user() {
            return user(USER_KEYS);
        }

        /** The session's user with the id under one of idKeys, or null. */
        public JSONObject user(String... idKeys) {
            return server.store.sessionUser(str(idKeys), str("token"));
        }
    }

    /** One file of a multipart request. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private void exchange(HttpExchange ex) {
        String method = ex.getRequestMethod();
        String key = normalize(requestPath(ex));
        try {
            byte[] raw = readAll(ex.getRequestBody());
            Handler handler = routes.get(key);
            if (handler == null) {
                if (("GET".equals(method) || "HEAD".equals(method)) && serveFile(ex, key)) {
                    logLine(method, key, 200);
                    return;
                }
                send(ex, 404, fail(404, "没有这个接口：/" + key));
                logLine(method, key, 404);
                return;
            }
            List<Part> files = new ArrayList<>();
            JSONObject body;
            try {
                body = parseBody(ex.getRequestHeaders().getFirst("Content-Type"), raw, files);
            } catch (RuntimeException e) {
                send(ex, 200, fail(400, "请求格式错误"));
                logLine(method, key, 400);
                return;
            }
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (Map.Entry<String, String> e : form(query).entrySet()) {
                    body.putIfAbsent(e.getKey(), e.getValue());
                }
            }
            Req req = new Req(this, method, key, body, Collections.unmodifiableList(files));
            JSONObject env;
            synchronized (store) {
                env = handler.handle(req);
                if (!"GET".equals(method)) {
                    store.save();
                }
            }
            send(ex, 200, env);
            logLine(method, key, env.getIntValue("code"));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, fail(500, "服务器错误：" + e));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    /** The request's path as sent: "//oldman/x" stays a path (URI would take "oldman" for a host). */
    private static String requestPath(HttpExchange ex) {
        String p = ex.getRequestURI().toString();
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        if (p.startsWith("http://") || p.startsWith("https://")) {
            int slash = p.indexOf('/', p.indexOf("//") + 2);
            p = slash < 0 ? "" : p.substring(slash);
        }
        return URLDecoder.decode(p.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void logLine(String method, String key, int code) {
        if (log) {
            System.out.println("oldserver: " + method + " /" + key + " -> " + code);
        }
    }

    /** "/oldman//x/y/" and "oldman/x/y" give "oldman/x/y"; a doubled "oldman/oldman/" is cut. */
    public static String normalize(String path) {
        String p = path == null ? "" : path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        while (p.startsWith("oldman/oldman/")) {
            p = p.substring("oldman/".length());
        }
        return p;
    }

    private static JSONObject parseBody(String contentType, byte[] raw, List<Part> files) {
        JSONObject body = new JSONObject(true);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!m.find()) {
                throw new IllegalArgumentException("no boundary");
            }
            for (Part part : multipart(raw, m.group(1))) {
                if (part.fileName == null) {
                    body.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                } else {
                    files.add(part);
                }
            }
            return body;
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return body;
        }
        if (text.startsWith("{")) {
            return JSON.parseObject(text, Feature.OrderedField);
        }
        body.putAll(form(text));
        return body;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private static List<Part> multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = {'\r', '\n', '\r', '\n'};
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int h = indexOf(body, headEnd, start);
            if (h >= 0 && h <= end) {
                String headers = new String(body, start, h - start, StandardCharsets.UTF_8);
                Matcher name = PART_NAME.matcher(headers);
                Matcher file = PART_FILE.matcher(headers);
                Matcher type = PART_TYPE.matcher(headers);
                parts.add(new Part(name.find() ? name.group(1) : "",
                        file.find() ? file.group(1) : null,
                        type.find() ? type.group(1) : null,
                        Arrays.copyOfRange(body, Math.min(h + 4, end), end)));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- files

    /** Serves "upload/..." from the store and "img/..." from the seed, under any "oldman/" prefix. */
    private boolean serveFile(HttpExchange ex, String key) throws IOException {
        String p = key;
        while (p.startsWith("oldman/")) {
            p = p.substring("oldman/".length());
        }
        byte[] data = null;
        if (p.startsWith("upload/")) {
            File f = store.uploadFile(p);
            data = f == null ? null : Files.readAllBytes(f.toPath());
        } else if (p.startsWith("img/")) {
            data = seed.image(p.substring("img/".length()));
        }
        if (data == null) {
            return false;
        }
        ex.getResponseHeaders().set("Content-Type", mimeType(p));
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
            return true;
        }
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
        return true;
    }

    private static String mimeType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        } else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (p.endsWith(".gif")) {
            return "image/gif";
        } else if (p.endsWith(".webp")) {
            return "image/webp";
        } else if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, JSONObject env) throws IOException {
        byte[] bytes = JSON.toJSONString(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
