// Part of the backend stand-in (stubs/server): safety inspection plans (检查计划, security/securityPlan*).
// Plans are kept in memory beside the checks and go 待编制签字 -> 待审批 -> 已批准, or are sent back
// or made void on the way. The plan detail's actions share their paths with the checks'
// (securityCheckSIgn, securityPlanBack, getdeleteRecord): a plan id is answered here, any other id
// is handed on to SafetyEndpoints. The check list shows plans as 大检查 (type 1), the to-do list the
// plans that wait for the user's signature, and a check started from a plan (editRecords with
// sPlanId) becomes the plan's record. Registered after SafetyEndpoints and SystemEndpoints.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

final class PlanEndpoints {

    /** Plan state: 1 待编制签字, 2 待审批, 3 已批准, 4 已作废, 5 已退回. */
    static final int TO_SIGN = 1, TO_APPROVE = 2, APPROVED = 3, VOID = 4, BACK = 5;
    /** The roles as the request names them and as the detail names them. */
    private static final String[][] ROLES = {
            {"aChecker", "checkGrouper"}, {"aLeader", "checker"}, {"aEditor", "editor"},
            {"aReviewer", "reviewer"}, {"aApprover", "approver"}};

    private final BackendServer server;
    private final JSONArray plans = new JSONArray();
    private final AtomicInteger ids = new AtomicInteger(200);

    private PlanEndpoints(BackendServer s) {
        server = s;
        s.data.put("safePlans", plans);
    }

    static void register(BackendServer s) {
        PlanEndpoints e = new PlanEndpoints(s);
        BackendServer.Handler sign = s.handler("POST", "/api/security/securityCheckSIgn");
        BackendServer.Handler back = s.handler("POST", "/api/security/securityPlanBack");
        BackendServer.Handler delete = s.handler("GET", "/api/security/getdeleteRecord");
        BackendServer.Handler list = s.handler("POST", "/api/security/securityGetList");
        BackendServer.Handler records = s.handler("POST", "/api/security/editRecords");
        BackendServer.Handler toDo = s.handler("GET", "/api/security/GetSecurityGetToDoList");
        s.route("POST", "/api/security/securityPlanEdit", e::edit);
        s.route("POST", "/api/security/securityPlanGetDetail", r -> e.detail(e.plan(r.param("sId")), e.userId(r)));
        s.route("POST", "/api/security/securityPlanSetVoid", e::setVoid);
        s.route("POST", "/api/print/printSecurityPlan", e::print);
        s.route("POST", "/api/security/securityCheckSIgn", r -> e.isPlan(r) ? e.sign(r) : sign.handle(r));
        s.route("POST", "/api/security/securityPlanBack", r -> e.isPlan(r) ? e.back(r) : back.handle(r));
        s.route("GET", "/api/security/getdeleteRecord", r -> e.isPlan(r) ? e.delete(r) : delete.handle(r));
        s.route("POST", "/api/security/securityGetList", r -> e.list(r, list));
        s.route("POST", "/api/security/editRecords", r -> e.record(r, records));
        s.route("GET", "/api/security/GetSecurityGetToDoList", r -> e.toDo(r, toDo));
    }

    private String userId(BackendServer.Request r) {
        return server.userId(r);
    }

    private boolean isPlan(BackendServer.Request r) {
        return SessionEndpoints.find(plans, "id", r.param("sId")) != null;
    }

    private JSONObject plan(String id) {
        JSONObject plan = SessionEndpoints.find(plans, "id", id);
        if (plan == null) {
            throw new BackendServer.Failure(1, "检查计划不存在");
        }
        return plan;
    }

    private static JSONArray array(String json) {
        return json == null || json.isEmpty() ? new JSONArray() : JSON.parseArray(json);
    }

    private static String text(BackendServer.Request r, String name, String prompt) {
        String value = r.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new BackendServer.Failure(1, prompt);
        }
        return value;
    }

    // ---- create and edit

    private Object edit(BackendServer.Request r) {
        String userId = userId(r);
        JSONObject in = new JSONObject(true);
        in.put("unitId", text(r, "sOrgid", "请选择单位"));
        in.put("companyId", r.param("sUnitId"));
        in.put("createTime", text(r, "sTime", "请选择创建时间"));
        in.put("serialnumber", text(r, "sSerialnumber", "请输入编号"));
        in.put("inspectedProjectName", text(r, "sInspectedProjectName", "请输入受检工程名称"));
        in.put("location", text(r, "sLocation", "请输入检查地点"));
        in.put("area", text(r, "sArea", "请输入检查范围"));
        in.put("basis", text(r, "sBasis", "请输入检查依据"));
        in.put("method", text(r, "sMethod", "请输入检查方法"));
        in.put("content", text(r, "sContent", "请输入检查内容"));
        in.put("checkTimeStart", r.param("sCheckTimeStart"));
        in.put("checkTimeEnd", r.param("sCheckTimeEnd"));
        in.put("projectIds", array(r.param("sConstructionProjectId")));
        for (String[] role : ROLES) {
            JSONArray users = new JSONArray();
            for (Object id : array(r.param(role[0]))) {
                JSONObject user = server.user(String.valueOf(id));
                if (user == null) {
                    throw new BackendServer.Failure(1, "用户不存在");
                }
                users.add(user.getString("userId"));
            }
            in.put(role[1], users);
        }
        if (in.getJSONArray("checkGrouper").isEmpty()) {
            throw new BackendServer.Failure(1, "请选择检查组成员");
        }
        if (in.getJSONArray("checker").isEmpty() || in.getJSONArray("checker").size() > 2) {
            throw new BackendServer.Failure(1, "负责人为一到两人");
        }
        for (String role : new String[]{"editor", "reviewer", "approver"}) {
            if (in.getJSONArray(role).size() != 1) {
                throw new BackendServer.Failure(1, "编制人、审核人、批准人各选一人");
            }
        }
        String id = r.param("sId");
        JSONObject plan;
        if (id == null || id.isEmpty()) {
            plan = new JSONObject(true);
            plan.put("id", "P" + ids.incrementAndGet());
            plan.put("creatorId", userId);
            plans.add(plan);
        } else {
            plan = plan(id);
            if (!userId.equals(plan.getString("creatorId"))) {
                throw new BackendServer.Failure(1, "只有创建人可以修改");
            }
            if (plan.getIntValue("status") != TO_SIGN && plan.getIntValue("status") != BACK) {
                throw new BackendServer.Failure(1, "当前状态不能修改");
            }
        }
        plan.putAll(in);
        // a new or changed plan is signed again from the start
        plan.put("signs", new JSONObject(true));
        plan.put("status", TO_SIGN);
        return plan.getString("id");
    }

    // ---- detail

    private JSONObject person(String userId) {
        JSONObject user = server.user(userId);
        JSONObject bean = new JSONObject(true);
        bean.put("id", userId);
        bean.put("user_id", userId);
        bean.put("name", user == null ? null : user.getString("userName"));
        bean.put("pic", user == null ? null : user.getString("picture"));
        return bean;
    }

    /** A role's people; the signing roles carry their signature (signPic, time) once signed. */
    private JSONArray people(JSONObject plan, String role) {
        JSONArray out = new JSONArray();
        JSONObject signs = plan.getJSONObject("signs").getJSONObject(role);
        for (Object id : plan.getJSONArray(role)) {
            JSONObject bean = person(String.valueOf(id));
            bean.put("userPic", bean.getString("pic"));
            if (signs != null && signs.containsKey(String.valueOf(id))) {
                bean.putAll(signs.getJSONObject(String.valueOf(id)));
            }
            out.add(bean);
        }
        return out;
    }

    private static boolean has(JSONObject plan, String role, String userId) {
        return plan.getJSONArray(role).contains(userId);
    }

    private static boolean signed(JSONObject plan, String role) {
        JSONObject signs = plan.getJSONObject("signs").getJSONObject(role);
        return signs != null && !signs.isEmpty();
    }

    private String orgName(String id) {
        JSONObject org = SessionEndpoints.find(server.data.getJSONArray("orgs"), "id", id);
        return org == null ? null : org.getString("name");
    }

    private JSONObject detail(JSONObject plan, String userId) {
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"id", "serialnumber", "unitId", "inspectedProjectName", "location", "area",
                "basis", "method", "content", "createTime", "recordsId", "status"}) {
            bean.put(key, plan.get(key));
        }
        bean.put("planId", plan.getString("id"));
        bean.put("unitName", orgName(plan.getString("unitId")));
        // the projects as the create screen keeps them: a JSON list of {id, name}
        JSONArray projects = new JSONArray();
        for (Object id : plan.getJSONArray("projectIds")) {
            JSONObject project = new JSONObject(true);
            project.put("id", String.valueOf(id));
            project.put("name", orgName(String.valueOf(id)));
            projects.add(project);
        }
        bean.put("constructionProjectId", String.join(",", plan.getJSONArray("projectIds").toJavaList(String.class)));
        bean.put("constructionProjectName", projects.toJSONString());
        bean.put("checkTime", plan.getString("checkTimeStart") + "," + plan.getString("checkTimeEnd"));
        JSONObject creator = person(plan.getString("creatorId"));
        bean.put("creator", creator);
        for (String[] role : ROLES) {
            bean.put(role[1], people(plan, role[1]));
        }
        int status = plan.getIntValue("status");
        boolean mine = userId.equals(plan.getString("creatorId"));
        boolean open = status == TO_SIGN || status == TO_APPROVE || status == BACK;
        JSONObject buttons = new JSONObject(true);
        buttons.put("edit", mine && (status == TO_SIGN || status == BACK) ? 1 : 0);
        buttons.put("void", mine && open ? 1 : 0);
        buttons.put("signatureCheck", status == TO_SIGN && has(plan, "editor", userId) && !signed(plan, "editor") ? 1 : 0);
        buttons.put("chcek", status == TO_APPROVE && nextApprover(plan, userId) != null ? 1 : 0);
        buttons.put("back", status == TO_APPROVE && (has(plan, "reviewer", userId) || has(plan, "approver", userId)) ? 1 : 0);
        boolean member = mine || has(plan, "checkGrouper", userId) || has(plan, "checker", userId);
        buttons.put("record", status == APPROVED && member && plan.getString("recordsId") == null ? 1 : 0);
        buttons.put("goRecord", plan.getString("recordsId") != null ? 1 : 0);
        buttons.put("print", 1);
        bean.put("btnStatus", buttons);
        return bean;
    }

    /** The role the user signs in next while the plan waits for approval: 审核人 first, then 批准人. */
    private static String nextApprover(JSONObject plan, String userId) {
        if (!signed(plan, "reviewer")) {
            return has(plan, "reviewer", userId) ? "reviewer" : null;
        }
        if (!signed(plan, "approver")) {
            return has(plan, "approver", userId) ? "approver" : null;
        }
        return null;
    }

    // ---- actions

    /** sObject "plan": sIdentity "signatureCheck" is the editor's 编制签字, "check" the reviewer's
     *  or approver's 审批签字. */
    private Object sign(BackendServer.Request r) {
        String userId = userId(r);
        JSONObject plan = plan(r.param("sId"));
        String role;
        if ("signatureCheck".equals(r.param("sIdentity"))) {
            if (plan.getIntValue("status") != TO_SIGN || !has(plan, "editor", userId) || signed(plan, "editor")) {
                throw new BackendServer.Failure(1, "当前不能编制签字");
            }
            role = "editor";
        } else {
            role = plan.getIntValue("status") == TO_APPROVE ? nextApprover(plan, userId) : null;
            if (role == null) {
                throw new BackendServer.Failure(1, "当前不能审批签字");
            }
        }
        JSONObject sign = new JSONObject(true);
        sign.put("signPic", r.param("sSignPic"));
        sign.put("time", SessionEndpoints.time(System.currentTimeMillis()));
        JSONObject signs = plan.getJSONObject("signs");
        if (signs.getJSONObject(role) == null) {
            signs.put(role, new JSONObject(true));
        }
        signs.getJSONObject(role).put(userId, sign);
        if (role.equals("editor")) {
            plan.put("status", TO_APPROVE);
        } else if (role.equals("approver")) {
            plan.put("status", APPROVED);
        }
        return "签字成功";
    }

    private Object back(BackendServer.Request r) {
        String userId = userId(r);
        JSONObject plan = plan(r.param("sId"));
        if (plan.getIntValue("status") != TO_APPROVE
                || !has(plan, "reviewer", userId) && !has(plan, "approver", userId)) {
            throw new BackendServer.Failure(1, "当前不能退回");
        }
        plan.put("status", BACK);
        plan.put("signs", new JSONObject(true));
        return "退回成功";
    }

    private Object setVoid(BackendServer.Request r) {
        String userId = userId(r);
        JSONObject plan = plan(r.param("sId"));
        int status = plan.getIntValue("status");
        if (!userId.equals(plan.getString("creatorId")) || status == APPROVED || status == VOID) {
            throw new BackendServer.Failure(1, "当前不能作废");
        }
        plan.put("status", VOID);
        return "作废成功";
    }

    private Object delete(BackendServer.Request r) {
        String userId = userId(r);
        JSONObject plan = plan(r.param("sId"));
        if (!userId.equals(plan.getString("creatorId"))) {
            throw new BackendServer.Failure(1, "只有创建人可以删除");
        }
        plans.remove(plan);
        return "删除成功";
    }

    /** The plan's PDF, served under release/Security/ as the print screen reads it. */
    private Object print(BackendServer.Request r) {
        userId(r);
        return "release/Security/" + plan(r.param("sId")).getString("id") + ".pdf";
    }

    // ---- the check list and checks started from a plan

    /** The list status of a plan: 1 进行中, 2 已完成 (approved), 3 已作废. */
    private static int listStatus(JSONObject plan) {
        int status = plan.getIntValue("status");
        return status == APPROVED ? 2 : status == VOID ? 3 : 1;
    }

    private Object list(BackendServer.Request r, BackendServer.Handler checks) throws Exception {
        int type = SafetyEndpoints.parseInt(r.param("iType"), 0);
        if (type != 0 && type != 1) {
            return checks.handle(r);
        }
        int page = Math.max(1, SafetyEndpoints.parseInt(r.param("iPage"), 1));
        int size = SafetyEndpoints.parseInt(r.param("iPageSize"), 20);
        BackendServer.Request all = new BackendServer.Request(r.method, r.path, r.body);
        all.params.putAll(r.params);
        all.headers.putAll(r.headers);
        all.params.put("iPage", "1");
        all.params.put("iPageSize", String.valueOf(Integer.MAX_VALUE / 2));
        JSONArray merged = new JSONArray();
        String unitId = r.param("sUnitId");
        int status = SafetyEndpoints.parseInt(r.param("iStatus"), -1);
        String day = r.param("sCheckTime") == null || r.param("sCheckTime").isEmpty() ? null : SafetyEndpoints.day(r.param("sCheckTime"));
        for (int i = plans.size() - 1; i >= 0; i--) {
            JSONObject plan = plans.getJSONObject(i);
            if (unitId != null && !unitId.isEmpty() && !unitId.equals(plan.getString("companyId"))
                    && !unitId.equals(plan.getString("unitId"))) {
                continue;
            }
            if (status > 0 && listStatus(plan) != status
                    || day != null && !day.equals(SafetyEndpoints.day(plan.getString("checkTimeStart")))) {
                continue;
            }
            JSONObject bean = summary(plan);
            merged.add(bean);
        }
        merged.addAll((JSONArray) checks.handle(all));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < merged.size() && i < page * size; i++) {
            out.add(merged.get(i));
        }
        return out;
    }

    private JSONObject summary(JSONObject plan) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", plan.getString("id"));
        bean.put("time", plan.getString("checkTimeStart"));
        bean.put("type", 1);
        bean.put("status", listStatus(plan));
        bean.put("creator", person(plan.getString("creatorId")));
        bean.put("checkItem", new JSONArray());
        bean.put("level", new JSONArray());
        return bean;
    }

    /** The checks' to-dos, then the plans that wait for the user's 编制签字 or 审批签字. */
    private Object toDo(BackendServer.Request r, BackendServer.Handler checks) throws Exception {
        String userId = userId(r);
        JSONArray list = (JSONArray) checks.handle(r);
        for (int i = plans.size() - 1; i >= 0; i--) {
            JSONObject plan = plans.getJSONObject(i);
            int status = plan.getIntValue("status");
            if (status == TO_SIGN && has(plan, "editor", userId) && !signed(plan, "editor")
                    || status == TO_APPROVE && nextApprover(plan, userId) != null) {
                list.add(summary(plan));
            }
        }
        return list;
    }

    private Object record(BackendServer.Request r, BackendServer.Handler checks) throws Exception {
        JSONObject plan = SessionEndpoints.find(plans, "id", r.param("sPlanId"));
        boolean newCheck = r.param("sId") == null || r.param("sId").isEmpty();
        Object id = checks.handle(r);
        if (plan != null && newCheck) {
            plan.put("recordsId", String.valueOf(id));
        }
        return id;
    }
}
