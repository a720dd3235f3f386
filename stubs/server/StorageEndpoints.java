// Part of the backend stand-in (stubs/server): file storage behind the Tencent COS stand-in. A
// logged-in user gets temporary upload credentials (Comm/getToken); a PUT with a valid session
// token stores the file under its path, and a GET of that path returns it. It also holds the
// print-service plug-in package that the print screen downloads.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class StorageEndpoints {

    /** Stored files by path. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Long> sessionTokens = new ConcurrentHashMap<>();

    static void register(BackendServer s) throws java.io.IOException {
        StorageEndpoints e = new StorageEndpoints();
        // the records that name a stored file (a document's) read its size here
        s.data.put("storedFiles", e.files);
        e.files.put("/update/android/hp_printservice.apk", SessionEndpoints.zip("plugin.txt", "print service plug-in"));
        s.route("GET", "/api/Comm/getToken", r -> e.token(s, r));
        s.raw("PUT", "*", (r, exchange) -> {
            Long expires = e.sessionTokens.get(String.valueOf(r.header("x-cos-security-token")));
            if (expires == null || expires < System.currentTimeMillis() / 1000) {
                BackendServer.send(exchange, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                return;
            }
            e.files.put(r.path, r.body);
            String etag = FileFeedbackEndpoints.md5(r.body);
            exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
            BackendServer.send(exchange, 200, "text/plain", new byte[0]);
        });
        s.raw("GET", "*", (r, exchange) -> {
            byte[] file = e.files.get(r.path);
            if (file == null) {
                BackendServer.send(exchange, 404, "text/plain", ("no endpoint or file " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                BackendServer.send(exchange, 200, "application/octet-stream", file);
            }
        });
    }

    private Object token(BackendServer s, BackendServer.Request r) {
        if (r.param("token") == null || !s.tokens.containsKey(r.param("token"))) {
            throw new BackendServer.Failure(203, "登录已失效，请重新登录");
        }
        long now = System.currentTimeMillis() / 1000;
        String session = UUID.randomUUID().toString();
        sessionTokens.put(session, now + 1800);
        JSONObject credentials = new JSONObject(true);
        credentials.put("tmpSecretId", "AKID" + UUID.randomUUID().toString().replace("-", ""));
        credentials.put("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
        credentials.put("sessionToken", session);
        JSONObject token = new JSONObject(true);
        token.put("startTime", now);
        token.put("expiredTime", now + 1800);
        token.put("expiration", SessionEndpoints.time((now + 1800) * 1000));
        token.put("requestId", UUID.randomUUID().toString());
        token.put("credentials", credentials);
        JSONArray actions = new JSONArray();
        actions.add("name/cos:PutObject");
        token.put("actions", actions);
        return token;
    }
}
