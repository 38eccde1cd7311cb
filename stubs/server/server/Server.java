package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend on loopback. Every answer is the BaseResp envelope
 * {code, msg, data}; code 0 is success. Unknown paths answer code 404 with msg "no stand-in for
 * <path>" so that gaps show. Start with {@link #start(int)} (0 = free port) or main(args[0] = port).
 */
public final class Server {
    /** Shared with the native stand-in (stubs/crypto_lib): AES key of String.encrypt, XOR key of next/next2. */
    public static final String KEY = "StandInKey16byte";
    public static final int OK = 0;
    public static final int TOKEN_INVALID = 6;
    public static final int NOT_ENOUGH_COINS = 5100;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A request as the handlers see it: path, JSON body (or empty object), query, token, caller. */
    public static final class Req {
        public String path;
        public JsonObject body = new JsonObject();
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> headers = new HashMap<>();
        public String rawBody = "";
        public State.User user;

        public String str(String key, String def) {
            if (query.containsKey(key)) return query.get(key);
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int def) {
            String s = str(key, null);
            try {
                return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonObject param() {
            JsonElement p = body.get("param");
            return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        }
    }

    /** Thrown by handlers to answer an error envelope. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private final HttpServer http;
    final WsServer ws;
    public final State state = new State();
    final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Paths called, in order (tests read it). */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        ws = new WsServer(this);
        SystemApi.register(this);
        UserApi.register(this);
        MediaApi.register(this);
        ImApi.register(this);
        ActivityApi.register(this);
        FileApi.register(this);
        MineApi.register(this);
        LotteryApi.register(this);
        AiApi.register(this);
        StreamApi.register(this);
    }

    public static Server start(int port) {
        try {
            Server s = new Server(port);
            s.state.seed(s.url());
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base URL with trailing slash, e.g. http://127.0.0.1:8686/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        ws.stop();
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] file = state.files.get(path);
        if (file != null) {
            serveFile(ex, file);
            return;
        }
        // The IM client uses the "front/" base for some calls
        req.path = path.startsWith("front/") && !routes.containsKey(path) ? path.substring(6) : path;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                req.query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        req.rawBody = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String ct = req.headers.getOrDefault("content-type", "");
        if (!ct.startsWith("multipart") && req.rawBody.trim().startsWith("{")) {
            try {
                req.body = JsonParser.parseString(req.rawBody).getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
        }
        Map<String, Object> env = new LinkedHashMap<>();
        synchronized (state) {
            calls.add(req.path);
            req.user = state.byToken(req.headers.getOrDefault("token", ""));
            Handler h = routes.get(req.path);
            try {
                if (h == null) throw new Fail(404, "no stand-in for " + req.path);
                Object data = h.handle(req);
                env.put("code", OK);
                env.put("msg", "success");
                env.put("desc", "");
                env.put("data", data);
            } catch (Fail f) {
                env.put("code", f.code);
                env.put("msg", f.getMessage());
                env.put("desc", "");
                env.put("data", JsonNull.INSTANCE);
            } catch (Exception e) {
                env.put("code", 500);
                env.put("msg", String.valueOf(e));
                env.put("desc", "");
                env.put("data", JsonNull.INSTANCE);
            }
        }
        byte[] out;
        if (req.path.endsWith(".config")) {
            Object data = env.get("data");
            out = String.valueOf(data).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        } else {
            out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A served file, whole or the part a "Range: bytes=a-[b]" header asks for (players resume and seek so). */
    private static void serveFile(HttpExchange ex, byte[] file) throws IOException {
        int from = 0, to = file.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", 2);
            from = Integer.parseInt(ends[0].trim());
            if (ends.length > 1 && !ends[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(ends[1].trim()));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
            status = 206;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", ex.getRequestURI().getPath().endsWith(".apk")
                ? "application/vnd.android.package-archive" : "application/octet-stream");
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(file, from, to - from + 1);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) bo.write(b, 0, n);
        return bo.toByteArray();
    }

    // ------------------------------------------------------------------ crypto shared with the app

    /** Reverses the app's String.encrypt(key): Base64, AES/ECB/PKCS5Padding. */
    public static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(400, "undecryptable body");
        }
    }

    /** What the app's Test3.next/next2 decode: bytes XOR the key, then Base64 for transport. */
    public static String encode(String plain) {
        byte[] b = plain.getBytes(StandardCharsets.UTF_8);
        byte[] k = KEY.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] ^= k[i % k.length];
        return Base64.getEncoder().encodeToString(b);
    }

    // ------------------------------------------------------------------ helpers for handlers

    static State.User needUser(Req req) {
        if (req.user == null) throw new Fail(TOKEN_INVALID, "token invalid");
        return req.user;
    }

    /** PageData {dataList,total,size,current} of the 1-based page (page 0 counts as 1). */
    static Map<String, Object> page(List<?> all, int page, int size) {
        if (size <= 0) size = 10;
        if (page <= 0) page = 1;
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dataList", new ArrayList<>(all.subList(from, to)));
        m.put("total", all.size());
        m.put("size", size);
        m.put("current", page);
        return m;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        Server s = start(port);
        System.out.println("server stand-in at " + s.url());
        Thread.currentThread().join();
    }
}
