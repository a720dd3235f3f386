// Part of the backend stand-in (stubs/server): the start chain and the session: log-in, user
// info, the user's companies, the user's jobs (orgs) and the job switch, the org tree, the
// offline base data, unread counts, the version check and the APK download.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class SessionEndpoints {

    /** Record collections whose "todo" (user ids) counts toward each unread figure. */
    private static final String[][] UNREAD = {
            {"eventcount", "events"}, {"taxcount", "taxes"}, {"filecount", "fileConfirms"},
            {"qualityCount", "qualities"}, {"normsCount", "norms"}, {"projectCount", "projects"},
            {"verifyCount", "verifies"}};

    private static final String[] OFFLINE_TABLES = {"system_org", "system_security_trouble", "work_s_workerteam", "system_profession"};

    private final BackendServer server;
    private final JSONObject data;

    private SessionEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
    }

    static void register(BackendServer s) {
        SessionEndpoints e = new SessionEndpoints(s);
        String now = time(System.currentTimeMillis());
        for (Object u : e.data.getJSONArray("users")) {
            ((JSONObject) u).put("updated", now);
        }
        JSONObject updated = new JSONObject();
        for (Object o : e.data.getJSONArray("orgs")) {
            for (String table : OFFLINE_TABLES) {
                updated.put(((JSONObject) o).getString("id") + table, now);
            }
        }
        e.data.put("updated", updated);

        s.route("POST", "/api/UserManage/Login", e::login);
        s.route("GET", "/api/personalSalary/getUserInfo", r -> e.loginEntity(e.sessionUser(r)));
        s.route("GET", "/api/orgMember/getOrgsOfUser", e::orgsOfUser);
        s.route("POST", "/api/orgMember/memberSwitch", e::memberSwitch);
        // sId "" (the company switch): the tree of the session user's company.
        s.route("GET", "/api/orgManage/orgList", r -> e.orgTree(r.param("sId") == null || r.param("sId").isEmpty()
                ? e.unitOf(e.org(currentJob(e.sessionUser(r)).getString("orgId"))) : e.org(r.param("sId"))));
        s.route("GET", "/api/workerTeamManage/listWorkerTeam", e::workerTeams);
        s.route("GET", "/api/security/GetTroubleList", e::troubles);
        s.route("GET", "/api/Data/GetOfflineDataLastUpdateTime", e::lastUpdateTimes);
        s.route("GET", "/api/orgManage/getOrgUser/*", e::orgUsers);
        s.action("UnfinishedMsgCount", e::unreadCounts);
        s.action("userinfo", r -> e.userInfo(e.user(r.param("userid"))));
        s.action("CompanyList", r -> e.companyList(e.user(r.param("userid"))));
        s.raw("GET", "/apps/latest/*", e::version);
        s.raw("GET", "/update/android/ztjs_android.apk", e::apk);
    }

    // ---- log-in and session

    private Object login(BackendServer.Request r) {
        JSONObject user = find(data.getJSONArray("users"), "account", r.param("userAccount"));
        if (user == null || !user.getString("password").equals(r.param("userPwd"))) {
            throw new BackendServer.Failure(1, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, user.getString("userId"));
        JSONObject entity = loginEntity(user);
        entity.put("token", token);
        return entity;
    }

    /** The user of the request's token (header s_tk); 203 when there is none. */
    JSONObject sessionUser(BackendServer.Request r) {
        return user(server.userId(r));
    }

    JSONObject user(String id) {
        JSONObject user = server.user(id);
        if (user == null) {
            throw new BackendServer.Failure(1, "用户不存在");
        }
        return user;
    }

    /** The user's chosen job: the one switched to, else the first. */
    private static JSONObject currentJob(JSONObject user) {
        JSONArray jobs = user.getJSONArray("jobs");
        JSONObject job = find(jobs, "orgId", user.getString("currentOrgId"));
        return job != null ? job : jobs.getJSONObject(0);
    }

    private JSONObject loginEntity(JSONObject user) {
        JSONObject job = currentJob(user);
        JSONObject org = org(job.getString("orgId"));
        JSONObject unit = unitOf(org);
        JSONObject e = new JSONObject(true);
        e.put("userId", user.getString("userId"));
        e.put("userGuid", user.getString("userGuid"));
        e.put("userName", user.getString("userName"));
        e.put("userOrgId", org.getString("id"));
        e.put("userOrgName", org.getString("name"));
        e.put("userOrgLevel", org.getIntValue("level"));
        e.put("userOrgGrade", org.getIntValue("grade"));
        e.put("userUnitId", unit.getString("id"));
        e.put("userUnitName", unit.getString("name"));
        e.put("userUnitLevel", unit.getIntValue("level"));
        e.put("userUnitGrade", unit.getIntValue("grade"));
        e.put("childUnitCount", children(unit.getString("id")).size());
        e.put("modules", new ArrayList<>(modules(org, job)));
        return e;
    }

    private static Set<String> modules(JSONObject org, JSONObject job) {
        Set<String> modules = new LinkedHashSet<>();
        for (String m : (org.getString("modules") + "," + job.getString("selfModules")).split(",")) {
            if (!m.trim().isEmpty()) {
                modules.add(m.trim());
            }
        }
        return modules;
    }

    private Object orgsOfUser(BackendServer.Request r) {
        JSONObject user = user(r.param("sId"));
        JSONObject current = currentJob(user);
        JSONArray list = new JSONArray();
        for (Object o : user.getJSONArray("jobs")) {
            JSONObject job = (JSONObject) o;
            JSONObject org = org(job.getString("orgId"));
            JSONObject unit = unitOf(org);
            JSONObject bean = new JSONObject(true);
            bean.put("ouId", job.getString("ouId"));
            bean.put("orgId", org.getString("id"));
            bean.put("orgName", org.getString("name"));
            bean.put("unitId", unit.getString("id"));
            bean.put("unitName", unit.getString("name"));
            bean.put("orgModules", org.getString("modules"));
            bean.put("selfModules", job.getString("selfModules"));
            bean.put("inherited", "0");
            bean.put("choice", job == current);
            list.add(bean);
        }
        return list;
    }

    private Object memberSwitch(BackendServer.Request r) {
        JSONObject user = sessionUser(r);
        if (find(user.getJSONArray("jobs"), "orgId", r.param("sId")) == null) {
            throw new BackendServer.Failure(1, "没有该岗位");
        }
        user.put("currentOrgId", r.param("sId"));
        return "切换成功";
    }

    private Object userInfo(JSONObject user) {
        JSONObject unit = unitOf(org(currentJob(user).getString("orgId")));
        JSONObject e = new JSONObject(true);
        e.put("id", user.getString("userId"));
        e.put("name", user.getString("userName"));
        e.put("account", user.getString("account"));
        e.put("company", unit.getIntValue("id"));
        e.put("companyname", unit.getString("name"));
        e.put("sex", user.getString("sex"));
        e.put("identity", user.getString("identity"));
        e.put("picture", user.getString("picture"));
        e.put("duty", user.getString("duty"));
        e.put("worktype", user.getString("worktype"));
        e.put("isleader", user.getString("isleader"));
        e.put("sign", "");
        return e;
    }

    /** The companies of the user's jobs (company_list_table); sign 1 where orgs stand below the company. */
    private Object companyList(JSONObject user) {
        JSONArray list = new JSONArray();
        for (Object job : user.getJSONArray("jobs")) {
            JSONObject unit = unitOf(org(((JSONObject) job).getString("orgId")));
            if (find(list, "id", unit.getString("id")) == null) {
                JSONObject c = new JSONObject(true);
                c.put("id", unit.getIntValue("id"));
                c.put("name", unit.getString("name"));
                c.put("sign", children(unit.getString("id")).isEmpty() ? 0 : 1);
                c.put("fatherid", unit.getIntValue("pId"));
                c.put("dbupdatetime", data.getJSONObject("updated").getString(unit.getString("id") + "system_org"));
                c.put("dburl", "");
                list.add(c);
            }
        }
        return list;
    }

    // ---- org tree

    JSONObject org(String id) {
        JSONObject org = find(data.getJSONArray("orgs"), "id", id);
        if (org == null) {
            throw new BackendServer.Failure(1, "组织不存在");
        }
        return org;
    }

    /** The top-level org (company) above an org. */
    JSONObject unitOf(JSONObject org) {
        while (!"0".equals(org.getString("pId"))) {
            org = org(org.getString("pId"));
        }
        return org;
    }

    private List<JSONObject> children(String id) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray("orgs")) {
            if (id.equals(((JSONObject) o).getString("pId"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    /** Org ids of an org and all below it. */
    private Set<String> subtree(String id) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(id);
        for (JSONObject child : children(id)) {
            ids.addAll(subtree(child.getString("id")));
        }
        return ids;
    }

    private List<JSONObject> members(String orgId) {
        Set<String> ids = subtree(orgId);
        List<JSONObject> users = new ArrayList<>();
        for (Object o : data.getJSONArray("users")) {
            for (Object j : ((JSONObject) o).getJSONArray("jobs")) {
                if (ids.contains(((JSONObject) j).getString("orgId"))) {
                    users.add((JSONObject) o);
                    break;
                }
            }
        }
        return users;
    }

    private JSONObject orgTree(JSONObject org) {
        JSONObject node = new JSONObject(true);
        node.put("id", org.getString("id"));
        node.put("orgid", org.getIntValue("id"));
        node.put("name", org.getString("name"));
        node.put("code", org.getString("code"));
        node.put("pId", org.getString("pId"));
        node.put("sort", org.getIntValue("sort"));
        node.put("level", org.getIntValue("level"));
        node.put("grade", org.getIntValue("grade"));
        node.put("memberCount", String.valueOf(members(org.getString("id")).size()));
        JSONArray children = new JSONArray();
        for (JSONObject child : children(org.getString("id"))) {
            children.add(orgTree(child));
        }
        node.put("children", children);
        return node;
    }

    // ---- offline base data

    private Object workerTeams(BackendServer.Request r) {
        JSONObject unit = find(data.getJSONArray("orgs"), "name", r.param("sCompany"));
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("workerTeams")) {
            if (unit != null && unit.getString("id").equals(((JSONObject) o).getString("unitId"))) {
                list.add(o);
            }
        }
        return list;
    }

    private Object troubles(BackendServer.Request r) {
        String unitId = r.param("sOrgId");
        String since = r.param("time");
        if (since != null && !since.isEmpty()
                && since.compareTo(data.getJSONObject("updated").getString(unitId + "system_security_trouble")) >= 0) {
            return new JSONArray();
        }
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("troubles")) {
            if (((JSONObject) o).getString("unitId").equals(unitId)) {
                list.add(o);
            }
        }
        return list;
    }

    private Object lastUpdateTimes(BackendServer.Request r) {
        String unitId = org(r.param("unitId")).getString("id");
        JSONArray list = new JSONArray();
        for (String table : OFFLINE_TABLES) {
            JSONObject row = new JSONObject(true);
            row.put("unitId", unitId);
            row.put("tableName", table);
            row.put("lastUpdateTime", data.getJSONObject("updated").getString(unitId + table));
            list.add(row);
        }
        return list;
    }

    /** The people of a unit changed after lastUpdateTime, one page of them, and their number. */
    private Object orgUsers(BackendServer.Request r) {
        String since = r.param("lastUpdateTime");
        List<JSONObject> changed = new ArrayList<>();
        for (JSONObject user : members(org(r.tail).getString("id"))) {
            if (since == null || since.isEmpty() || user.getString("updated").compareTo(since) > 0) {
                changed.add(user);
            }
        }
        int page = Math.max(1, Integer.parseInt(r.param("page")));
        int size = Math.max(1, Integer.parseInt(r.param("pageSize")));
        JSONArray users = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(changed.size(), page * size); i++) {
            users.add(offlineUser(changed.get(i)));
        }
        JSONObject result = new JSONObject(true);
        result.put("count", changed.size());
        result.put("userList", users);
        return result;
    }

    private JSONObject offlineUser(JSONObject user) {
        JSONObject job = currentJob(user);
        JSONObject org = org(job.getString("orgId"));
        JSONObject u = new JSONObject(true);
        u.put("id", Long.parseLong(user.getString("userId")));
        u.put("guid", user.getString("userGuid"));
        u.put("name", user.getString("userName"));
        u.put("sex", Long.parseLong(user.getString("sex")));
        u.put("identitycode", user.getString("identity"));
        u.put("workType", user.getString("worktype"));
        u.put("position", user.getString("duty"));
        u.put("picture", user.getString("picture"));
        u.put("companyName", unitOf(org).getString("name"));
        u.put("onJob", 1);
        u.put("lastTime", user.getString("updated"));
        JSONArray orgs = new JSONArray();
        for (Object o : user.getJSONArray("jobs")) {
            JSONObject jo = org(((JSONObject) o).getString("orgId"));
            JSONObject bean = new JSONObject(true);
            bean.put("id", jo.getString("id"));
            bean.put("code", jo.getString("code"));
            bean.put("name", jo.getString("name"));
            bean.put("level", jo.getIntValue("level"));
            bean.put("grade", jo.getIntValue("grade"));
            orgs.add(bean);
        }
        u.put("org", orgs);
        u.put("wrongs", new JSONArray());
        return u;
    }

    // ---- unread counts

    private Object unreadCounts(BackendServer.Request r) {
        String userId = user(r.param("userid")).getString("userId");
        JSONObject counts = new JSONObject(true);
        for (String[] kind : UNREAD) {
            int n = 0;
            JSONArray records = data.getJSONArray(kind[1]);
            for (Object o : records == null ? new JSONArray() : records) {
                JSONArray todo = ((JSONObject) o).getJSONArray("todo");
                if (todo != null && todo.contains(userId)) {
                    n++;
                }
            }
            counts.put(kind[0], n);
        }
        return counts;
    }

    // ---- version check and APK

    private void version(BackendServer.Request r, com.sun.net.httpserver.HttpExchange exchange) throws Exception {
        JSONObject v = new JSONObject(true);
        v.putAll(data.getJSONObject("version"));
        v.put("build", String.valueOf(v.getIntValue("build")));
        v.put("installUrl", server.url() + "/update/android/ztjs_android.apk");
        JSONObject binary = new JSONObject();
        binary.put("fsize", apkBytes().length);
        v.put("binary", binary);
        BackendServer.send(exchange, 200, "application/json; charset=utf-8", v.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void apk(BackendServer.Request r, com.sun.net.httpserver.HttpExchange exchange) throws Exception {
        BackendServer.send(exchange, 200, "application/vnd.android.package-archive", apkBytes());
    }

    /** The package of the seeded version: a zip naming it. */
    private byte[] apkBytes() throws Exception {
        JSONObject v = data.getJSONObject("version");
        return zip("version.txt", v.getString("name") + " " + v.getString("versionShort") + " (" + v.getIntValue("build") + ")");
    }

    /** A package the stand-in serves: a zip with one text entry (no manifest, no signature). */
    static byte[] zip(String entry, String text) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---- helpers

    static JSONObject find(JSONArray list, String field, String value) {
        if (value == null) {
            return null;
        }
        for (Object o : list) {
            if (value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
