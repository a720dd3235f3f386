// Part of the backend stand-in (stubs/server): the system screens: the to-do list (?action=GetPending
// from the records whose "todo" holds the user, and security/GetSecurityGetToDoList from the open
// safety checks the user has to review, rectify or sign as checker or verifier) and the H5 pages
// the app's web screen opens.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

final class SystemEndpoints {

    /** pendingtypestr -> record collection; the collections keep the users to act in "todo". */
    private static final String[][] PENDING = {
            {"质量验收", "verifies"}, {"技术标准", "norms"}, {"样板工程", "projects"}};

    /** The H5 pages: 大数据, 工程进度 and 测试H5交互, by the paths the server sees (the app's URLs for
     *  大数据 and 测试H5交互 start "//Android/", which reads as a host, so their paths lose it). */
    private static final String[][] PAGES = {
            {"/security/1.0.0/index.html", "大数据"},
            {"/Android/2.6.7/index.html", "工程进度"},
            {"/2.6.7}/index.htm", "测试H5交互"}};

    private final BackendServer server;
    private final JSONObject data;

    private SystemEndpoints(BackendServer s) {
        server = s;
        data = s.data;
    }

    static void register(BackendServer s) {
        SystemEndpoints e = new SystemEndpoints(s);
        s.action("GetPending", e::pending);
        s.route("GET", "/api/security/GetSecurityGetToDoList", e::safetyToDo);
        for (String[] page : PAGES) {
            byte[] html = page(page[1]);
            s.raw("GET", page[0], (r, exchange) -> BackendServer.send(exchange, 200, "text/html; charset=utf-8", html));
        }
    }

    private JSONObject user(String id) {
        JSONObject user = server.user(id);
        if (user == null) {
            throw new BackendServer.Failure(1, "用户不存在");
        }
        return user;
    }

    private Object pending(BackendServer.Request r) {
        String userId = user(r.param("userid")).getString("userId");
        JSONArray list = new JSONArray();
        for (String[] kind : PENDING) {
            JSONArray records = data.getJSONArray(kind[1]);
            for (Object o : records == null ? new JSONArray() : records) {
                JSONObject record = (JSONObject) o;
                JSONArray todo = record.getJSONArray("todo");
                if (todo == null || !todo.contains(userId)) {
                    continue;
                }
                JSONObject launcher = user(record.getString("userid"));
                JSONObject item = new JSONObject(true);
                item.put("pendingid", record.getIntValue("id"));
                item.put("pendingname", record.getString("title"));
                item.put("companyname", record.getString("project"));
                item.put("pendingtype", kind[1]);
                item.put("pendingtypestr", kind[0]);
                item.put("createtime", record.getString("createtime"));
                item.put("launcher", launcher.getString("userName"));
                item.put("launcherpic", launcher.getString("picture"));
                list.add(item);
            }
        }
        return list;
    }

    /** Open checks the user has to sign as a checker, or with an open entry the user reviews,
     *  rectifies or has yet to verify, in the list's SafeBean shape. */
    private Object safetyToDo(BackendServer.Request r) {
        String userId = server.userId(r);
        JSONArray checks = data.getJSONArray("safeChecks");
        JSONArray list = new JSONArray();
        for (Object o : checks == null ? new JSONArray() : checks) {
            JSONObject check = (JSONObject) o;
            if (check.getIntValue("status") != SafetyEndpoints.OPEN || !waitsFor(check, userId)) {
                continue;
            }
            JSONObject bean = new JSONObject(true);
            bean.put("id", check.getString("id"));
            bean.put("time", check.getString("checkTime"));
            bean.put("type", check.getIntValue("type"));
            bean.put("status", check.getIntValue("status"));
            JSONObject creator = user(check.getString("creatorId"));
            JSONObject c = new JSONObject(true);
            c.put("id", check.getString("creatorId"));
            c.put("name", creator.getString("userName"));
            c.put("pic", creator.getString("picture"));
            bean.put("creator", c);
            list.add(bean);
        }
        return list;
    }

    private boolean waitsFor(JSONObject check, String userId) {
        for (Object id : check.getJSONArray("checker") == null ? new JSONArray() : check.getJSONArray("checker")) {
            JSONObject checker = server.user(String.valueOf(id));
            if (checker != null && userId.equals(checker.getString("userId")) && !SafetyEndpoints.signed(check, userId)) {
                return true;
            }
        }
        for (Object o : check.getJSONArray("entry")) {
            JSONObject entry = (JSONObject) o;
            if (entry.getIntValue("status") != SafetyEndpoints.OPEN) {
                continue;
            }
            for (String role : new String[]{"reviewer", "rectificationPerson", "identifier"}) {
                JSONArray users = entry.getJSONArray(role);
                for (Object u : users == null ? new JSONArray() : users) {
                    // a verifier carries the time of signing once done (reviewers and rectifiers none)
                    if (userId.equals(((JSONObject) u).getString("user_id")) && ((JSONObject) u).getString("time") == null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A small page that shows the app's headers and user through the bridge (window.App). */
    private static byte[] page(String title) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3><pre id=\"user\"></pre>"
                + "<button onclick=\"window.App.scanQR('onScan')\">扫一扫</button>"
                + "<button onclick=\"window.App.backHomePage()\">返回</button>"
                + "<script>"
                + "function onScan(code){document.getElementById('user').textContent=code;}"
                + "function keyback(){window.App.backHomePage();}"
                + "function onPageFocus(){}"
                + "if(window.App){document.getElementById('user').textContent=window.App.findUserInfo()+'\\n'+window.App.getHeaders();}"
                + "</script></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
