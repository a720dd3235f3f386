// Stand-in for the app's backend (the real server can't be had): a plain Java HTTP server on
// 127.0.0.1 that keeps its records in memory, seeded from stubs/server/seed.json, and answers in
// the JSON shapes the app's beans read ({"code":0,"msg":"","data":...}).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes: {@link #route} for the RetrofitClient paths (e.g. "GET", "/api/orgManage/orgList"; a
 * trailing "/*" takes one path segment as {@link Request#tail}), {@link #action} for the
 * ApiClient2 "?action=" services, {@link #raw} for answers that are not a Result. Each feature
 * adds its endpoints in a class of its own, registered in the constructor.
 */
public final class BackendServer {

    /** Answers one request; returns the Result's data, or throws {@link Failure}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Answers one request with its own status, type and bytes. */
    public interface RawHandler {
        void handle(Request request, HttpExchange exchange) throws Exception;
    }

    /** A Result with a non-zero code. */
    public static final class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        /** Query, form and JSON-body parameters together. */
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;
        public String tail;

        Request(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, RawHandler> raws = new ConcurrentHashMap<>();
    /** The records, as read from the seed file and changed by the requests. */
    public final JSONObject data;
    /** Log-in token -> user id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** The user id of the request's log-in token (header s_tk); refused when there is none. */
    String userId(Request r) {
        String token = r.header("s_tk");
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            throw new Failure(203, "登录已失效，请重新登录");
        }
        return userId;
    }

    /** The user whose numeric userId or long userGuid is the id (the app carries either); null when none. */
    JSONObject user(String id) {
        for (Object o : data.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getString("userId").equals(id) || user.getString("userGuid").equals(id)) {
                return user;
            }
        }
        return null;
    }

    private BackendServer(int port) throws IOException {
        data = JSON.parseObject(new String(readSeed(), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // Handlers may call the stand-in itself (OCR reads the stored image back): one thread each.
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        SessionEndpoints.register(this);
        StorageEndpoints.register(this);
        ProfileEndpoints.register(this);
        SafetyEndpoints.register(this);
        CheckDetailEndpoints.register(this);
        FileFeedbackEndpoints.register(this);
        QualityEndpoints.register(this);
        OfficeEndpoints.register(this);
        PunishEndpoints.register(this);
        EventEndpoints.register(this);
        RefundEndpoints.register(this);
        SystemEndpoints.register(this);
        PlanEndpoints.register(this);
        http.start();
    }

    /** Starts a server with fresh seed data; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** scheme://host:port, the value for the backend.url setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method.toUpperCase() + " " + path.toLowerCase(), handler);
    }

    /** The handler routed at a path, so a later feature can hand on the requests it does not serve. */
    public Handler handler(String method, String path) {
        return routes.get(method.toUpperCase() + " " + path.toLowerCase());
    }

    public void action(String name, Handler handler) {
        routes.put("ACTION " + name.toLowerCase(), handler);
    }

    public void raw(String method, String path, RawHandler handler) {
        raws.put(method.toUpperCase() + " " + path.toLowerCase(), handler);
    }

    private static byte[] readSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        File file = new File(System.getProperty("user.dir"), "stubs/server/seed.json");
        return Files.readAllBytes(file.toPath());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = parse(exchange);
            String key = request.method + " " + request.path.toLowerCase();
            String action = request.param("action");
            Handler handler = action != null ? routes.get("ACTION " + action.toLowerCase()) : routes.get(key);
            if (handler == null && action == null && key.lastIndexOf('/') > 0) {
                handler = routes.get(key.substring(0, key.lastIndexOf('/')) + "/*");
                request.tail = request.path.substring(request.path.lastIndexOf('/') + 1);
            }
            RawHandler raw = raws.get(key);
            if (raw == null && key.lastIndexOf('/') > 0) {
                raw = raws.get(key.substring(0, key.lastIndexOf('/')) + "/*");
            }
            if (raw == null && handler == null) {
                raw = raws.get(request.method + " *");
            }
            if (raw != null) {
                raw.handle(request, exchange);
            } else if (handler != null) {
                JSONObject result = new JSONObject(true);
                // one JSON handler at a time, as a database's transactions would keep the stored lists whole
                try {
                    Object out;
                    synchronized (this) {
                        out = handler.handle(request);
                    }
                    result.put("code", 0);
                    result.put("msg", "");
                    result.put("data", out);
                } catch (Failure f) {
                    result.put("code", f.code);
                    result.put("msg", f.getMessage());
                }
                send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", ("no endpoint " + key).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        Request request = new Request(exchange.getRequestMethod().toUpperCase(), exchange.getRequestURI().getPath(), body.toByteArray());
        for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        decode(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.header("content-type");
        String text = new String(request.body, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/json") && text.trim().startsWith("{")) {
            for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
                request.params.put(e.getKey(), e.getValue() == null ? null
                        : e.getValue() instanceof String ? (String) e.getValue() : JSON.toJSONString(e.getValue()));
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(text, request.params);
        }
        return request;
    }

    private static void decode(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
