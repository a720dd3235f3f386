// Part of the backend stand-in (stubs/server): reimbursements (my list by status and month, the
// months that have any, create, detail, revoke, write-off, type tree, invoice OCR, the printed
// reimbursement PDF), my wages, and the print PDFs of the print screen.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RefundEndpoints {

    /** reimbStatus: 1 处理中, 2 已完结 (written off), 3 已作废 (revoked), 4 退回 */
    static final int PROCESSING = 1, FINISHED = 2, REVOKED = 3;

    private final BackendServer s;
    private final JSONArray refunds = new JSONArray();
    /** Printed reimbursement PDFs by reimbId. */
    private final Map<String, byte[]> printed = new ConcurrentHashMap<>();
    private int nextId = 1;

    private RefundEndpoints(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        RefundEndpoints e = new RefundEndpoints(s);
        e.seed();
        s.route("GET", "/api/reimbManage/getReimbDateList", e::dates);
        s.route("GET", "/api/reimbManage/getSelfReimbList", e::list);
        s.route("GET", "/api/reimbManage/getReimbInfo", r -> e.refund(e.user(r), r.param("reimbId")));
        s.route("POST", "/api/reimbManage/revokeReimb", r -> e.change(r, PROCESSING, REVOKED, "只有处理中的报销可以作废"));
        s.route("POST", "/api/reimbManage/agreeReimb", r -> e.change(r, PROCESSING, FINISHED, "该报销单不能核销"));
        s.route("POST", "/api/reimbManage/addReimb", e::add);
        s.route("GET", "/api/reimbManage/getReimbTypeTree", r -> e.typeTree());
        s.route("GET", "/api/reimbManage/GetOcrInvoiceInfo", e::ocr);
        s.route("GET", "/api/personalSalary/getOwnSalaryList", e::salary);
        s.action("GetPrintUrl", r -> "release/Print/" + r.param("type") + "-" + r.param("id") + ".pdf");
        s.raw("GET", "/api/print/printRimbTable", (r, exchange) -> {
            JSONObject refund = e.refund(e.user(r), r.param("reimbId"));
            e.printed.put(refund.getString("reimbId"), pdf("Reimbursement " + refund.getString("reimbId")
                    + " amount " + refund.getString("reimbAmountIncludTax")));
            BackendServer.send(exchange, 200, "application/json; charset=utf-8", "{\"code\":0,\"msg\":\"\",\"data\":\"\"}".getBytes(StandardCharsets.UTF_8));
        });
        s.raw("GET", "/Reimburse/*", (r, exchange) -> {
            byte[] file = e.printed.get(r.path.substring(r.path.lastIndexOf('/') + 1).replace(".pdf", ""));
            BackendServer.send(exchange, file == null ? 404 : 200, "application/pdf", file == null ? new byte[0] : file);
        });
        s.raw("GET", "/release/Print/*", (r, exchange) ->
                BackendServer.send(exchange, 200, "application/pdf", pdf("Print " + r.path.substring(r.path.lastIndexOf('/') + 1))));
        s.raw("GET", "/release/Security/*", (r, exchange) ->
                BackendServer.send(exchange, 200, "application/pdf", pdf("Security record " + r.path.substring(r.path.lastIndexOf('/') + 1))));
    }

    // ---- seed: zhangsan (1001) has reimbursements this month and last month

    private void seed() {
        Calendar c = Calendar.getInstance();
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        c.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        refunds.add(record("1001", "11", thisMonth + "-03", PROCESSING, "差旅费", 218.00, 200.00, 9));
        refunds.add(record("1001", "11", thisMonth + "-05", FINISHED, "办公用品", 106.00, 100.00, 6));
        refunds.add(record("1001", "11", lastMonth + "-12", REVOKED, "交通费", 53.00, 50.00, 6));
        refunds.add(record("1002", "21", thisMonth + "-08", PROCESSING, "招待费", 300.00, 283.02, 6));
        refunds.add(record("1001", "11", thisMonth + "-10", PROCESSING, "交通费", 103.00, 100.00, 3));
        refunds.add(record("1001", "11", thisMonth + "-12", PROCESSING, "办公用品", 113.00, 100.00, 13));
    }

    private JSONObject record(String userId, String orgId, String time, int status, String type, double withTax, double withoutTax, double taxPoint) {
        JSONObject r = new JSONObject(true);
        r.put("reimbId", "R" + (1000 + nextId++));
        r.put("userId", userId);
        r.put("reimbCreator", userId);
        r.put("reimbTime", time);
        r.put("reimbStatus", status);
        r.put("reimbType", type);
        r.put("reimbTypeText", type);
        r.put("reimbAmountIncludTax", withTax);
        r.put("reimbAmountExcludTax", withoutTax);
        r.put("taxPoint", taxPoint);
        r.put("reimbReason", "");
        r.put("reimbDetail", "");
        JSONArray invoices = new JSONArray();
        JSONObject invoice = new JSONObject(true);
        JSONObject info = new JSONObject(true);
        info.put("priceTaxAmount", withTax);
        info.put("excludTaxAmount", withoutTax);
        invoice.put("invoiceInfo", info);
        invoice.put("fileName", "");
        invoices.add(invoice);
        r.put("reimbInvoices", invoices);
        r.put("invoiceNum", invoices.size());
        JSONArray org = new JSONArray();
        JSONObject o = new JSONObject(true);
        o.put("orgId", orgId);
        o.put("orgName", orgName(orgId));
        o.put("cost", withTax);
        org.add(o);
        r.put("org", org);
        return r;
    }

    // ---- reimbursements

    /** The months with reimbursements, as the JSON text the app parses ([{year, month}]). */
    private Object dates(BackendServer.Request r) {
        String userId = user(r).getString("userId");
        TreeSet<String> months = new TreeSet<>();
        for (Object o : refunds) {
            JSONObject refund = (JSONObject) o;
            if (userId.equals(refund.getString("userId"))) {
                months.add(refund.getString("reimbTime").substring(0, 7));
            }
        }
        JSONArray out = new JSONArray();
        for (String m : months) {
            JSONObject d = new JSONObject(true);
            d.put("year", Integer.parseInt(m.substring(0, 4)));
            d.put("month", Integer.parseInt(m.substring(5, 7)));
            out.add(d);
        }
        return out.toJSONString();
    }

    private Object list(BackendServer.Request r) {
        String userId = user(r).getString("userId");
        String begin = r.param("reimbTimeBegin"), end = r.param("reimbTimeEnd"), statuses = r.param("reimbStatusStr");
        List<String> wanted = statuses == null ? null : List.of(statuses.split(","));
        JSONArray out = new JSONArray();
        for (Object o : refunds) {
            JSONObject refund = (JSONObject) o;
            String time = refund.getString("reimbTime");
            if (!userId.equals(refund.getString("userId"))
                    || begin != null && time.compareTo(normal(begin)) < 0
                    || end != null && time.compareTo(normal(end)) > 0
                    || wanted != null && !wanted.contains(refund.getString("reimbStatus"))) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("reimbId", refund.get("reimbId"));
            item.put("reimbCreator", refund.get("reimbCreator"));
            item.put("reimbTime", time);
            item.put("status", refund.get("reimbStatus"));
            item.put("typeText", refund.get("reimbTypeText"));
            item.put("reimbAmountIncludTax", refund.get("reimbAmountIncludTax"));
            item.put("reimbAmountExcludTax", refund.get("reimbAmountExcludTax"));
            item.put("taxPoint", refund.get("taxPoint"));
            item.put("invoiceNum", refund.getString("invoiceNum"));
            item.put("org", refund.get("org"));
            out.add(item);
        }
        return out;
    }

    /** "2024-5-31" -> "2024-05-31", so dates compare as text */
    private static String normal(String date) {
        String[] p = date.split("-");
        return p[0] + "-" + (p[1].length() < 2 ? "0" : "") + p[1] + "-" + (p[2].length() < 2 ? "0" : "") + p[2];
    }

    private JSONObject refund(JSONObject user, String reimbId) {
        for (Object o : refunds) {
            JSONObject refund = (JSONObject) o;
            if (refund.getString("reimbId").equals(reimbId)) {
                return refund;
            }
        }
        throw new BackendServer.Failure(1, "报销单不存在");
    }

    private Object change(BackendServer.Request r, int from, int to, String refused) {
        JSONObject refund = refund(user(r), r.param("id"));
        if (refund.getIntValue("reimbStatus") != from) {
            throw new BackendServer.Failure(1, refused);
        }
        refund.put("reimbStatus", to);
        return refund.getString("reimbId");
    }

    private Object add(BackendServer.Request r) {
        JSONObject user = user(r);
        if (empty(r.param("reimbType")) || empty(r.param("reimbAmountIncludTax"))) {
            throw new BackendServer.Failure(1, "报销类型和金额不能为空");
        }
        JSONObject refund = new JSONObject(true);
        refund.put("reimbId", "R" + (1000 + nextId++));
        refund.put("userId", user.getString("userId"));
        refund.put("reimbCreator", user.getString("userId"));
        String time = empty(r.param("reimbTime")) ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : r.param("reimbTime");
        refund.put("reimbTime", time.length() > 10 ? time.substring(0, 10) : time);
        refund.put("reimbStatus", PROCESSING);
        refund.put("reimbType", r.param("reimbType"));
        refund.put("reimbTypeText", typeText(r.param("reimbType")));
        refund.put("reimbAmountIncludTax", Double.parseDouble(r.param("reimbAmountIncludTax")));
        refund.put("reimbAmountExcludTax", empty(r.param("reimbAmountExcludTax")) ? 0 : Double.parseDouble(r.param("reimbAmountExcludTax")));
        refund.put("taxPoint", empty(r.param("taxPoint")) ? 0 : Double.parseDouble(r.param("taxPoint")));
        refund.put("reimbReason", r.param("reimbReason"));
        refund.put("reimbDetail", r.param("reimbDetail"));
        JSONArray invoices = array(r.param("reimbInvoices"));
        refund.put("reimbInvoices", invoices);
        refund.put("invoiceNum", empty(r.param("invoiceNum")) ? invoices.size() : Integer.parseInt(r.param("invoiceNum")));
        JSONArray org = array(r.param("org"));
        for (Object o : org) {
            JSONObject item = (JSONObject) o;
            if (item.getString("orgName") == null) {
                item.put("orgName", orgName(item.getString("orgId")));
            }
        }
        refund.put("org", org);
        refunds.add(refund);
        return refund.getString("reimbId");
    }

    private static final String[][] TYPES = {{"01", "差旅费"}, {"02", "交通费"}, {"03", "办公用品"}, {"04", "招待费"}};

    private Object typeTree() {
        JSONObject root = new JSONObject(true);
        root.put("id", "0");
        root.put("reimbTypeCode", "0");
        root.put("reimbTypeText", "报销类型");
        root.put("isUse", 1);
        JSONArray children = new JSONArray();
        for (String[] t : TYPES) {
            JSONObject type = new JSONObject(true);
            type.put("id", t[0]);
            type.put("reimbTypeCode", t[0]);
            type.put("reimbTypeCategory", 1);
            type.put("reimbTypeText", t[1]);
            type.put("isUse", 1);
            type.put("reimbTypeChildNode", new JSONArray());
            children.add(type);
        }
        root.put("reimbTypeChildNode", children);
        return root;
    }

    private static String typeText(String code) {
        for (String[] t : TYPES) {
            if (t[0].equals(code) || t[1].equals(code)) {
                return t[1];
            }
        }
        return code;
    }

    /**
     * Reads the uploaded invoice image back from the storage and finds its printed amounts
     * ("价税合计 218.00", "不含税 200.00", "税率 9%") and its type; an image with no such text is refused.
     */
    private Object ocr(BackendServer.Request r) throws Exception {
        String key = r.param("key");
        String text;
        try (InputStream in = new URL(s.url() + "/" + (key.startsWith("/") ? key.substring(1) : key)).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            text = out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new BackendServer.Failure(1, "发票图片不存在");
        }
        Double total = number(text, "价税合计"), excluding = number(text, "不含税"), rate = number(text, "税率");
        if (total == null) {
            throw new BackendServer.Failure(1, "未识别到发票信息");
        }
        JSONObject info = new JSONObject(true);
        // 1 电子发票; any other picture is a paper invoice (2)
        info.put("invoiceType", text.contains("电子发票") ? 1 : 2);
        info.put("priceTaxAmount", total);
        info.put("excludTaxAmount", excluding == null ? total : excluding);
        info.put("taxRate", rate == null ? "0" : String.valueOf(rate / 100));
        info.put("invoiceDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // the app shows the remark as the invoice's line of the reimbursement content
        Matcher remark = Pattern.compile("备注\\s*[:：]?\\s*(\\S+)").matcher(text);
        info.put("remark", remark.find() ? remark.group(1) : "");
        JSONObject result = new JSONObject(true);
        result.put("invoiceInfo", info);
        result.put("txFileKey", key);
        result.put("fileName", key);
        return result;
    }

    private static Double number(String text, String label) {
        Matcher m = Pattern.compile(label + "\\s*[:：]?\\s*([0-9]+(\\.[0-9]+)?)").matcher(text);
        return m.find() ? Double.valueOf(m.group(1)) : null;
    }

    // ---- wages: zhangsan has two months this year and one last year

    private Object salary(BackendServer.Request r) {
        JSONObject user = user(r);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        JSONArray values = new JSONArray();
        if ("1001".equals(user.getString("userId"))) {
            values.add(year(year, month(user, 1, 5000, 800), month(user, 2, 5200, 820)));
            values.add(year(year - 1, month(user, 12, 4800, 760)));
        }
        JSONObject result = new JSONObject(true);
        result.put("values", values);
        return result;
    }

    private static JSONObject year(int year, JSONObject... months) {
        JSONObject y = new JSONObject(true);
        y.put("year", String.valueOf(year));
        JSONArray salary = new JSONArray();
        for (JSONObject m : months) {
            salary.add(m);
        }
        y.put("salary", salary);
        return y;
    }

    private JSONObject month(JSONObject user, int month, int basic, int deduct) {
        JSONObject m = new JSONObject(true);
        m.put("belong_month", String.valueOf(month));
        m.put("orgName", orgName(user.getJSONArray("jobs").getJSONObject(0).getString("orgId")));
        m.put("部门", orgName(user.getJSONArray("jobs").getJSONObject(0).getString("orgId")));
        m.put("岗位", user.getString("duty"));
        m.put("身份证号", user.getString("identity"));
        m.put("基本工资", String.valueOf(basic));
        m.put("岗位工资", "1000");
        m.put("应发合计", String.valueOf(basic + 1000));
        m.put("住房公积金", String.valueOf(deduct));
        m.put("扣款合计", String.valueOf(deduct));
        m.put("实发合计", String.valueOf(basic + 1000 - deduct));
        return m;
    }

    // ---- helpers

    private JSONObject user(BackendServer.Request r) {
        JSONObject user = s.user(s.userId(r));
        if (user == null) {
            throw new BackendServer.Failure(203, "登录已失效，请重新登录");
        }
        return user;
    }

    private String orgName(String orgId) {
        JSONObject org = SessionEndpoints.find(s.data.getJSONArray("orgs"), "id", orgId);
        return org == null ? "" : org.getString("name");
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static JSONArray array(String json) {
        return empty(json) || !json.trim().startsWith("[") ? new JSONArray() : JSON.parseArray(json);
    }

    /** A one-page PDF showing the line of text. */
    static byte[] pdf(String line) {
        String content = "BT /F1 14 Tf 40 760 Td (" + line.replaceAll("[^\\x20-\\x7e]", "?").replace("(", "[").replace(")", "]") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
