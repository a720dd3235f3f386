// Part of the backend stand-in (stubs/server): document circulation (公文流转: document/*) and
// highlights (亮点展示: highlights/*). Records live in memory, seeded from seed.json ("documents",
// "highlightClasses", "highlights"); create, edit, sign / approve, send back, void and delete change
// them, and the lists and details read them back with the buttons the session's user may press.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * register makes one instance and binds each route to a handler. Every handler resolves the
 * session user through user(r), which fails with code 203 when no user is found, and reaches
 * records by id through document or highlight, which fail when the id is absent. All handlers
 * share the arrays in s.data and one counter starting at 100, which numbers both document ids and
 * the "h"-prefixed highlight ids. A document stays SIGNING until every signMembers entry has a
 * signtime, which makes it SIGNED, or until its creator voids it. A highlight saved without
 * approvers is APPROVED at once; otherwise it is PENDING until every approver signs (APPROVED) or
 * any one sends it back (BACK).
 */
final class OfficeEndpoints {

    /** Document states: 1 signing, 2 all signed, 3 void. */
    static final int SIGNING = 1, SIGNED = 2, VOID = 3;
    /** Highlight states: 1 pending approval, 2 approved, 3 sent back. */
    static final int PENDING = 1, APPROVED = 2, BACK = 3;

    private final BackendServer s;
    private final AtomicInteger ids = new AtomicInteger(100);

    private OfficeEndpoints(BackendServer s) {
        this.s = s;
        for (String key : new String[]{"documents", "highlightClasses", "highlights"}) {
            if (s.data.getJSONArray(key) == null) {
                s.data.put(key, new JSONArray());
            }
        }
    }

    static void register(BackendServer s) {
        OfficeEndpoints e = new OfficeEndpoints(s);
        s.route("GET", "/api/document/getList", e::documentList);
        s.route("GET", "/api/document/getDocumentInfo", r -> e.documentInfo(e.user(r), e.document(r.param("sId"))));
        s.route("POST", "/api/document/editDocument", e::editDocument);
        s.route("POST", "/api/document/setVoid", e::setVoid);
        s.route("POST", "/api/document/sign", e::sign);
        s.route("GET", "/api/highlights/classList", r -> e.classes(r.param("sUnitId")));
        s.route("GET", "/api/highlights/highlightsList", e::highlightsOfClass);
        s.route("GET", "/api/highlights/highlightsListMine", r -> e.highlightList(e.user(r), true));
        s.route("GET", "/api/highlights/highlightsListPending", r -> e.highlightList(e.user(r), false));
        s.route("GET", "/api/Highlights/GetInitiateAndToDoCount", e::counts);
        s.route("GET", "/api/highlights/highilghtsInfo", r -> e.highlightInfo(e.user(r), e.highlight(r.param("sId"))));
        s.route("POST", "/api/highlights/highlightsEdit", e::editHighlight);
        s.route("POST", "/api/highlights/highlightsApprove", e::approve);
        s.route("POST", "/api/highlights/highlightsBack", e::back);
        s.route("POST", "/api/highlights/highlightsDelete", e::delete);
    }

    // ---- documents

    private Object documentList(BackendServer.Request r) {
        JSONObject user = user(r);
        String id = user.getString("userId");
        String param = r.param("sParam");
        int page = Math.max(1, parseInt(r.param("iPage"), 1));
        int size = parseInt(r.param("iPageSize"), 20);
        JSONArray all = new JSONArray();
        for (Object o : s.data.getJSONArray("documents")) {
            JSONObject d = (JSONObject) o;
            if (!inUnit(d, r.param("sUnitId"))) {
                continue;
            }
            boolean mine = id.equals(d.getString("creatorId"));
            JSONObject member = SessionEndpoints.find(d.getJSONArray("signMembers"), "signuserid", user.getString("userGuid"));
            // sParam 3: the ones I published; 2: the ones I sign; 1: every one I can see
            boolean show = "3".equals(param) ? mine : "2".equals(param) ? member != null
                    : mine || member != null || readable(d, user);
            if (show) {
                all.add(listItem(d, member));
            }
        }
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JSONObject listItem(JSONObject d, JSONObject member) {
        JSONArray members = d.getJSONArray("signMembers");
        int signed = 0;
        for (Object m : members) {
            if (!empty(((JSONObject) m).getString("signtime"))) {
                signed++;
            }
        }
        JSONObject e = new JSONObject(true);
        e.put("id", d.getString("id"));
        e.put("title", d.getString("title"));
        e.put("publishTime", d.getString("publishtime"));
        e.put("status", d.getIntValue("status"));
        e.put("signCount", members.size());
        e.put("signedCount", signed);
        e.put("isSigned", member == null ? 0 : empty(member.getString("signtime")) ? 1 : 2);
        e.put("fileconfirm_userid", parseInt(d.getString("creatorId"), 0));
        e.put("user", creator(d));
        return e;
    }

    private JSONObject documentInfo(JSONObject user, JSONObject d) {
        String id = user.getString("userId");
        boolean mine = id.equals(d.getString("creatorId"));
        boolean signing = d.getIntValue("status") == SIGNING;
        JSONObject member = SessionEndpoints.find(d.getJSONArray("signMembers"), "signuserid", user.getString("userGuid"));
        boolean anySigned = false;
        for (Object m : d.getJSONArray("signMembers")) {
            anySigned |= !empty(((JSONObject) m).getString("signtime"));
        }
        JSONObject buttons = new JSONObject(true);
        buttons.put("setvoid", mine && signing ? 1 : 0);
        buttons.put("edit", mine && signing && !anySigned ? 1 : 0);
        buttons.put("sign", signing && member != null && empty(member.getString("signtime")) ? 1 : 0);
        buttons.put("print", 0);
        buttons.put("cancel", 0);
        JSONObject creator = creator(d);
        JSONObject e = new JSONObject(true);
        e.put("id", d.getString("id"));
        e.put("title", d.getString("title"));
        e.put("publishtime", d.getString("publishtime"));
        e.put("status", String.valueOf(d.getIntValue("status")));
        e.put("fileconfirm_userid", parseInt(d.getString("creatorId"), 0));
        e.put("username", creator.getString("name"));
        e.put("userpic", creator.getString("picture"));
        e.put("user", creator);
        e.put("file", d.getJSONObject("file"));
        e.put("buttons", buttons);
        e.put("atlist", new JSONArray());
        e.put("signMembers", d.getJSONArray("signMembers"));
        e.put("readerList", d.getJSONArray("readerList"));
        return e;
    }

    private Object editDocument(BackendServer.Request r) {
        JSONObject user = user(r);
        String title = r.param("sTitle");
        String key = r.param("sTxFileKey");
        if (empty(title) || empty(key)) {
            throw new BackendServer.Failure(1, "请输入标题并上传文件");
        }
        JSONArray signIds = array(r.param("aSignMembers"));
        if (signIds.isEmpty()) {
            throw new BackendServer.Failure(1, "请选择签认人");
        }
        JSONObject d;
        if (!empty(r.param("sDocumentId"))) {
            d = document(r.param("sDocumentId"));
            if (!user.getString("userId").equals(d.getString("creatorId")) || d.getIntValue("status") != SIGNING) {
                throw new BackendServer.Failure(1, "无权修改");
            }
        } else {
            d = new JSONObject(true);
            d.put("id", String.valueOf(ids.incrementAndGet()));
            d.put("creatorId", user.getString("userId"));
            d.put("status", SIGNING);
            d.put("publishtime", SessionEndpoints.time(System.currentTimeMillis()));
            s.data.getJSONArray("documents").add(0, d);
        }
        d.put("unitId", r.param("sUnitId"));
        d.put("title", title);
        JSONObject file = new JSONObject(true);
        file.put("id", key);
        file.put("name", empty(r.param("sFileName")) ? key : r.param("sFileName"));
        file.put("url", key);
        // the app uploads the file as release/Temp/<key>
        byte[] stored = (byte[]) ((Map<?, ?>) s.data.get("storedFiles")).get("/release/Temp/" + key);
        file.put("size", stored == null ? 0 : stored.length);
        d.put("file", file);
        JSONArray members = new JSONArray();
        // signers come by their long id (userGuid), as the app's pickers carry them
        for (Object id : signIds) {
            JSONObject u = s.user(String.valueOf(id));
            JSONObject m = new JSONObject(true);
            m.put("signuserid", String.valueOf(id));
            m.put("signusername", u == null ? String.valueOf(id) : u.getString("userName"));
            m.put("signuserpic", u == null ? "" : u.getString("picture"));
            m.put("sign", "");
            m.put("signtime", "");
            members.add(m);
        }
        d.put("signMembers", members);
        JSONArray readers = new JSONArray();
        for (Object id : array(r.param("aReaderOrg"))) {
            JSONObject org = SessionEndpoints.find(s.data.getJSONArray("orgs"), "id", String.valueOf(id));
            JSONObject g = new JSONObject(true);
            g.put("id", String.valueOf(id));
            g.put("name", org == null ? String.valueOf(id) : org.getString("name"));
            readers.add(g);
        }
        d.put("readerList", readers);
        return d.getString("id");
    }

    private Object setVoid(BackendServer.Request r) {
        JSONObject user = user(r);
        JSONObject d = document(r.param("sId"));
        if (!user.getString("userId").equals(d.getString("creatorId")) || d.getIntValue("status") != SIGNING) {
            throw new BackendServer.Failure(1, "无权作废");
        }
        d.put("status", VOID);
        return "";
    }

    private Object sign(BackendServer.Request r) {
        JSONObject user = user(r);
        JSONObject d = document(r.param("sId"));
        JSONObject member = SessionEndpoints.find(d.getJSONArray("signMembers"), "signuserid", user.getString("userGuid"));
        if (member == null || d.getIntValue("status") != SIGNING || !empty(member.getString("signtime"))) {
            throw new BackendServer.Failure(1, "无需签认");
        }
        if (empty(r.param("sSign"))) {
            throw new BackendServer.Failure(1, "请签名");
        }
        member.put("sign", r.param("sSign"));
        member.put("signtime", SessionEndpoints.time(System.currentTimeMillis()));
        boolean all = true;
        for (Object m : d.getJSONArray("signMembers")) {
            all &= !empty(((JSONObject) m).getString("signtime"));
        }
        if (all) {
            d.put("status", SIGNED);
        }
        return "";
    }

    private JSONObject document(String id) {
        JSONObject d = SessionEndpoints.find(s.data.getJSONArray("documents"), "id", id);
        if (d == null) {
            throw new BackendServer.Failure(1, "公文不存在");
        }
        return d;
    }

    private JSONObject creator(JSONObject record) {
        JSONObject u = s.user(record.getString("creatorId"));
        JSONObject c = new JSONObject(true);
        c.put("id", record.getString("creatorId"));
        c.put("name", u == null ? "" : u.getString("userName"));
        c.put("picture", u == null ? "" : u.getString("picture"));
        return c;
    }

    private boolean readable(JSONObject d, JSONObject user) {
        for (Object job : user.getJSONArray("jobs")) {
            if (SessionEndpoints.find(d.getJSONArray("readerList"), "id", ((JSONObject) job).getString("orgId")) != null) {
                return true;
            }
        }
        return false;
    }

    // ---- highlights

    private Object classes(String unitId) {
        JSONArray out = new JSONArray();
        for (Object o : s.data.getJSONArray("highlightClasses")) {
            out.add(classWithCount((JSONObject) o));
        }
        return out;
    }

    private JSONObject classWithCount(JSONObject c) {
        JSONObject e = new JSONObject(true);
        e.put("id", c.getString("id"));
        e.put("name", c.getString("name"));
        int count = 0;
        for (Object h : s.data.getJSONArray("highlights")) {
            if (c.getString("id").equals(((JSONObject) h).getString("classid")) && ((JSONObject) h).getIntValue("status") == APPROVED) {
                count++;
            }
        }
        e.put("datacount", String.valueOf(count));
        JSONArray children = new JSONArray();
        JSONArray given = c.getJSONArray("childclass");
        if (given != null) {
            for (Object child : given) {
                children.add(classWithCount((JSONObject) child));
            }
        }
        e.put("childclass", children);
        return e;
    }

    private Object highlightsOfClass(BackendServer.Request r) {
        JSONObject user = user(r);
        JSONArray list = new JSONArray();
        for (Object o : s.data.getJSONArray("highlights")) {
            JSONObject h = (JSONObject) o;
            if (String.valueOf(r.param("sClassId")).equals(h.getString("classid")) && h.getIntValue("status") == APPROVED
                    && inUnit(h, r.param("sUnitId"))) {
                list.add(highlightInfo(user, h));
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("highlights", list);
        return out;
    }

    private Object highlightList(JSONObject user, boolean mine) {
        String id = user.getString("userId");
        JSONArray list = new JSONArray();
        for (Object o : s.data.getJSONArray("highlights")) {
            JSONObject h = (JSONObject) o;
            if (mine ? id.equals(h.getString("creatorId")) : pendingFor(h, id)) {
                list.add(highlightInfo(user, h));
            }
        }
        return list;
    }

    private Object counts(BackendServer.Request r) {
        JSONObject user = user(r);
        JSONObject out = new JSONObject(true);
        out.put("initiateCount", ((JSONArray) highlightList(user, true)).size());
        out.put("toDoCount", ((JSONArray) highlightList(user, false)).size());
        return out;
    }

    private boolean pendingFor(JSONObject h, String userId) {
        JSONObject approver = SessionEndpoints.find(h.getJSONArray("approve"), "id", userId);
        return h.getIntValue("status") == PENDING && approver != null && empty(approver.getString("signtime"));
    }

    private JSONObject highlightInfo(JSONObject user, JSONObject h) {
        String id = user.getString("userId");
        boolean mine = id.equals(h.getString("creatorId"));
        JSONObject e = (JSONObject) h.clone();
        JSONObject buttons = new JSONObject(true);
        buttons.put("edit", mine && h.getIntValue("status") != APPROVED ? 1 : 0);
        buttons.put("delete", mine ? 1 : 0);
        buttons.put("approve", pendingFor(h, id) ? 1 : 0);
        buttons.put("back", pendingFor(h, id) ? 1 : 0);
        e.put("buttons", buttons);
        e.put("user", creator(h));
        JSONObject c = findClass(s.data.getJSONArray("highlightClasses"), h.getString("classid"));
        JSONArray path = new JSONArray();
        if (c != null) {
            JSONObject p = new JSONObject(true);
            p.put("id", c.getString("id"));
            p.put("name", c.getString("name"));
            path.add(p);
        }
        e.put("classpath", path);
        return e;
    }

    private static JSONObject findClass(JSONArray classes, String id) {
        if (classes == null) {
            return null;
        }
        for (Object o : classes) {
            JSONObject c = (JSONObject) o;
            JSONObject found = id != null && id.equals(c.getString("id")) ? c : findClass(c.getJSONArray("childclass"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Object editHighlight(BackendServer.Request r) {
        JSONObject user = user(r);
        String title = param(r, "sTitle");
        JSONArray files = array(param(r, "aFiles"));
        JSONArray approvers = array(param(r, "sApprove"));
        if (empty(title) || files.isEmpty() || empty(param(r, "sClassId"))) {
            throw new BackendServer.Failure(1, "请输入标题、选择分类并上传文件");
        }
        JSONObject h;
        if (!empty(param(r, "sId"))) {
            h = highlight(param(r, "sId"));
            if (!user.getString("userId").equals(h.getString("creatorId"))) {
                throw new BackendServer.Failure(1, "无权修改");
            }
        } else {
            h = new JSONObject(true);
            h.put("id", "h" + ids.incrementAndGet());
            h.put("creatorId", user.getString("userId"));
            s.data.getJSONArray("highlights").add(0, h);
        }
        h.put("title", title);
        h.put("unitId", param(r, "sUnitId"));
        h.put("classid", param(r, "sClassId"));
        h.put("createtime", SessionEndpoints.time(System.currentTimeMillis()));
        h.put("status", approvers.isEmpty() ? APPROVED : PENDING);
        JSONArray fileBeans = new JSONArray();
        // the uploads' names as SafetyEndpoints keeps them; a file kept from before keeps its id
        JSONObject names = s.data.getJSONObject("uploadedFileNames");
        for (Object f : files) {
            JSONObject file = new JSONObject(true);
            file.put("id", String.valueOf(f));
            file.put("name", names == null || names.getString(String.valueOf(f)) == null ? String.valueOf(f) : names.getString(String.valueOf(f)));
            file.put("url", String.valueOf(f));
            file.put("type", "");
            file.put("size", 0);
            fileBeans.add(file);
        }
        h.put("files", fileBeans);
        h.put("approve", people(approvers, true));
        h.put("member", people(array(param(r, "aMember")), false));
        JSONArray groups = new JSONArray();
        for (Object g : array(param(r, "aGroup"))) {
            JSONObject org = SessionEndpoints.find(s.data.getJSONArray("orgs"), "id", String.valueOf(g));
            JSONObject group = new JSONObject(true);
            group.put("id", String.valueOf(g));
            group.put("name", org == null ? String.valueOf(g) : org.getString("name"));
            groups.add(group);
        }
        h.put("group", groups);
        return h.getString("id");
    }

    private JSONArray people(JSONArray ids, boolean approvers) {
        JSONArray out = new JSONArray();
        for (Object id : ids) {
            JSONObject u = s.user(String.valueOf(id));
            JSONObject p = new JSONObject(true);
            p.put("id", u == null ? String.valueOf(id) : u.getString("userId"));
            p.put("name", u == null ? String.valueOf(id) : u.getString("userName"));
            p.put("picture", u == null ? "" : u.getString("picture"));
            if (approvers) {
                p.put("sign", "");
                p.put("signtime", null);
            }
            out.add(p);
        }
        return out;
    }

    private Object approve(BackendServer.Request r) {
        JSONObject user = user(r);
        JSONObject h = highlight(r.param("sId"));
        if (!pendingFor(h, user.getString("userId"))) {
            throw new BackendServer.Failure(1, "无需审批");
        }
        JSONObject approver = SessionEndpoints.find(h.getJSONArray("approve"), "id", user.getString("userId"));
        approver.put("sign", "1");
        approver.put("signtime", SessionEndpoints.time(System.currentTimeMillis()));
        boolean all = true;
        for (Object a : h.getJSONArray("approve")) {
            all &= !empty(((JSONObject) a).getString("signtime"));
        }
        if (all) {
            h.put("status", APPROVED);
        }
        return "";
    }

    private Object back(BackendServer.Request r) {
        JSONObject user = user(r);
        JSONObject h = highlight(r.param("sId"));
        if (!pendingFor(h, user.getString("userId"))) {
            throw new BackendServer.Failure(1, "无需审批");
        }
        JSONObject approver = SessionEndpoints.find(h.getJSONArray("approve"), "id", user.getString("userId"));
        approver.put("sign", "0");
        approver.put("signtime", SessionEndpoints.time(System.currentTimeMillis()));
        h.put("status", BACK);
        return "";
    }

    private Object delete(BackendServer.Request r) {
        JSONObject user = user(r);
        JSONObject h = highlight(r.param("sId"));
        if (!user.getString("userId").equals(h.getString("creatorId"))) {
            throw new BackendServer.Failure(1, "无权删除");
        }
        s.data.getJSONArray("highlights").remove(h);
        return "";
    }

    private JSONObject highlight(String id) {
        JSONObject h = SessionEndpoints.find(s.data.getJSONArray("highlights"), "id", id);
        if (h == null) {
            throw new BackendServer.Failure(1, "亮点不存在");
        }
        return h;
    }

    // ---- helpers

    private JSONObject user(BackendServer.Request r) {
        JSONObject user = s.user(s.userId(r));
        if (user == null) {
            throw new BackendServer.Failure(203, "登录已失效，请重新登录");
        }
        return user;
    }

    /** A JSON body's key as the app's bean writes it: fastjson may start it upper case (sTitle, STitle). */
    private static String param(BackendServer.Request r, String name) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static JSONArray array(String json) {
        return empty(json) ? new JSONArray() : json.trim().startsWith("[") ? JSON.parseArray(json) : new JSONArray();
    }

    private static boolean inUnit(JSONObject record, String unitId) {
        return record.getString("unitId") == null || unitId == null || record.getString("unitId").equals(unitId);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
