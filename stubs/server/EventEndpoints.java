// Part of the backend stand-in (stubs/server): safety events and quality problems ("?action="
// EventService / QualityService), the recent-items lists of events, quality problems, penalties and
// file confirmations, and the scanned worker's violation record (AddWrong, userManage/addWrong).
// Events live in data "events" (kind 0 safety, 1 quality); a few are seeded here when the seed file
// has none. States: 待整改 -> (sign of the reply) 待验证 -> (validate) 已完结; cancel -> 已取消.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class EventEndpoints {

    private final BackendServer server;
    private final JSONObject data;

    private EventEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
    }

    static void register(BackendServer s) {
        EventEndpoints e = new EventEndpoints(s);
        if (!e.data.containsKey("events")) {
            e.data.put("events", new JSONArray());
            String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
            // lisi (1002) found them; zhangsan (1001) is the unit's responsible person who replies
            e.seed(0, "1号楼三层", "钢筋班组", "高处作业", "临边防护缺失", "1002", "1001", month + "-03 09:30:00");
            e.seed(0, "2号楼基坑", "土方班组", "基坑支护", "基坑边堆土过近", "1001", "1002", month + "-05 10:00:00");
            e.seed(1, "1号楼二层", "木工班组", "模板", "模板拼缝过大", "1002", "1001", month + "-05 15:00:00");
        }
        if (!e.data.containsKey("wrongs")) {
            e.data.put("wrongs", new JSONArray());
        }
        for (int kind = 0; kind < 2; kind++) {
            final int k = kind;
            String name = kind == 0 ? "Event" : "Quality";
            s.action("Get" + name + "List", r -> e.list(r, k));
            s.action(name + "Details", r -> e.detail(r, k));
            s.action(name + "Sign", r -> e.sign(r, k));
            s.action("Validate" + name, r -> e.validate(r, k));
            s.action(name + "Cancel", r -> e.cancel(r, k));
            s.action("Get" + name + "ListMonthCount", r -> e.monthCount(r, k));
            s.action("Edit" + name, r -> e.edit(r, k));
            s.action("QueryLatest" + name + "Thing", r -> e.latest(r, k));
        }
        s.action("QueryLatestTaxThing", e::latestTaxes);
        s.action("FileConfirmLatestTaxThing", e::latestDocuments);
        s.action("AddWrong", e::addWrong);
        s.route("POST", "/api/userManage/addWrong", e::addWrong);
    }

    private void seed(int kind, String local, String team, String type, String detail, String creator,
                      String responsible, String time) {
        JSONObject t = new JSONObject(true);
        t.put("id", data.getJSONArray("events").size() + 1);
        t.put("kind", kind);
        t.put("companyid", "1");
        t.put("createUserId", creator);
        t.put("responsible", responsible);
        t.put("local", local);
        t.put("unit", "第一项目部");
        t.put("workerteam", team);
        t.put("troubletype", type);
        t.put("detail", detail);
        t.put("time", time);
        t.put("changemust", "立即整改");
        t.put("deadline", time.substring(0, 10));
        t.put("pic", "");
        t.put("state", "待整改");
        t.put("endorses", new JSONArray());
        t.put("replies", new JSONArray());
        t.put("validates", new JSONArray());
        data.getJSONArray("events").add(t);
    }

    private JSONObject user(String id) {
        JSONObject user = server.user(id);
        return user == null ? new JSONObject() : user;
    }

    private static String idParam(BackendServer.Request r, int kind) {
        return r.param(kind == 0 ? "eventid" : "qualityid");
    }

    private JSONObject find(String id, int kind) {
        for (Object o : data.getJSONArray("events")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("kind") == kind && t.getString("id").equals(id)) {
                return t;
            }
        }
        throw new BackendServer.Failure(1, "未查询到事件数据");
    }

    private boolean involved(JSONObject t, String userId) {
        return userId.equals(t.getString("createUserId")) || userId.equals(t.getString("responsible"))
                || t.getJSONArray("endorses").contains(userId);
    }

    private Object list(BackendServer.Request r, int kind) {
        String userId = r.param("userid");
        String time = r.param("time") == null ? "" : r.param("time");
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("events")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("kind") != kind || !t.getString("companyid").equals(r.param("companyid"))
                    || !involved(t, userId) || !t.getString("time").startsWith(time)) {
                continue;
            }
            JSONObject creator = user(t.getString("createUserId"));
            JSONObject item = new JSONObject(true);
            if (kind == 0) {
                item.put("eventid", t.get("id"));
                item.put("userName", creator.getString("userName"));
                item.put("userPicture", creator.getString("picture"));
                item.put("state", t.get("state"));
                item.put("eventLocal", t.get("local"));
                item.put("eventUnit", t.get("unit"));
            } else {
                item.put("quality_id", t.get("id"));
                item.put("user_name", creator.getString("userName"));
                item.put("user_picture", creator.getString("picture"));
                item.put("state", t.get("state"));
                item.put("quality_local", t.get("local"));
                item.put("quality_unit", t.get("unit"));
                item.put("quality_time", t.get("time"));
                JSONObject company = SessionEndpoints.find(data.getJSONArray("orgs"), "id", t.getString("companyid"));
                item.put("company_name", company == null ? "" : company.getString("name"));
            }
            out.add(item);
        }
        return out;
    }

    private Object detail(BackendServer.Request r, int kind) {
        JSONObject t = find(idParam(r, kind), kind);
        String userId = r.param("userid");
        if (!involved(t, userId)) {
            throw new BackendServer.Failure(1, "您无权查看");
        }
        JSONObject creator = user(t.getString("createUserId"));
        JSONObject d = new JSONObject(true);
        String p = kind == 0 ? "event_" : "quality_";
        d.put(kind == 0 ? "eventid" : "qualityid", t.get("id"));
        d.put("user_name", creator.getString("userName"));
        d.put("user_pic", creator.getString("picture"));
        d.put("state", t.get("state"));
        d.put(p + "local", t.get("local"));
        d.put(p + "unit", t.get("unit"));
        d.put(p + "workerteam", t.get("workerteam"));
        d.put(p + "troubletype", t.get("troubletype"));
        d.put(p + "detail", t.get("detail"));
        d.put(p + "publishtime", t.get("time"));
        d.put(p + "time", t.get("time"));
        d.put("event_changemust", t.get("changemust"));
        d.put("event_deadline", t.get("deadline"));
        if (kind == 0) {
            d.put("eventpiclist", t.get("pic"));
        } else {
            d.put("qualitypiclist", new JSONArray());
        }
        JSONArray endorses = new JSONArray();
        for (Object id : t.getJSONArray("endorses")) {
            JSONObject u = user(id.toString());
            JSONObject e = new JSONObject(true);
            e.put("id", Integer.parseInt(id.toString()));
            e.put("username", u.getString("userName"));
            e.put("pic", u.getString("picture"));
            endorses.add(e);
        }
        d.put("endorselist", endorses);
        d.put("finishlist", new JSONArray());
        d.put("replylist", t.getJSONArray("replies"));
        d.put("validatelist", t.getJSONArray("validates"));
        JSONObject but = new JSONObject(true);
        String state = t.getString("state");
        but.put("reply", "待整改".equals(state) && userId.equals(t.getString("responsible")));
        but.put("validate", "待验证".equals(state) && userId.equals(t.getString("createUserId")));
        but.put("cancel", "待整改".equals(state) && userId.equals(t.getString("createUserId")));
        d.put("butstate", but);
        return d;
    }

    private JSONObject signEntry(BackendServer.Request r, String detail) {
        JSONObject u = user(r.param("userid"));
        JSONObject e = new JSONObject(true);
        e.put("userid", Integer.parseInt(r.param("userid")));
        e.put("username", u.getString("userName"));
        e.put("userpic", u.getString("picture"));
        e.put("url", r.param("signurl"));
        e.put("time", now());
        e.put("detail", detail);
        e.put("pic", "");
        return e;
    }

    private Object sign(BackendServer.Request r, int kind) {
        JSONObject t = find(idParam(r, kind), kind);
        if (!"待整改".equals(t.getString("state")) || !r.param("userid").equals(t.getString("responsible"))) {
            throw new BackendServer.Failure(1, "当前不能回复");
        }
        t.getJSONArray("replies").add(signEntry(r, "已整改"));
        t.put("state", "待验证");
        return t.getIntValue("id");
    }

    private Object validate(BackendServer.Request r, int kind) {
        JSONObject t = find(idParam(r, kind), kind);
        if (!"待验证".equals(t.getString("state")) || !r.param("userid").equals(t.getString("createUserId"))) {
            throw new BackendServer.Failure(1, "当前不能验证");
        }
        t.getJSONArray("validates").add(signEntry(r, "验证通过"));
        t.put("state", "已完结");
        return t.getIntValue("id");
    }

    private Object cancel(BackendServer.Request r, int kind) {
        JSONObject t = find(idParam(r, kind), kind);
        if (!r.param("userid").equals(t.getString("createUserId"))) {
            throw new BackendServer.Failure(1, "只有发起人可以撤销");
        }
        t.put("state", "已取消");
        return "";
    }

    private Object monthCount(BackendServer.Request r, int kind) {
        String month = String.format(Locale.CHINA, "%s-%02d", r.param("year"), Integer.parseInt(r.param("month")));
        Map<String, Integer> days = new TreeMap<>();
        for (Object o : data.getJSONArray("events")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("kind") == kind && t.getString("companyid").equals(r.param("companyid"))
                    && involved(t, r.param("userid")) && t.getString("time").startsWith(month)) {
                days.merge(t.getString("time").substring(0, 10), 1, Integer::sum);
            }
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Integer> day : days.entrySet()) {
            JSONObject c = new JSONObject(true);
            c.put("day", day.getKey());
            c.put("count", day.getValue());
            out.add(c);
        }
        return out;
    }

    /** Creates an event (no id) or changes the creator's own one (id given). */
    private Object edit(BackendServer.Request r, int kind) {
        String id = idParam(r, kind);
        JSONObject t;
        if (id == null || "0".equals(id) || id.isEmpty()) {
            seed(kind, "", "", "", "", r.param("userid"), r.param("responsible"), now());
            JSONArray events = data.getJSONArray("events");
            t = events.getJSONObject(events.size() - 1);
            t.put("companyid", r.param("companyid"));
        } else {
            t = find(id, kind);
        }
        for (String key : new String[]{"local", "unit", "workerteam", "troubletype", "detail", "changemust",
                "deadline", "pic", "responsible"}) {
            if (r.param(key) != null) {
                t.put(key, r.param(key));
            }
        }
        if (r.param("endorses") != null && !r.param("endorses").isEmpty()) {
            t.put("endorses", new JSONArray(java.util.Arrays.asList((Object[]) r.param("endorses").split(","))));
        }
        return t.getIntValue("id");
    }

    private Object latest(BackendServer.Request r, int kind) {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("events")) {
            JSONObject t = (JSONObject) o;
            if (t.getIntValue("kind") != kind || !t.getString("companyid").equals(r.param("company"))
                    || !involved(t, r.param("userid"))) {
                continue;
            }
            JSONObject creator = user(t.getString("createUserId"));
            JSONObject item = new JSONObject(true);
            item.put(kind == 0 ? "eventid" : "qualityid", t.get("id"));
            item.put("username", creator.getString("userName"));
            item.put("userpic", creator.getString("picture"));
            item.put("local", t.get("local"));
            item.put("unit", t.get("unit"));
            item.put("createtime", t.get("time"));
            item.put("eventtime", t.get("time"));
            item.put("state", t.get("state"));
            item.put("title", t.get("detail"));
            out.add(item);
        }
        return out;
    }

    private Object latestTaxes(BackendServer.Request r) {
        JSONArray out = new JSONArray();
        String userId = r.param("userid");
        for (Object o : data.getJSONArray("taxes")) {
            JSONObject t = (JSONObject) o;
            boolean mine = userId.equals(t.getString("createUserId")) || userId.equals(t.getString("supervisionId"))
                    || userId.equals(t.getString("punishLeaderId")) || PunishEndpoints.inReaders(server.user(userId), t.getJSONArray("readers"));
            if (mine && t.getString("companyid").equals(r.param("company"))) {
                JSONObject creator = user(t.getString("createUserId"));
                JSONObject item = new JSONObject(true);
                item.put("eventid", t.get("id"));
                item.put("number", t.get("punishCode"));
                item.put("username", creator.getString("userName"));
                item.put("userpic", creator.getString("picture"));
                item.put("unit", t.get("punishCompany"));
                item.put("createtime", t.get("createTime"));
                item.put("state", t.get("punishState"));
                item.put("money", t.getIntValue("punishAmount"));
                out.add(item);
            }
        }
        return out;
    }

    /** File confirmations (the documents of data "documents") the user published or signs, in the company. */
    private Object latestDocuments(BackendServer.Request r) {
        JSONArray out = new JSONArray();
        JSONObject me = user(r.param("userid"));
        for (Object o : data.getJSONArray("documents")) {
            JSONObject d = (JSONObject) o;
            // signers are kept by their long id (userGuid), creators by their user id
            JSONObject member = SessionEndpoints.find(d.getJSONArray("signMembers"), "signuserid", me.getString("userGuid"));
            String unit = d.getString("unitId");
            boolean mine = member != null || d.getString("creatorId").equals(me.getString("userId"));
            if (!mine || unit != null && !unit.equals(r.param("company"))) {
                continue;
            }
            int signed = 0;
            for (Object m : d.getJSONArray("signMembers")) {
                String time = ((JSONObject) m).getString("signtime");
                signed += time == null || time.isEmpty() ? 0 : 1;
            }
            int status = d.getIntValue("status");
            boolean toSign = member != null && (member.getString("signtime") == null || member.getString("signtime").isEmpty());
            JSONObject creator = user(d.getString("creatorId"));
            JSONObject item = new JSONObject(true);
            item.put("username", creator.getString("userName"));
            item.put("userpic", creator.getString("picture"));
            item.put("title", d.get("title"));
            item.put("createtime", d.get("publishtime"));
            item.put("signcount", d.getJSONArray("signMembers").size());
            item.put("signedcount", signed);
            item.put("state", status == OfficeEndpoints.VOID ? "作废" : status == OfficeEndpoints.SIGNED ? "已签认"
                    : toSign ? "待签认" : "签认中");
            out.add(item);
        }
        return out;
    }

    /** A violation recorded against a worker: wronguserid, wrongByid (who records it), detail. */
    private Object addWrong(BackendServer.Request r) {
        String worker = r.param("wronguserid");
        if (worker == null || user(worker).isEmpty()) {
            throw new BackendServer.Failure(1, "人员不存在");
        }
        JSONObject w = new JSONObject(true);
        w.put("id", data.getJSONArray("wrongs").size() + 1);
        w.put("wronguserid", worker);
        w.put("wrongByid", r.param("wrongByid"));
        w.put("detail", r.param("detail"));
        w.put("time", now());
        data.getJSONArray("wrongs").add(w);
        return w.getIntValue("id");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
