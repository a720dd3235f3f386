// Part of the backend stand-in (stubs/server): the new safety checks (security/*) and the file
// blocks they upload (fileManage/UploadFileBlock). Checks are kept in memory in the shapes the
// app's beans read (SafeBean for lists, SafeCheckDetailBean for the detail) and change state as
// the detail's actions ask.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class SafetyEndpoints {

    /** Check state: 1 待整改 (open), 2 已完成, 3 已作废, 4 已退回. */
    static final int OPEN = 1, FINISHED = 2, VOID = 3, BACK = 4;
    /** Entry state as the detail reads it: 1 进行中, 3 已验证, 4 作废. */
    static final int ENTRY_VERIFIED = 3, ENTRY_VOID = 4;

    private final BackendServer server;
    private final JSONArray checks = new JSONArray();
    /** Uploaded files by id: the blocks received so far. */
    final Map<String, ByteArrayOutputStream> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);

    private SafetyEndpoints(BackendServer s) {
        server = s;
        s.data.put("safeChecks", checks);
        s.data.put("uploadedFiles", new JSONObject());
    }

    static void register(BackendServer s) {
        SafetyEndpoints e = new SafetyEndpoints(s);
        s.route("POST", "/api/fileManage/UploadFileBlock", e::uploadBlock);
        s.route("POST", "/api/security/editRecords", e::editRecords);
        s.route("POST", "/api/security/securityGetList", e::list);
        s.route("GET", "/api/security/getMonthEventCount", e::monthCount);
        s.route("POST", "/api/security/securityRecordsGetDetail", r -> e.detail(e.check(r.param("sId")), e.userId(r)));
        s.route("POST", "/api/security/securityCheckSIgn", e::sign);
        s.route("POST", "/api/security/securitySetVoid", r -> e.setStatus(r, VOID));
        s.route("POST", "/api/security/securityPlanBack", r -> e.setStatus(r, BACK));
        s.route("GET", "/api/security/getdeleteRecord", e::delete);
        s.route("POST", "/api/security/reply", e::reply);
    }

    private String userId(BackendServer.Request r) {
        return server.userId(r);
    }

    private JSONObject user(String userId) {
        JSONObject user = server.user(userId);
        return user == null ? new JSONObject() : user;
    }

    private JSONObject check(String id) {
        JSONObject check = SessionEndpoints.find(checks, "id", id);
        if (check == null) {
            throw new BackendServer.Failure(1, "记录不存在");
        }
        return check;
    }

    // ---- files

    private Object uploadBlock(BackendServer.Request r) {
        userId(r);
        String id = r.param("fileId");
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            files.put(id, new ByteArrayOutputStream());
        }
        ByteArrayOutputStream file = files.get(id);
        if (file == null) {
            throw new BackendServer.Failure(1, "文件不存在");
        }
        String data = r.param("fileData");
        if (data != null) {
            file.writeBytes(Base64.getDecoder().decode(data));
        }
        server.data.getJSONObject("uploadedFiles").put(id, file.toByteArray());
        // the name too, for records that list uploads by id (feedback files)
        ((JSONObject) server.data.computeIfAbsent("uploadedFileNames", k -> new JSONObject())).put(id, r.param("fileName"));
        JSONObject bean = new JSONObject(true);
        bean.put("id", id);
        bean.put("fileName", "upload/" + id + "/" + r.param("fileName"));
        return bean;
    }

    // ---- checks

    private Object editRecords(BackendServer.Request r) {
        String userId = userId(r);
        String unitId = r.param("sUnitId");
        JSONArray records = r.param("aRecords") == null ? new JSONArray() : JSON.parseArray(r.param("aRecords"));
        if (unitId == null || unitId.isEmpty()) {
            throw new BackendServer.Failure(1, "请选择检查单位");
        }
        if (records.isEmpty()) {
            throw new BackendServer.Failure(1, "请添加检查记录");
        }
        String id = r.param("sId");
        JSONObject check;
        if (id == null || id.isEmpty()) {
            check = new JSONObject(true);
            check.put("id", String.valueOf(ids.incrementAndGet()));
            check.put("creatorId", userId);
            check.put("createTime", SessionEndpoints.time(System.currentTimeMillis()));
            checks.add(check);
        } else {
            check = check(id);
        }
        check.put("unitId", unitId);
        check.put("planId", r.param("sPlanId"));
        check.put("checkTime", r.param("sTime"));
        check.put("type", parseInt(r.param("sType"), 2));
        check.put("checker", r.param("aChecker") == null ? new JSONArray() : JSON.parseArray(r.param("aChecker")));
        check.put("status", OPEN);
        JSONArray entries = new JSONArray();
        int n = 0;
        for (Object o : records) {
            JSONObject in = (JSONObject) o;
            JSONObject entry = new JSONObject(true);
            entry.put("id", check.getString("id") + "-" + (++n));
            entry.put("detail", in.getString("detail"));
            entry.put("rectification", in.getString("recification"));
            entry.put("location", in.getString("location"));
            entry.put("timeLimit", in.getString("timeLimit"));
            entry.put("unitId", in.getString("unitId"));
            entry.put("workerTeam", in.getString("workerTeam"));
            entry.put("level", in.getIntValue("level"));
            entry.put("pic", in.getJSONArray("pic") == null ? new JSONArray() : in.getJSONArray("pic"));
            entry.put("reviewer", ids(in.getJSONArray("reviewer")));
            entry.put("rectificationPerson", ids(in.getJSONArray("rectificationPerson")));
            entry.put("troubleType", in.getJSONArray("troubleType") == null ? new JSONArray() : in.getJSONArray("troubleType"));
            entry.put("replyList", new JSONArray());
            entry.put("identifier", ids(in.getJSONArray("checker")));
            entry.put("status", OPEN);
            entries.add(entry);
        }
        check.put("entry", entries);
        return check.getString("id");
    }

    private JSONArray ids(JSONArray userIds) {
        JSONArray users = new JSONArray();
        if (userIds != null) {
            for (Object id : userIds) {
                JSONObject user = user(String.valueOf(id));
                JSONObject bean = new JSONObject(true);
                bean.put("id", user.getString("userId") == null ? String.valueOf(id) : user.getString("userId"));
                bean.put("user_id", bean.getString("id"));
                bean.put("name", user.getString("userName"));
                bean.put("pic", user.getString("picture"));
                users.add(bean);
            }
        }
        return users;
    }

    static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** Day part of a check time: "2024-03-05 10:00" and "2024-3-5" both give 2024-03-05. */
    static String day(String time) {
        if (time == null) {
            return "";
        }
        String[] parts = time.trim().split("[ T]")[0].split("[-/年月日]");
        if (parts.length < 3) {
            return time;
        }
        return String.format("%04d-%02d-%02d", parseInt(parts[0], 0), parseInt(parts[1], 0), parseInt(parts[2], 0));
    }

    private Object list(BackendServer.Request r) {
        userId(r);
        int status = parseInt(r.param("iStatus"), -1);
        int type = parseInt(r.param("iType"), 0);
        int page = Math.max(1, parseInt(r.param("iPage"), 1));
        int size = parseInt(r.param("iPageSize"), 20);
        String day = r.param("sCheckTime") == null || r.param("sCheckTime").isEmpty() ? null : day(r.param("sCheckTime"));
        JSONArray all = new JSONArray();
        for (int i = checks.size() - 1; i >= 0; i--) {
            JSONObject check = checks.getJSONObject(i);
            if (r.param("sUnitId") != null && !r.param("sUnitId").isEmpty() && !r.param("sUnitId").equals(check.getString("unitId"))) {
                continue;
            }
            if (status > 0 && listStatus(check) != status || type > 0 && check.getIntValue("type") != type) {
                continue;
            }
            if (day != null && !day.equals(day(check.getString("checkTime")))) {
                continue;
            }
            all.add(summary(check));
        }
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The state as the list reads it (SafeSupervisionOrderItem: 1 新进展, 2 进行中, 3 完成, 4 作废) and
     *  its tabs and the check picker send it as iStatus: open 1, finished 3, void and sent back 4. */
    private static int listStatus(JSONObject check) {
        int status = check.getIntValue("status");
        return status == FINISHED ? 3 : status == VOID ? 4 : status;
    }

    private JSONObject summary(JSONObject check) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", check.getString("id"));
        bean.put("time", check.getString("checkTime"));
        bean.put("type", check.getIntValue("type"));
        bean.put("status", listStatus(check));
        JSONObject creator = user(check.getString("creatorId"));
        JSONObject c = new JSONObject(true);
        c.put("id", check.getString("creatorId"));
        c.put("name", creator.getString("userName"));
        c.put("pic", creator.getString("picture"));
        bean.put("creator", c);
        JSONArray items = new JSONArray();
        // entries per level (无隐患, 一级, 二级, 三级隐患), as the list rows count them
        int[] levels = new int[4];
        for (Object o : check.getJSONArray("entry")) {
            JSONObject entry = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", entry.getString("id"));
            item.put("detail", entry.getString("detail"));
            item.put("level", entry.getIntValue("level"));
            item.put("location", entry.getString("location"));
            JSONObject org = SessionEndpoints.find(server.data.getJSONArray("orgs"), "id", entry.getString("unitId"));
            item.put("unitName", org == null ? null : org.getString("name"));
            items.add(item);
            levels[entry.getIntValue("level")]++;
        }
        bean.put("checkItem", items);
        bean.put("level", levels);
        return bean;
    }

    private Object monthCount(BackendServer.Request r) {
        userId(r);
        String prefix = String.format("%04d-%02d-", parseInt(r.param("sYear"), 0), parseInt(r.param("sMonth"), 0));
        JSONObject counts = new JSONObject(true);
        for (Object o : checks) {
            JSONObject check = (JSONObject) o;
            String day = day(check.getString("checkTime"));
            if (!day.startsWith(prefix) || r.param("sUnitId") != null && !r.param("sUnitId").isEmpty()
                    && !r.param("sUnitId").equals(check.getString("unitId"))) {
                continue;
            }
            JSONObject count = counts.getJSONObject(day);
            if (count == null) {
                count = new JSONObject(true);
                count.put("day", day);
                count.put("finishedCount", 0);
                count.put("unFinishedCount", 0);
                counts.put(day, count);
            }
            String key = check.getIntValue("status") == FINISHED ? "finishedCount" : "unFinishedCount";
            count.put(key, count.getIntValue(key) + 1);
        }
        return counts;
    }

    private JSONObject detail(JSONObject check, String userId) {
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"id", "type", "checkTime", "createTime", "planId", "status"}) {
            bean.put(key, check.get(key));
        }
        // the type code as the detail switches on it (0 专项检查, 1 大检查, 2 日常检查)
        bean.put("checkType", String.valueOf(check.getIntValue("type")));
        bean.put("checker", checkers(check));
        JSONObject creator = user(check.getString("creatorId"));
        JSONObject c = new JSONObject(true);
        c.put("id", check.getString("creatorId"));
        c.put("user_id", check.getString("creatorId"));
        c.put("name", creator.getString("userName"));
        c.put("pic", creator.getString("picture"));
        bean.put("creator", c);
        boolean open = check.getIntValue("status") == OPEN;
        boolean mine = userId.equals(check.getString("creatorId"));
        JSONObject buttons = new JSONObject(true);
        buttons.put("edit", open && mine ? 1 : 0);
        buttons.put("cancel", open && mine ? 1 : 0);
        buttons.put("chcek", open && contains(checkers(check), userId) && !signed(check, userId) ? 1 : 0);
        buttons.put("print", 1);
        buttons.put("delete", mine && check.getIntValue("status") != OPEN ? 1 : 0);
        bean.put("btnStatus", buttons);
        JSONArray entries = new JSONArray();
        for (Object o : check.getJSONArray("entry")) {
            JSONObject entry = (JSONObject) ((JSONObject) o).clone();
            JSONObject org = SessionEndpoints.find(server.data.getJSONArray("orgs"), "id", entry.getString("unitId"));
            entry.put("unitName", org == null ? null : org.getString("name"));
            entry.putIfAbsent("reviewGroup", new JSONArray());
            // trouble types go out as the beans the detail reads (id, name)
            JSONArray types = new JSONArray();
            for (Object t : entry.getJSONArray("troubleType") == null ? new JSONArray() : entry.getJSONArray("troubleType")) {
                JSONObject trouble = t instanceof JSONObject ? (JSONObject) t
                        : SessionEndpoints.find(server.data.getJSONArray("troubles"), "id", String.valueOf(t));
                types.add(trouble == null ? new JSONObject() : trouble);
            }
            entry.put("troubleType", types);
            boolean entryOpen = open && entry.getIntValue("status") == OPEN;
            JSONObject entryButtons = new JSONObject(true);
            entryButtons.put("check", entryOpen && contains(entry.getJSONArray("identifier"), userId) && !verified(entry, userId) ? 1 : 0);
            entryButtons.put("reply", entryOpen && contains(entry.getJSONArray("rectificationPerson"), userId) ? 1 : 0);
            entry.put("btnStatus", entryButtons);
            entries.add(entry);
        }
        bean.put("entry", entries);
        return bean;
    }

    private static boolean contains(JSONArray users, String userId) {
        if (users != null) {
            for (Object o : users) {
                if (userId.equals(((JSONObject) o).getString("user_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private JSONObject entry(JSONObject check, String entryId) {
        for (Object o : check.getJSONArray("entry")) {
            if (((JSONObject) o).getString("id").equals(entryId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The check's checkers with their signature (signPic, time) once they have signed it. */
    private JSONArray checkers(JSONObject check) {
        JSONArray users = ids(check.getJSONArray("checker"));
        JSONObject signs = check.getJSONObject("checkerSigns");
        for (Object o : users) {
            JSONObject user = (JSONObject) o;
            user.put("userPic", user.getString("pic"));
            JSONObject sign = signs == null ? null : signs.getJSONObject(user.getString("user_id"));
            if (sign != null) {
                user.putAll(sign);
            }
        }
        return users;
    }

    /** Whether the verifier userId has signed the entry (the verifier carries a time then). */
    private static boolean verified(JSONObject entry, String userId) {
        for (Object o : entry.getJSONArray("identifier")) {
            if (userId.equals(((JSONObject) o).getString("user_id")) && ((JSONObject) o).getString("time") != null) {
                return true;
            }
        }
        return false;
    }

    static boolean signed(JSONObject check, String userId) {
        JSONObject signs = check.getJSONObject("checkerSigns");
        return signs != null && signs.containsKey(userId);
    }

    /** Sign as the detail sends it: sObject "check" is a checker signing the check sId; sObject
     *  "item" is a verifier verifying the entry sId (sIdentity repeats it), which is 已验证 once
     *  all its verifiers have; when every entry is verified the check is finished. */
    private Object sign(BackendServer.Request r) {
        String userId = userId(r);
        boolean item = "item".equals(r.param("sObject"));
        JSONObject check = item ? owner(r.param("sId")) : check(r.param("sId"));
        if (check.getIntValue("status") != OPEN) {
            throw new BackendServer.Failure(1, "当前状态不能签字");
        }
        JSONObject user = user(userId);
        JSONObject signer = new JSONObject(true);
        signer.put("id", userId);
        signer.put("user_id", userId);
        signer.put("name", user.getString("userName"));
        signer.put("userPic", user.getString("picture"));
        signer.put("signPic", r.param("sSignPic"));
        signer.put("time", SessionEndpoints.time(System.currentTimeMillis()));
        if (item) {
            JSONObject entry = entry(check, r.param("sId"));
            if (entry == null || !contains(entry.getJSONArray("identifier"), userId)) {
                throw new BackendServer.Failure(1, "无权验证该条目");
            }
            boolean all = true;
            for (Object o : entry.getJSONArray("identifier")) {
                if (userId.equals(((JSONObject) o).getString("user_id"))) {
                    ((JSONObject) o).putAll(signer);
                }
                all &= ((JSONObject) o).getString("time") != null;
            }
            if (all) {
                entry.put("status", ENTRY_VERIFIED);
            }
            boolean done = true;
            for (Object o : check.getJSONArray("entry")) {
                done &= ((JSONObject) o).getIntValue("status") == ENTRY_VERIFIED;
            }
            if (done) {
                check.put("status", FINISHED);
            }
        } else {
            if (!contains(checkers(check), userId)) {
                throw new BackendServer.Failure(1, "不是本次检查的检查人");
            }
            JSONObject signs = check.getJSONObject("checkerSigns");
            if (signs == null) {
                signs = new JSONObject(true);
                check.put("checkerSigns", signs);
            }
            signs.put(userId, signer);
        }
        return "签字成功";
    }

    private Object setStatus(BackendServer.Request r, int status) {
        userId(r);
        JSONObject check = check(r.param("sId"));
        if (check.getIntValue("status") != OPEN) {
            throw new BackendServer.Failure(1, "当前状态不能操作");
        }
        check.put("status", status);
        if (status == VOID) {
            for (Object o : check.getJSONArray("entry")) {
                ((JSONObject) o).put("status", ENTRY_VOID);
            }
        }
        return "操作成功";
    }

    private Object delete(BackendServer.Request r) {
        userId(r);
        checks.remove(check(r.param("sId")));
        return "删除成功";
    }

    /** The check holding the entry entryId (entry ids are "checkId-n"). */
    private JSONObject owner(String entryId) {
        for (Object o : checks) {
            JSONObject check = (JSONObject) o;
            if (entryId != null && entryId.startsWith(check.getString("id") + "-") && entry(check, entryId) != null) {
                return check;
            }
        }
        throw new BackendServer.Failure(1, "记录不存在");
    }

    private Object reply(BackendServer.Request r) {
        String userId = userId(r);
        String id = r.param("sId");
        JSONObject entry = entry(owner(id), id);
        if (r.param("sContent") == null || r.param("sContent").trim().isEmpty()) {
            throw new BackendServer.Failure(1, "请填写回复内容");
        }
        JSONObject user = user(userId);
        JSONObject reply = new JSONObject(true);
        reply.put("id", UUID.randomUUID().toString());
        reply.put("user_id", userId);
        reply.put("name", user.getString("userName"));
        reply.put("userPic", user.getString("picture"));
        reply.put("detail", r.param("sContent"));
        reply.put("signPic", r.param("sSignPic"));
        reply.put("replyPic", r.param("aUploadPic") == null ? new JSONArray() : JSON.parseArray(r.param("aUploadPic")));
        reply.put("time", SessionEndpoints.time(System.currentTimeMillis()));
        entry.getJSONArray("replyList").add(reply);
        return "回复成功";
    }
}
