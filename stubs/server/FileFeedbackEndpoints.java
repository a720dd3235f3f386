// Part of the backend stand-in (stubs/server): the knowledge platform's shared files (list,
// chunked upload, file bytes) and the problem feedback (list, info, add, reply, finish). Records
// live in memory, seeded from code: each unit gets the same starting folders and files on its first
// listing, and user 1001 has one answered feedback.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class FileFeedbackEndpoints {

    /** Where shared files are served: the app's "http://files.example//Resources/FileShare/" + unit + url. */
    private static final String SHARE_PREFIX = "/Resources/FileShare/";

    private final BackendServer server;
    /** Unit id -> root entries (NewFileBean shape). */
    private final Map<String, JSONArray> shares = new ConcurrentHashMap<>();
    /** Upload id -> shared-file upload in progress or done: name, size, bytes. */
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final JSONArray feedbacks = new JSONArray();
    private final AtomicInteger ids = new AtomicInteger(100);

    private static final class Upload {
        String id;
        String name;
        long totalSize;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    }

    private FileFeedbackEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer s) {
        FileFeedbackEndpoints e = new FileFeedbackEndpoints(s);
        e.seedFeedback();
        s.route("GET", "/api/fileshare/filelist", e::fileList);
        s.route("POST", "/api/fileshare/uploadfile", e::shareUpload);
        s.route("GET", "/api/feedback/feedbackList", e::feedbackList);
        s.route("GET", "/api/feedback/feedbackInfo", e::feedbackInfo);
        s.route("POST", "/api/feedback/feedbackAdd", e::feedbackAdd);
        s.route("POST", "/api/feedback/feedbackReply", e::feedbackReply);
        s.route("POST", "/api/feedback/feedbackFinish", e::feedbackFinish);
    }

    // ---- shared files

    private Object fileList(BackendServer.Request r) {
        return share(required(r, "sUnitId"));
    }

    private JSONArray share(String unit) {
        return shares.computeIfAbsent(unit, u -> {
            JSONArray root = new JSONArray();
            JSONObject safety = folder("安全资料", "/安全资料");
            addFile(u, safety, "安全生产管理制度.pdf", "%PDF-1.4 安全生产管理制度".getBytes(StandardCharsets.UTF_8));
            addFile(u, safety, "高处作业规范.doc", "高处作业规范".getBytes(StandardCharsets.UTF_8));
            JSONObject quality = folder("质量资料", "/质量资料");
            addFile(u, quality, "混凝土验收标准.xlsx", "混凝土验收标准".getBytes(StandardCharsets.UTF_8));
            root.add(safety);
            root.add(quality);
            JSONObject holder = folder("", "");
            holder.put("subEntries", root);
            addFile(u, holder, "通讯录.txt", "项目部通讯录".getBytes(StandardCharsets.UTF_8));
            addFile(u, holder, "GB50300-2013.pdf", "%PDF-1.4 建筑工程施工质量验收统一标准".getBytes(StandardCharsets.UTF_8));
            return root;
        });
    }

    private static JSONObject folder(String name, String url) {
        JSONObject folder = new JSONObject(true);
        folder.put("name", name);
        folder.put("url", url);
        folder.put("isDirectory", 1);
        folder.put("subEntries", new JSONArray());
        return folder;
    }

    /** Adds a file under a folder entry and serves its bytes at the download address. */
    private void addFile(String unit, JSONObject folder, String name, byte[] bytes) {
        String url = folder.getString("url") + "/" + name;
        JSONObject file = new JSONObject(true);
        file.put("name", name);
        file.put("url", url);
        file.put("isDirectory", 0);
        file.put("filesize", bytes.length);
        file.put("filetype", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        file.put("md5", md5(bytes));
        file.put("uploader", "管理员");
        file.put("uploadtime", SessionEndpoints.time(System.currentTimeMillis()));
        file.put("subEntries", new JSONArray());
        JSONArray entries = folder.getJSONArray("subEntries");
        for (int i = 0; i < entries.size(); i++) {
            if (url.equals(entries.getJSONObject(i).getString("url"))) {
                entries.remove(i);
                break;
            }
        }
        entries.add(file);
        serve(SHARE_PREFIX + unit + url, bytes);
        // The app's address has "//Resources/..." and the HTTP server reads "//Resources" as a host.
        serve(SHARE_PREFIX.substring("/Resources".length()) + unit + url, bytes);
    }

    private void serve(String path, byte[] bytes) {
        server.raw("GET", path, (r, exchange) -> BackendServer.send(exchange, 200, "application/octet-stream", bytes));
    }

    /** Chunked upload into a unit's folder (sUnit, sPath); the file is listed once all bytes came. */
    private Object shareUpload(BackendServer.Request r) {
        sessionUser(r);
        Upload upload = chunk(r);
        if (upload.bytes.size() >= upload.totalSize) {
            String path = required(r, "sPath");
            JSONObject folder = findFolder(share(required(r, "sUnit")), path);
            if (folder == null) {
                throw new BackendServer.Failure(1, "目录不存在");
            }
            addFile(required(r, "sUnit"), folder, upload.name, upload.bytes.toByteArray());
        }
        return bean(upload);
    }

    /** The folder entry for a path ("/" is the root); null when there is none. */
    private static JSONObject findFolder(JSONArray root, String path) {
        JSONObject holder = folder("", "");
        holder.put("subEntries", root);
        if ("/".equals(path) || path.isEmpty()) {
            return holder;
        }
        JSONObject current = holder;
        for (String part : path.substring(1).split("/")) {
            JSONObject next = null;
            for (Object o : current.getJSONArray("subEntries")) {
                JSONObject entry = (JSONObject) o;
                if (entry.getIntValue("isDirectory") == 1 && part.equals(entry.getString("name"))) {
                    next = entry;
                }
            }
            if (next == null) {
                return null;
            }
            current = next;
        }
        return current;
    }

    /** Appends one chunk (fileData, base64) to the upload named by fileId, or starts a new one. */
    private Upload chunk(BackendServer.Request r) {
        String fileId = r.param("fileId");
        Upload upload = fileId == null || fileId.isEmpty() ? null : uploads.get(fileId);
        if (upload == null) {
            upload = new Upload();
            upload.id = String.valueOf(ids.incrementAndGet());
            upload.name = required(r, "fileName");
            upload.totalSize = Long.parseLong(required(r, "totalSize"));
            uploads.put(upload.id, upload);
        }
        String data = r.param("fileData");
        if (data == null) {
            throw new BackendServer.Failure(1, "文件内容为空");
        }
        upload.bytes.writeBytes(Base64.getDecoder().decode(data));
        return upload;
    }

    private static JSONObject bean(Upload upload) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", upload.id);
        bean.put("fileName", upload.name);
        return bean;
    }

    // ---- feedback

    private void seedFeedback() {
        JSONObject user = server.user("1001");
        JSONObject feedback = newFeedback(user, "安全检查页面提交后照片不显示", new JSONArray());
        feedback.put("time", "2026-12-01 09:30:00");
        JSONObject reply = new JSONObject(true);
        reply.put("id", String.valueOf(ids.incrementAndGet()));
        reply.put("remark", "已修复，请更新到最新版本后再试");
        reply.put("time", "2026-12-02 10:00:00");
        reply.put("files", new JSONArray());
        feedback.getJSONArray("reply").add(reply);
        feedback.put("status", 4);
    }

    private JSONObject newFeedback(JSONObject user, String remark, JSONArray files) {
        JSONObject feedback = new JSONObject(true);
        feedback.put("id", String.valueOf(ids.incrementAndGet()));
        feedback.put("remark", remark);
        feedback.put("time", SessionEndpoints.time(System.currentTimeMillis()));
        feedback.put("status", 3);
        feedback.put("userId", user.getString("userId"));
        feedback.put("files", files);
        feedback.put("reply", new JSONArray());
        feedbacks.add(0, feedback);
        return feedback;
    }

    private Object feedbackList(BackendServer.Request r) {
        JSONObject user = sessionUser(r);
        String key = r.param("sKey") == null ? "" : r.param("sKey");
        int page = Integer.parseInt(r.param("iPage") == null ? "1" : r.param("iPage"));
        int size = Integer.parseInt(r.param("iPageSize") == null ? "20" : r.param("iPageSize"));
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : feedbacks) {
            JSONObject f = (JSONObject) o;
            if (user.getString("userId").equals(f.getString("userId")) && f.getString("remark").contains(key)) {
                mine.add(f);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < mine.size() && i < page * size; i++) {
            JSONObject f = mine.get(i);
            JSONObject item = new JSONObject(true);
            item.put("id", f.getString("id"));
            item.put("remark", f.getString("remark"));
            item.put("time", f.getString("time"));
            item.put("status", f.getIntValue("status"));
            JSONArray files = f.getJSONArray("files");
            item.put("pic", files.isEmpty() ? "" : files.getJSONObject(0).getString("url"));
            item.put("user", userBean(f));
            list.add(item);
        }
        return list;
    }

    private Object feedbackInfo(BackendServer.Request r) {
        sessionUser(r);
        JSONObject f = feedback(r);
        JSONObject detail = new JSONObject(true);
        detail.put("id", f.getString("id"));
        detail.put("remark", f.getString("remark"));
        detail.put("time", f.getString("time"));
        detail.put("status", f.getIntValue("status"));
        detail.put("account", "");
        detail.put("password", "");
        detail.put("files", f.getJSONArray("files"));
        detail.put("reply", f.getJSONArray("reply"));
        JSONObject user = userBean(f);
        user.put("status", f.getIntValue("status"));
        user.put("time", f.getString("time"));
        detail.put("user", user);
        return detail;
    }

    private Object feedbackAdd(BackendServer.Request r) {
        JSONObject user = sessionUser(r);
        return newFeedback(user, required(r, "sRemark"), files(r)).getString("id");
    }

    /** A reply adds to the feedback and waits for an answer again (待回复). */
    private Object feedbackReply(BackendServer.Request r) {
        sessionUser(r);
        JSONObject f = feedback(r);
        if (f.getIntValue("status") == 1) {
            throw new BackendServer.Failure(1, "反馈已完结");
        }
        JSONObject reply = new JSONObject(true);
        reply.put("id", String.valueOf(ids.incrementAndGet()));
        reply.put("remark", required(r, "sRemark"));
        reply.put("time", SessionEndpoints.time(System.currentTimeMillis()));
        reply.put("files", files(r));
        f.getJSONArray("reply").add(reply);
        f.put("status", 3);
        return reply.getString("id");
    }

    private Object feedbackFinish(BackendServer.Request r) {
        sessionUser(r);
        JSONObject f = feedback(r);
        f.put("status", 1);
        return f.getString("id");
    }

    private JSONObject feedback(BackendServer.Request r) {
        JSONObject f = SessionEndpoints.find(feedbacks, "id", required(r, "sId"));
        if (f == null) {
            throw new BackendServer.Failure(1, "反馈不存在");
        }
        return f;
    }

    /**
     * aFiles: the ids of block uploads (SafetyEndpoints' fileManage/UploadFileBlock) -> files
     * {id, name, url}; each file is served at its url, the address FileUrlBuilder makes of it.
     */
    private JSONArray files(BackendServer.Request r) {
        JSONArray files = new JSONArray();
        String value = r.param("aFiles");
        if (value == null || value.isEmpty()) {
            return files;
        }
        JSONObject uploaded = server.data.getJSONObject("uploadedFiles");
        JSONObject names = server.data.getJSONObject("uploadedFileNames");
        for (Object o : JSON.parseArray(value)) {
            String id = String.valueOf(o);
            if (uploaded == null || !uploaded.containsKey(id) || names == null) {
                throw new BackendServer.Failure(1, "附件不存在");
            }
            JSONObject file = new JSONObject(true);
            file.put("id", id);
            file.put("name", names.getString(id));
            file.put("url", "/upload/" + id + "/" + names.getString(id));
            serve(file.getString("url"), uploaded.getBytes(id));
            files.add(file);
        }
        return files;
    }

    private JSONObject userBean(JSONObject feedback) {
        JSONObject user = server.user(feedback.getString("userId"));
        JSONObject bean = new JSONObject(true);
        bean.put("id", user.getString("userId"));
        bean.put("name", user.getString("userName"));
        bean.put("org", "");
        bean.put("picture", user.getString("picture"));
        return bean;
    }

    // ---- helpers

    private JSONObject sessionUser(BackendServer.Request r) {
        return server.user(server.userId(r));
    }

    private static String required(BackendServer.Request r, String name) {
        String value = r.param(name);
        if (value == null) {
            throw new BackendServer.Failure(1, "缺少参数 " + name);
        }
        return value;
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
