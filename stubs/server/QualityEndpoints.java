// Part of the backend stand-in (stubs/server): quality work. The three record kinds of the
// "?action=" services (verifies = 质量验收 VerifyService, norms = 技术标准 NormsService, projects =
// 样板工程 ProjectService) with their lists (mine, public, to audit, search), details, edit, agree,
// back, void and delete; the specialty (category) tree and its update time (SpecialtyService); the
// picture and Word uploads (UploadService); and the statistics page the app shows in a WebView.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class QualityEndpoints {

    /** Record states (QualityDetailEntity.status): 1 pending, 2 approved, 3 sent back or void. */
    static final int PENDING = 1, APPROVED = 2, CLOSED = 3;

    private static final String[][] KINDS = {{"Verify", "verifies"}, {"Norms", "norms"}, {"Project", "projects"}};

    private final BackendServer server;
    private final JSONObject data;
    private final AtomicInteger ids = new AtomicInteger(100);

    private QualityEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
    }

    static void register(BackendServer s) {
        QualityEndpoints e = new QualityEndpoints(s);
        e.seed();
        for (String[] kind : KINDS) {
            String name = kind[0];
            String records = kind[1];
            s.action(name + "ListByMy", r -> e.list(records, r, "my"));
            s.action(name + "ListByPublic", r -> e.list(records, r, "public"));
            s.action(name + "ListByAudit", r -> e.list(records, r, "audit"));
            s.action(name + "ListBySearch", r -> e.list(records, r, "search"));
            s.action(name + "Details", r -> e.detail(e.record(records, r), r.param("userid")));
            s.action("Edit" + name, r -> e.edit(records, r));
            s.action("Agreed" + name, r -> e.agree(records, r));
            s.action("Back" + name, r -> e.back(records, r));
            s.action("Void" + name, r -> e.voidRecord(records, r));
            s.action("Del" + name, r -> e.delete(records, r));
        }
        s.action("GetSpecialty", r -> e.data.getJSONArray("specialties"));
        s.action("GetSpecialtyUpdatetime", r -> e.data.getString("specialtyUpdated"));
        s.action("UploadPic", e::upload);
        s.action("UploadSignPic", e::upload);
        s.action("UploadWord", e::upload);
        s.action("UploadFileconfirm", e::upload);
        s.raw("GET", "/Client/Count_Mobile.html", e::statistics);
        s.raw("GET", "/upload/*", (r, exchange) -> {
            JSONObject uploads = e.data.getJSONObject("uploads");
            String content = uploads == null ? null : uploads.getString(r.path.substring(r.path.lastIndexOf('/') + 1));
            BackendServer.send(exchange, content == null ? 404 : 200, "application/octet-stream",
                    content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---- seed: the category tree and a few records of each kind

    private void seed() {
        JSONArray specialties = new JSONArray();
        specialties.add(specialty(1, "土建", 0));
        specialties.add(specialty(2, "安装", 0));
        specialties.add(specialty(11, "主体结构", 1));
        specialties.add(specialty(12, "地基与基础", 1));
        specialties.add(specialty(21, "", 2));
        specialties.add(specialty(111, "混凝土结构", 11));
        specialties.add(specialty(112, "砌体结构", 11));
        specialties.add(specialty(121, "桩基础", 12));
        specialties.add(specialty(211, "给排水", 21));
        data.put("specialties", specialties);
        data.put("specialtyUpdated", SessionEndpoints.time(System.currentTimeMillis()));

        JSONArray verifies = new JSONArray();
        verifies.add(seedRecord(1, "三层楼板钢筋验收", "1001", "1002", APPROVED, 1, 11, 111));
        verifies.add(seedRecord(2, "二层柱模板验收", "1002", "1001", PENDING, 1, 11, 112));
        data.put("verifies", verifies);
        JSONArray norms = new JSONArray();
        norms.add(seedRecord(3, "混凝土浇筑技术标准", "1001", "1002", APPROVED, 1, 11, 111));
        norms.add(seedRecord(4, "桩基施工技术标准", "1002", "1001", PENDING, 1, 12, 121));
        data.put("norms", norms);
        JSONArray projects = new JSONArray();
        projects.add(seedRecord(5, "砌体样板间", "1001", "1002", APPROVED, 1, 11, 112));
        projects.add(seedRecord(6, "给排水样板", "1002", "1001", PENDING, 2, 21, 211));
        data.put("projects", projects);
    }

    private static JSONObject specialty(int id, String name, int fatherid) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        o.put("fatherid", fatherid);
        o.put("path", "");
        o.put("indexid", id);
        return o;
    }

    private JSONObject seedRecord(int id, String title, String userId, String auditorId, int status,
                                  int specialtyid, int subunitid, int branchid) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("userid", userId);
        o.put("createtime", SessionEndpoints.time(System.currentTimeMillis() - 86400000L * (10 - id)));
        o.put("title", title);
        o.put("project", "城东项目部");
        o.put("specialtyid", specialtyid);
        o.put("subunitid", subunitid);
        o.put("branchid", branchid);
        o.put("auditorid", Integer.parseInt(auditorId));
        o.put("isat", 0);
        o.put("status", status);
        o.put("isvoid", 0);
        o.put("filelist", new JSONArray());
        o.put("imglist", new JSONArray());
        JSONArray audits = new JSONArray();
        if (status == APPROVED) {
            audits.add(audit(auditorId, 1, ""));
        }
        o.put("auditlist", audits);
        o.put("todo", todo(o));
        return o;
    }

    private JSONObject audit(String userId, int status, String reason) {
        JSONObject a = new JSONObject(true);
        a.put("userId", Integer.parseInt(userId));
        a.put("userName", userName(userId));
        a.put("time", SessionEndpoints.time(System.currentTimeMillis()));
        a.put("status", status);
        a.put("backreason", reason);
        return a;
    }

    /** Who has the record waiting: the auditor while it is pending. */
    private static JSONArray todo(JSONObject o) {
        JSONArray todo = new JSONArray();
        if (o.getIntValue("status") == PENDING) {
            todo.add(o.getString("auditorid"));
        }
        return todo;
    }

    // ---- lists

    private Object list(String records, BackendServer.Request r, String which) {
        String userId = r.param("userid");
        String key = r.param("key");
        int branch = r.param("branchid") == null ? 0 : Integer.parseInt(r.param("branchid"));
        JSONArray list = new JSONArray();
        JSONArray all = data.getJSONArray(records);
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject o = all.getJSONObject(i);
            boolean take;
            switch (which) {
                case "my":
                    take = o.getString("userid").equals(userId);
                    break;
                case "public":
                    take = o.getIntValue("status") == APPROVED;
                    break;
                case "audit":
                    take = o.getString("auditorid").equals(userId) && o.getIntValue("status") == PENDING;
                    break;
                default:
                    take = (key == null || key.isEmpty() || o.getString("title").contains(key))
                            && (branch <= 0 || o.getIntValue("branchid") == branch
                            || o.getIntValue("subunitid") == branch || o.getIntValue("specialtyid") == branch);
            }
            if (take) {
                list.add(item(o));
            }
        }
        return list;
    }

    private JSONObject item(JSONObject o) {
        JSONObject item = new JSONObject(true);
        item.put("id", o.getIntValue("id"));
        item.put("title", o.getString("title"));
        item.put("createtime", o.getString("createtime"));
        item.put("userpic", user(o.getString("userid")).getString("picture"));
        item.put("size", o.getJSONArray("filelist").size() + o.getJSONArray("imglist").size());
        item.put("status", statusText(o));
        return item;
    }

    private static String statusText(JSONObject o) {
        switch (o.getIntValue("status")) {
            case PENDING:
                return "待审批";
            case APPROVED:
                return "已审批";
            default:
                return o.getIntValue("isvoid") == 0 ? "退回" : "已作废";
        }
    }

    // ---- detail

    private JSONObject record(String records, BackendServer.Request r) {
        JSONObject o = SessionEndpoints.find(data.getJSONArray(records), "id", r.param("id"));
        if (o == null) {
            throw new BackendServer.Failure(1, "记录不存在");
        }
        return o;
    }

    private Object detail(JSONObject o, String userId) {
        JSONObject d = new JSONObject(true);
        JSONObject creator = user(o.getString("userid"));
        d.put("id", o.getIntValue("id"));
        d.put("userpic", creator.getString("picture"));
        d.put("username", creator.getString("userName"));
        d.put("createtime", o.getString("createtime"));
        d.put("title", o.getString("title"));
        d.put("project", o.getString("project"));
        d.put("status", o.getIntValue("status"));
        d.put("isvoid", o.getIntValue("isvoid"));
        d.put("isat", o.getIntValue("isat"));
        d.put("specialtyid", o.getIntValue("specialtyid"));
        d.put("subunitid", o.getIntValue("subunitid"));
        d.put("branchid", o.getIntValue("branchid"));
        d.put("specialty", specialtyName(o.getIntValue("specialtyid")));
        d.put("subunit", specialtyName(o.getIntValue("subunitid")));
        d.put("branch", specialtyName(o.getIntValue("branchid")));
        d.put("auditorid", o.getIntValue("auditorid"));
        d.put("auditorname", userName(o.getString("auditorid")));
        d.put("filelist", o.getJSONArray("filelist"));
        d.put("imglist", o.getJSONArray("imglist"));
        d.put("auditlist", o.getJSONArray("auditlist"));
        boolean mine = o.getString("userid").equals(userId);
        int status = o.getIntValue("status");
        JSONObject buttons = new JSONObject(true);
        buttons.put("audit", status == PENDING && o.getString("auditorid").equals(userId) ? 1 : 0);
        buttons.put("edit", mine && (status == PENDING || status == CLOSED && o.getIntValue("isvoid") == 0) ? 1 : 0);
        buttons.put("cancel", mine && status != CLOSED ? 1 : 0);
        buttons.put("delete", mine && status != APPROVED ? 1 : 0);
        d.put("butstate", buttons);
        return d;
    }

    // ---- edit, agree, back, void, delete

    private Object edit(String records, BackendServer.Request r) {
        String userId = user(r.param("userid")).getString("userId");
        if (isEmpty(r.param("title"))) {
            throw new BackendServer.Failure(1, "请输入标题");
        }
        user(r.param("auditorid"));
        int id = r.param("id") == null ? 0 : Integer.parseInt(r.param("id"));
        JSONObject o;
        if (id == 0) {
            o = new JSONObject(true);
            o.put("id", ids.incrementAndGet());
            o.put("userid", userId);
            o.put("createtime", SessionEndpoints.time(System.currentTimeMillis()));
            o.put("auditlist", new JSONArray());
            data.getJSONArray(records).add(o);
        } else {
            o = record(records, r);
            if (!o.getString("userid").equals(userId)) {
                throw new BackendServer.Failure(1, "无权修改");
            }
        }
        o.put("title", r.param("title"));
        o.put("project", r.param("project"));
        o.put("specialtyid", intParam(r, "specialtyid"));
        o.put("subunitid", intParam(r, "subunitid"));
        o.put("branchid", intParam(r, "branchid"));
        o.put("auditorid", intParam(r, "auditorid"));
        o.put("isat", intParam(r, "isinform"));
        o.put("status", PENDING);
        o.put("isvoid", 0);
        o.put("filelist", files(r.param("wordjson")));
        o.put("imglist", images(r.param("imgjson")));
        o.put("todo", todo(o));
        return "提交成功";
    }

    /** wordjson: [{name, path, dataPath}], path being the stored name of an uploaded file. */
    private JSONArray files(String json) {
        JSONArray out = new JSONArray();
        if (isEmpty(json)) {
            return out;
        }
        for (Object f : JSON.parseArray(json)) {
            JSONObject in = (JSONObject) f;
            String path = in.getString("path");
            JSONObject file = new JSONObject(true);
            file.put("fileId", out.size() + 1);
            file.put("fileName", in.getString("name") == null ? path : in.getString("name"));
            file.put("fileUrl", server.url() + "/upload/" + path);
            file.put("fileSize", uploadSize(path));
            file.put("datapath", path);
            out.add(file);
        }
        return out;
    }

    /** imgjson: [{id, path, describe, datapath}]. */
    private JSONArray images(String json) {
        JSONArray out = new JSONArray();
        if (isEmpty(json)) {
            return out;
        }
        for (Object i : JSON.parseArray(json)) {
            JSONObject in = (JSONObject) i;
            String path = in.getString("path");
            JSONObject img = new JSONObject(true);
            img.put("id", out.size() + 1);
            img.put("path", path != null && path.startsWith("http") ? path : server.url() + "/upload/" + path);
            img.put("describe", in.getString("describe"));
            img.put("datapath", path);
            out.add(img);
        }
        return out;
    }

    private JSONObject pendingForAuditor(String records, BackendServer.Request r) {
        JSONObject o = record(records, r);
        if (o.getIntValue("status") != PENDING || !o.getString("auditorid").equals(r.param("userid"))) {
            throw new BackendServer.Failure(1, "无权审核");
        }
        return o;
    }

    private Object agree(String records, BackendServer.Request r) {
        JSONObject o = pendingForAuditor(records, r);
        o.put("status", APPROVED);
        o.getJSONArray("auditlist").add(audit(r.param("userid"), 1, ""));
        o.put("todo", todo(o));
        return "审核通过";
    }

    private Object back(String records, BackendServer.Request r) {
        JSONObject o = pendingForAuditor(records, r);
        o.put("status", CLOSED);
        o.getJSONArray("auditlist").add(audit(r.param("userid"), 2, r.param("backreason")));
        o.put("todo", todo(o));
        return "已退回";
    }

    private JSONObject own(String records, BackendServer.Request r) {
        JSONObject o = record(records, r);
        if (!o.getString("userid").equals(r.param("userid"))) {
            throw new BackendServer.Failure(1, "无权操作");
        }
        return o;
    }

    private Object voidRecord(String records, BackendServer.Request r) {
        JSONObject o = own(records, r);
        o.put("status", CLOSED);
        o.put("isvoid", 1);
        o.put("todo", todo(o));
        return "已作废";
    }

    private Object delete(String records, BackendServer.Request r) {
        JSONObject o = own(records, r);
        if (o.getIntValue("status") == APPROVED) {
            throw new BackendServer.Failure(1, "已审批的记录不能删除");
        }
        data.getJSONArray(records).remove(o);
        return "删除成功";
    }

    // ---- uploads: picfile holds the file (Base64 or text); the answer names the stored file

    private Object upload(BackendServer.Request r) {
        user(r.param("userid"));
        String content = r.param("picfile");
        if (isEmpty(content)) {
            throw new BackendServer.Failure(1, "文件为空");
        }
        String name = UUID.randomUUID().toString().replace("-", "");
        JSONObject uploads = data.getJSONObject("uploads");
        if (uploads == null) {
            uploads = new JSONObject();
            data.put("uploads", uploads);
        }
        uploads.put(name, content);
        JSONObject result = new JSONObject(true);
        result.put("picname", name);
        result.put("datapath", name);
        return result;
    }

    private long uploadSize(String name) {
        JSONObject uploads = data.getJSONObject("uploads");
        String content = uploads == null ? null : uploads.getString(name);
        return content == null ? 0 : content.length();
    }

    // ---- statistics page: the records of the asked kind (safety: checks and events; quality: the
    // three record kinds), of the company (self=1) or its sub-companies (self=0), made in the year
    // and quarter asked, counted by state

    private static final String[][] SAFETY_KINDS = {{"安全检查", "safeChecks"}, {"安全事件", "events"}};

    private void statistics(BackendServer.Request r, com.sun.net.httpserver.HttpExchange exchange) throws Exception {
        String company = r.param("companyid");
        boolean quality = "quality".equals(r.param("type"));
        boolean self = !"0".equals(r.param("self"));
        StringBuilder html = new StringBuilder("<html><body><h3>")
                .append(quality ? "质量统计" : "安全统计").append(' ').append(r.param("year"))
                .append(" 第").append(r.param("part")).append("季度</h3><table>");
        for (String[] kind : quality ? KINDS : SAFETY_KINDS) {
            int pending = 0, approved = 0;
            for (Object o : data.getJSONArray(kind[1])) {
                JSONObject rec = (JSONObject) o;
                // a check keeps its unit, an event its company, a quality record its creator's job
                String org = rec.containsKey("unitId") ? rec.getString("unitId") : rec.containsKey("companyid") ? rec.getString("companyid") : orgOf(rec.getString("userid"));
                String time = rec.getString(rec.containsKey("createTime") ? "createTime" : rec.containsKey("time") ? "time" : "createtime");
                // events of kind 1 are quality problems
                if (rec.getIntValue("kind") != 0 || !(self ? company.equals(org) : below(org, company))
                        || !time.startsWith(r.param("year") + "-") || (Integer.parseInt(time.substring(5, 7)) + 2) / 3 != intParam(r, "part")) {
                    continue;
                }
                // an event's state is in words: 已完结 is done, 已取消 neither
                int status = !rec.containsKey("state") ? rec.getIntValue("status")
                        : "已完结".equals(rec.getString("state")) ? APPROVED : "已取消".equals(rec.getString("state")) ? CLOSED : PENDING;
                if (status == PENDING) {
                    pending++;
                } else if (status == APPROVED) {
                    approved++;
                }
            }
            html.append("<tr><td>").append(kind[0]).append("</td><td>").append(pending)
                    .append("</td><td>").append(approved).append("</td></tr>");
        }
        html.append("</table><p>companyid=").append(company).append("</p></body></html>");
        BackendServer.send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The org of a user's first job. */
    private String orgOf(String userId) {
        return user(userId).getJSONArray("jobs").getJSONObject(0).getString("orgId");
    }

    /** Whether an org stands below the company, at any depth. */
    private boolean below(String orgId, String company) {
        JSONObject org = SessionEndpoints.find(data.getJSONArray("orgs"), "id", orgId);
        while (org != null && !"0".equals(org.getString("pId"))) {
            org = SessionEndpoints.find(data.getJSONArray("orgs"), "id", org.getString("pId"));
            if (org != null && org.getString("id").equals(company)) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers

    private JSONObject user(String userId) {
        JSONObject user = server.user(userId);
        if (user == null) {
            throw new BackendServer.Failure(1, "用户不存在");
        }
        return user;
    }

    private String userName(String userId) {
        JSONObject user = server.user(userId);
        return user == null ? "" : user.getString("userName");
    }

    private String specialtyName(int id) {
        JSONObject s = SessionEndpoints.find(data.getJSONArray("specialties"), "id", String.valueOf(id));
        return s == null ? "" : s.getString("name");
    }

    private static int intParam(BackendServer.Request r, String name) {
        String v = r.param(name);
        return isEmpty(v) ? 0 : Integer.parseInt(v);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
