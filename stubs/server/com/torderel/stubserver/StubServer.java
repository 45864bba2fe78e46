package com.torderel.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's backend. One HttpServer on 127.0.0.1; every path prefix of AppConfig
 * (base/, api/, live/, course/, uc/, h5/) and the SDK's partner-sdk/ is answered from the state in
 * {@link Store}, seeded from seed.json next to this class.
 */
public class StubServer {

    /** A handler reads the request and the store and gives back the "result"/"data" value. */
    interface Handler {
        Object handle(Req r);
    }

    /** The servers started in this JVM and not stopped. */
    private static final java.util.List<StubServer> RUNNING = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final HttpServer http;
    final Store store;
    /** Routes by path without the leading slash, e.g. "api/operator/v1/login". */
    private final Map<String, Handler> routes = new HashMap<>();
    /** Routes whose last segment carries a value, e.g. "base/sn_status/" + sn. */
    private final TreeMap<String, Handler> prefixRoutes = new TreeMap<>();

    private StubServer(int port) throws IOException {
        store = Store.load();
        AccountApi.register(this);
        HomeApi.register(this);
        MerchantApi.register(this);
        TeamApi.register(this);
        WalletApi.register(this);
        StudyApi.register(this);
        SdkApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // Several requests at once (a slow download must not hold the others up).
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        RUNNING.add(this);
        log("listening on http://127.0.0.1:" + port() + "/");
    }

    /** Starts the server; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
    }

    /** Puts the state back to the seed's (sessions and codes dropped). */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
        log("state reset to the seed");
    }

    /**
     * Resets every server running in this JVM. For tests whose code runs in another class loader:
     * {@code ClassLoader.getSystemClassLoader().loadClass("com.torderel.stubserver.StubServer")
     * .getMethod("resetAll").invoke(null)}.
     */
    public static void resetAll() {
        for (StubServer s : RUNNING) {
            s.reset();
        }
    }

    /** The last SMS code "sent" to this mobile, or null. Same value as the log line. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** The store, for tests that look at what a request changed. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
    }

    static void log(String msg) {
        System.out.println("[stub-server] " + msg);
        System.out.flush();
    }

    void on(String path, Handler h) {
        if (path.endsWith("/")) {
            prefixRoutes.put(path, h);
        } else {
            routes.put(path, h);
        }
    }

    private Handler route(String path) {
        Handler h = routes.get(path);
        if (h != null) {
            return h;
        }
        for (Map.Entry<String, Handler> e : prefixRoutes.descendingMap().entrySet()) {
            if (path.startsWith(e.getKey()) || (path + "/").equals(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("files/")) {
                byte[] data;
                int delay;
                synchronized (store) {
                    data = store.files.get(path.substring(6));
                    delay = store.fileDelays.getOrDefault(path.substring(6), 0);
                }
                if (data == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                // "Range: bytes=N-" resumes a download from byte N.
                String range = ex.getRequestHeaders().getFirst("Range");
                if (range != null && range.matches("bytes=\\d+-\\d*")) {
                    int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
                    if (from < data.length) {
                        byte[] part = java.util.Arrays.copyOfRange(data, from, data.length);
                        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
                        sendFile(ex, 206, part, delay);
                        return;
                    }
                }
                ex.getResponseHeaders().set("Accept-Ranges", "bytes");
                sendFile(ex, 200, data, delay);
                return;
            }
            if (path.startsWith("h5/")) {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + path.substring(3)
                        + "</title></head><body></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean sdk = path.startsWith("partner-sdk/");
            Handler h = route(path);
            if (h == null) {
                log("404 " + path);
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(this, ex, path, body);
            JsonObject out;
            synchronized (store) {
                try {
                    Object result = h.handle(r);
                    if (result instanceof Raw) {
                        out = ((Raw) result).body;
                    } else {
                        out = sdk ? sdkOk(toJson(result)) : ok(toJson(result));
                    }
                } catch (ApiError e) {
                    out = sdk ? sdkFail(e) : fail(e);
                }
            }
            log(ex.getRequestMethod() + " /" + path + " " + abbreviate(r.p.toString()) + " -> " + abbreviate(out.toString()));
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("500 " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String abbreviate(String s) {
        return s.length() > 400 ? s.substring(0, 400) + "…" : s;
    }

    static JsonElement toJson(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        if (o instanceof JsonElement) {
            return (JsonElement) o;
        }
        if (o instanceof String) {
            return new JsonPrimitive((String) o);
        }
        if (o instanceof Number) {
            return new JsonPrimitive((Number) o);
        }
        if (o instanceof Boolean) {
            return new JsonPrimitive((Boolean) o);
        }
        return Store.GSON.toJsonTree(o);
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", 0);
        o.addProperty("errorNo", "");
        o.addProperty("errorInfo", "");
        o.add("result", result);
        return o;
    }

    private static JsonObject fail(ApiError e) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", 1);
        o.addProperty("errorNo", e.no);
        o.addProperty("errorInfo", e.info);
        return o;
    }

    private static JsonObject sdkOk(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("returnCode", "PN-0000");
        o.addProperty("returnMsg", "成功");
        o.add("data", data);
        return o;
    }

    private static JsonObject sdkFail(ApiError e) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("returnCode", "PN-" + e.no);
        o.addProperty("returnMsg", e.info);
        o.addProperty("errorMessage", e.info);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
        ex.close();
    }

    /** A file, in 16 KB pieces with delayMs between them when the seed makes it a slow one. */
    private static void sendFile(HttpExchange ex, int status, byte[] data, int delayMs) throws IOException {
        if (delayMs <= 0) {
            send(ex, status, "application/octet-stream", data);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            for (int off = 0; off < data.length; off += 16384) {
                os.write(data, off, Math.min(16384, data.length - off));
                os.flush();
                Thread.sleep(delayMs);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    static String urlDecode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A whole response body, for the few answers whose fields stand beside returnCode. */
    static final class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }

        /** A success body with extra top-level fields next to "result". */
        static Raw of(Object result, String key, Object value) {
            JsonObject o = ok(toJson(result));
            o.add(key, toJson(value));
            return new Raw(o);
        }
    }

    /** A refused request: returnCode 1 with errorNo/errorInfo (SDK: returnCode "PN-"+no). */
    static final class ApiError extends RuntimeException {
        final String no;
        final String info;

        ApiError(String no, String info) {
            super(no + " " + info);
            this.no = no;
            this.info = info;
        }
    }

    static ApiError error(String no, String info) {
        return new ApiError(no, info);
    }

    /** Parses a JSON text, or null when it is not JSON. */
    static JsonElement parse(String s) {
        try {
            return new JsonParser().parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
