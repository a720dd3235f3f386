// Part of the backend stand-in (stubs/server): safety penalties ("?action=" Tax* services): the
// lists by creator and by reader per month, the detail (with the linked check), and the state
// changes agree, sign, return and cancel. Records live in data "taxes"; a few are seeded here when
// the seed file has none.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class PunishEndpoints {

    private final BackendServer server;
    private final JSONObject data;

    private PunishEndpoints(BackendServer server) {
        this.server = server;
        this.data = server.data;
    }

    static void register(BackendServer s) {
        PunishEndpoints e = new PunishEndpoints(s);
        if (!e.data.containsKey("taxes")) {
            e.data.put("taxes", new JSONArray());
            String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
            e.seed(1, "AQCF-001", "钢筋班组", "500", "1", "1001", "1002", "12", month + "-03 09:30:00");
            e.seed(2, "AQCF-002", "木工班组", "200", "1", "1002", "1001", "12", month + "-05 14:00:00");
        }
        s.action("GetTaxListByMy", r -> e.list(r, false));
        s.action("GetTaxListByReader", r -> e.list(r, true));
        s.action("GetTaxDetails", e::detail);
        s.action("TaxAgree", r -> e.change(r, "punishLeadSign", "已审批"));
        s.action("TaxSign", r -> e.change(r, "supervisionUserSignImg", "已完结"));
        s.action("TaxReturn", e::sendBack);
        s.action("TaxCancel", r -> e.change(r, null, "已取消"));
        s.action("AddTax", r -> e.save(r, null));
        s.action("UpdateTax", r -> e.save(r, e.find(r)));
    }

    private void seed(int id, String code, String company, String amount, String companyId, String creator,
                      String leader, String reader, String time) {
        JSONObject t = new JSONObject(true);
        t.put("id", id);
        t.put("punishCode", code);
        t.put("punishCompany", company);
        t.put("punishAmount", amount);
        t.put("punishState", "审批中");
        t.put("summary", "现场安全检查处罚");
        t.put("content", company + "高处作业未系安全带");
        t.put("companyid", companyId);
        t.put("createUserId", creator);
        t.put("createTime", time);
        t.put("supervisionId", Integer.parseInt(creator));
        t.put("punishLeaderId", Integer.parseInt(leader));
        t.put("readers", new JSONArray(java.util.Collections.singletonList(reader)));
        t.put("sendBackList", new JSONArray());
        data.getJSONArray("taxes").add(t);
    }

    private JSONObject user(String id) {
        JSONObject user = server.user(id);
        return user == null ? new JSONObject() : user;
    }

    private JSONObject find(BackendServer.Request r) {
        for (Object o : data.getJSONArray("taxes")) {
            if (((JSONObject) o).getString("id").equals(r.param("taxid"))) {
                return (JSONObject) o;
            }
        }
        throw new BackendServer.Failure(1, "未查询到安全处罚信息");
    }

    /** Readers are departments (org ids): a user reads when one of the user's jobs is in one of them. */
    static boolean inReaders(JSONObject user, JSONArray readers) {
        for (Object job : user == null ? new JSONArray() : user.getJSONArray("jobs")) {
            if (readers.contains(((JSONObject) job).getString("orgId"))) {
                return true;
            }
        }
        return false;
    }

    private boolean reads(JSONObject t, String userId) {
        return userId.equals(t.getString("supervisionId")) || userId.equals(t.getString("punishLeaderId"))
                || inReaders(server.user(userId), t.getJSONArray("readers"));
    }

    private Object list(BackendServer.Request r, boolean byReader) {
        String userId = r.param("userid");
        String month = r.param("year") + "-" + r.param("month");
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("taxes")) {
            JSONObject t = (JSONObject) o;
            boolean created = userId.equals(t.getString("createUserId"));
            boolean mine = byReader ? !created && reads(t, userId) : created;
            if (mine && t.getString("companyid").equals(r.param("companyid")) && t.getString("createTime").startsWith(month)) {
                JSONObject item = new JSONObject(true);
                item.put("id", t.get("id"));
                item.put("punishCode", t.get("punishCode"));
                item.put("punishCompany", t.get("punishCompany"));
                item.put("createTime", t.get("createTime"));
                item.put("status", t.get("punishState"));
                item.put("createUserPic", user(t.getString("createUserId")).getString("picture"));
                out.add(item);
            }
        }
        return out;
    }

    private Object detail(BackendServer.Request r) {
        JSONObject t = find(r);
        String userId = r.param("userid");
        if (!userId.equals(t.getString("createUserId")) && !reads(t, userId)) {
            throw new BackendServer.Failure(1, "未查询到安全处罚信息");
        }
        JSONObject d = new JSONObject(true);
        d.putAll(t);
        JSONObject creator = user(t.getString("createUserId"));
        JSONObject supervision = user(t.getString("supervisionId"));
        JSONObject leader = user(t.getString("punishLeaderId"));
        d.put("createUserName", creator.getString("userName"));
        d.put("createUserPic", creator.getString("picture"));
        d.put("supervisionUserName", supervision.getString("userName"));
        d.put("supervisionUserPic", supervision.getString("picture"));
        d.put("punishLeaderName", leader.getString("userName"));
        d.put("punishLeaderPic", leader.getString("picture"));
        JSONArray readerList = new JSONArray();
        for (Object id : t.getJSONArray("readers")) {
            JSONObject reader = new JSONObject(true);
            reader.put("id", Integer.parseInt(id.toString()));
            JSONObject org = SessionEndpoints.find(data.getJSONArray("orgs"), "id", id.toString());
            reader.put("name", org == null ? "" : org.getString("name"));
            readerList.add(reader);
        }
        d.put("readerlist", readerList);
        d.put("tax_checkitem", checkItem(t.getString("eventid")));
        boolean open = "审批中".equals(t.getString("punishState"));
        boolean approved = "已审批".equals(t.getString("punishState"));
        boolean creatorSelf = userId.equals(t.getString("createUserId"));
        d.put("edit", open && creatorSelf ? 1 : 0);
        d.put("cancelStatus", open && creatorSelf ? 1 : 0);
        d.put("consentStatius", open && userId.equals(t.getString("punishLeaderId")) ? 1 : 0);
        d.put("sendBackStatius", open && userId.equals(t.getString("punishLeaderId")) ? 1 : 0);
        d.put("signStatius", approved && userId.equals(t.getString("supervisionId")) ? 1 : 0);
        d.put("printStatus", "已完结".equals(t.getString("punishState")) ? 1 : 0);
        return d;
    }

    /** The linked check (eventid: the chosen entry of a safety check) as the record the detail opens. */
    private JSONObject checkItem(String entryId) {
        for (Object o : data.getJSONArray("safeChecks")) {
            JSONObject check = (JSONObject) o;
            if (SessionEndpoints.find(check.getJSONArray("entry"), "id", entryId) != null) {
                JSONObject item = new JSONObject(true);
                item.put("recordid", check.getString("id"));
                return item;
            }
        }
        return null;
    }

    private Object change(BackendServer.Request r, String signField, String state) {
        JSONObject t = find(r);
        if (signField != null) {
            t.put(signField, r.param("signurl"));
            t.put(signField.startsWith("punish") ? "punishLeaderSignTime" : "supervisionSignTime", now());
        }
        t.put("punishState", state);
        return "";
    }

    private Object sendBack(BackendServer.Request r) {
        JSONObject t = find(r);
        JSONObject back = new JSONObject(true);
        JSONObject u = user(r.param("userid"));
        back.put("id", Integer.parseInt(r.param("userid")));
        back.put("name", u.getString("userName"));
        back.put("picture", u.getString("picture"));
        back.put("sign", r.param("signurl"));
        back.put("content", r.param("reason"));
        back.put("addtime", now());
        t.getJSONArray("sendBackList").add(back);
        t.put("punishState", "已退回");
        return "";
    }

    /** A new penalty (t null) or the creator's change of one; the state goes back to 审批中. */
    private Object save(BackendServer.Request r, JSONObject t) {
        if (t == null) {
            JSONArray taxes = data.getJSONArray("taxes");
            seed(taxes.size() + 1, "", "", "", r.param("companyid"), r.param("userid"), r.param("punishLeaderId"),
                    r.param("userid"), now());
            t = taxes.getJSONObject(taxes.size() - 1);
            t.put("readers", new JSONArray());
        } else if (!r.param("userid").equals(t.getString("createUserId"))) {
            throw new BackendServer.Failure(1, "只有发起人可以修改");
        }
        for (String key : new String[]{"punishCode", "punishCompany", "punishAmount", "summary", "content", "eventid"}) {
            if (r.param(key) != null) {
                t.put(key, r.param(key));
            }
        }
        t.put("supervisionId", Integer.parseInt(r.param("supervisionId")));
        t.put("punishLeaderId", Integer.parseInt(r.param("punishLeaderId")));
        String readers = r.param("readers");
        t.put("readers", readers == null || readers.isEmpty() ? new JSONArray()
                : new JSONArray(java.util.Arrays.asList((Object[]) readers.split(","))));
        t.put("punishState", "审批中");
        return t.getIntValue("id");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
