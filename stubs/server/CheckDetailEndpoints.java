// Part of the backend stand-in (stubs/server): what the check detail calls beyond the security/*
// endpoints of SafetyEndpoints: the print request for a check (print/printSecurityRecords). The
// PDF itself is then served under release/Security/{id}.pdf (RefundEndpoints).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class CheckDetailEndpoints {

    private final BackendServer server;

    private CheckDetailEndpoints(BackendServer s) {
        server = s;
    }

    static void register(BackendServer s) {
        CheckDetailEndpoints e = new CheckDetailEndpoints(s);
        s.route("POST", "/api/print/printSecurityRecords", e::printCheck);
    }

    /** Prepares the check's print: the check must exist; it is counted as printed. */
    private Object printCheck(BackendServer.Request r) {
        server.userId(r);
        JSONArray checks = server.data.getJSONArray("safeChecks");
        JSONObject check = checks == null ? null : SessionEndpoints.find(checks, "id", r.param("sId"));
        if (check == null) {
            throw new BackendServer.Failure(1, "记录不存在");
        }
        check.put("printCount", check.getIntValue("printCount") + 1);
        return "release/Security/" + check.getString("id") + ".pdf";
    }
}
