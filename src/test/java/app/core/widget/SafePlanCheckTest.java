package app.core.widget;

import static app.core.widget.DetailActions.buttons;
import static app.core.widget.DetailActions.confirm;
import static app.core.widget.DetailActions.press;
import static app.core.widget.DetailActions.sign;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.network.request.SafePlanCheckRequest;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.common.CommonFragmentActivity;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.print.PrintEventActivity;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.widget.RefreshRecyclerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.salmontech.elnetra.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.backlog.BacklogFragment;
import app.event.SelectionEvent;
import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import server.Backend;

/**
 * B4 / B5 / E2: an inspection plan filled in on the plan form is stored by the stand-in, or kept
 * on the device while the stand-in cannot be reached and uploaded once it can; the plan detail's
 * signatures, send back and void change the state it shows, and an approved plan starts a check.
 */
@RunWith(RobolectricTestRunner.class)
public class SafePlanCheckTest {

    @ClassRule
    public static Backend backend = new Backend();

    private static final String ZHANGSAN = "6f1c0d2e-1001", LISI = "6f1c0d2e-1002", WANGWU = "6f1c0d2e-1003";

    /** Lets the answers still on their way (a detail reloading after an action) land within this
     *  test, not in the next one's set-up. */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LogIn.idleUntil(condition);
        assertTrue(condition.getAsBoolean());
    }

    private static JSONArray plans() {
        return backend.server.data.getJSONArray("safePlans");
    }

    private static JSONObject stored(String field, String value) {
        for (Object o : plans()) {
            if (value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The plan kept on the device under that number, or null. */
    private static SafePlanCheckRequest kept(String code) {
        for (SafePlanCheckRequest request : SQLite.select().from(SafePlanCheckRequest.class).queryList()) {
            if (code.equals(request.getSSerialnumber())) {
                return request;
            }
        }
        return null;
    }

    // ---- the plan form

    /** Opens the plan form as the check list's "大检查" does. */
    private static Activity openCreate() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SafePlanCheckCreateFragment.Launcher.start(list);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private static OfflineOrgListTable org(String id, String name) {
        OfflineOrgListTable org = new OfflineOrgListTable();
        org.setId(id);
        org.setName(name);
        return org;
    }

    private static List<OfflineUserTable> users(String... guids) {
        List<OfflineUserTable> users = new ArrayList<>();
        for (String guid : guids) {
            OfflineUserTable user = new OfflineUserTable();
            user.setGuid(guid);
            user.setName(guid);
            users.add(user);
        }
        return users;
    }

    /** What the pickers hand back, by the form's request codes (the pickers post a SelectionEvent). */
    private static void pick(int requestCode, List<OfflineUserTable> users, List<OfflineOrgListTable> orgs) {
        new SelectionEvent(0, users, orgs, requestCode).post();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Fills every field of the form: unit 城东项目部, project 城西项目部, and the five roles. */
    private static void fill(Activity form, String code, String leader2) {
        pick(1000, null, Collections.singletonList(org("11", "城东项目部")));
        pick(999, null, Collections.singletonList(org("12", "城西项目部")));
        type(form, R.id.etCodeNo, code);
        type(form, R.id.etProjectName, "3号楼主体");
        type(form, R.id.etCheckLocation, "3号楼");
        type(form, R.id.etCheckScope, "脚手架");
        type(form, R.id.etCheckAccording, "JGJ59");
        type(form, R.id.etCheckMethod, "抽查");
        type(form, R.id.etCheckDescribe, "脚手架连墙件");
        pick(1001, users(ZHANGSAN, LISI), null);
        pick(1002, leader2 == null ? users(ZHANGSAN) : users(ZHANGSAN, LISI, leader2), null);
        pick(1003, users(ZHANGSAN), null);
        pick(1004, users(WANGWU), null);
        pick(1005, users(LISI), null);
    }

    /** B4: a plan filled in on the form is stored with its unit, project, times and people. */
    @Test
    public void aFilledInPlanIsStored() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity form = openCreate();
        fill(form, "JC-001", null);
        assertEquals("城西项目部", ((TextView) form.findViewById(R.id.create_company_work)).getText().toString());
        assertEquals("检查组成员(2)", ((TextView) form.findViewById(R.id.tvCheckGroupTitle)).getText().toString());

        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> stored("serialnumber", "JC-001") != null && form.isFinishing());

        JSONObject plan = stored("serialnumber", "JC-001");
        assertEquals("11", plan.getString("unitId"));
        assertEquals(Collections.singletonList("12"), plan.getJSONArray("projectIds"));
        assertEquals("3号楼主体", plan.getString("inspectedProjectName"));
        assertEquals("脚手架连墙件", plan.getString("content"));
        String today = DateUtils.formatDate(System.currentTimeMillis());
        assertEquals(today, plan.getString("checkTimeStart"));
        assertEquals(today, plan.getString("checkTimeEnd"));
        assertEquals(Arrays.asList("1001", "1002"), plan.getJSONArray("checkGrouper"));
        assertEquals(Collections.singletonList("1001"), plan.getJSONArray("checker"));
        assertEquals(Collections.singletonList("1001"), plan.getJSONArray("editor"));
        assertEquals(Collections.singletonList("1003"), plan.getJSONArray("approver"));
        assertEquals(Collections.singletonList("1002"), plan.getJSONArray("reviewer"));
        assertEquals("1001", plan.getString("creatorId"));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
    }

    /** The form reports the first missing or wrong field and sends nothing. */
    @Test
    public void theFormStopsAtTheFirstFieldThatIsMissingOrWrong() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity form = openCreate();
        int before = plans().size();
        pick(1000, null, Collections.singletonList(org("11", "城东项目部")));
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入编号", ShadowToast.getTextOfLatestToast());

        fill(form, "JC-002", WANGWU);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("负责人最多只能有两个", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, plans().size());
        assertFalse(form.isFinishing());
    }

    /** B4: leaving a new form that has content offers to keep it as a draft; the kept draft
     *  fills the next new form once accepted. */
    @Test
    public void aDraftKeptOnLeavingFillsTheNextForm() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity form = openCreate();
        pick(1000, null, Collections.singletonList(org("11", "城东项目部")));
        type(form, R.id.etCodeNo, "JC-108");
        type(form, R.id.etCheckDescribe, "脚手架连墙件");
        form.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("是否保存为草稿？", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        confirm();
        assertTrue(form.isFinishing());

        Activity next = openCreate();
        assertEquals("是否将草稿内容作为此次发起内容填充？", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        confirm();
        assertEquals("JC-108", ((EditText) next.findViewById(R.id.etCodeNo)).getText().toString());
        assertEquals("城东项目部", ((TextView) next.findViewById(R.id.tvSelectUnit)).getText().toString());
        assertEquals("脚手架连墙件", ((EditText) next.findViewById(R.id.etCheckDescribe)).getText().toString());
    }

    /** Leaving a new form with nothing entered closes it without offering a draft. */
    @Test
    public void leavingAnEmptyFormOffersNoDraft() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity form = openCreate();
        form.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    /** E2: a new plan that cannot reach the server is kept on the device and uploaded after the
     *  next log-in on the log-in screen. */
    @Test
    public void aPlanMadeOfflineIsKeptAndUploadedLater() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity form = openCreate();
        fill(form, "JC-003", null);
        backend.whileDown(() -> {
            form.findViewById(R.id.btnSubmit).performClick();
            waitFor(() -> kept("JC-003") != null);
            // a check list left open by an earlier test reloads on the form's RefreshEvent and
            // toasts its own failure
            assertTrue(ShadowToast.showedToast("提交失败，已保存到本地，有网络时自动上传"));
        });
        assertFalse(kept("JC-003").isUpload());
        assertTrue(form.isFinishing());

        LogIn.as("zhangsan", "123456");
        waitFor(() -> stored("serialnumber", "JC-003") != null && kept("JC-003").isUpload());
        assertEquals(Collections.singletonList("1003"), stored("serialnumber", "JC-003").getJSONArray("approver"));
    }

    /** A new plan the server turns down is not kept for a later upload: the form stays open. */
    @Test
    public void aPlanTheServerTurnsDownIsNotKept() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity form = openCreate();
        fill(form, "JC-004", null);
        pick(1004, users("no-such-user"), null);
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, kept("JC-004"));
        assertFalse(form.isFinishing());
    }

    // ---- the plan detail

    /** A plan stored through the app's API; the people are user ids. */
    private static String storePlan(String code, String editor, String reviewer, String approver) {
        return storePlan(code, editor, reviewer, approver, "2024-03-06");
    }

    private static String storePlan(String code, String editor, String reviewer, String approver, String day) {
        SafePlanCheckRequest request = new SafePlanCheckRequest();
        request.setSOrgid("11");
        request.setSUnitId(DraftCache.getChoiceCompany());
        request.setSTime("2024-03-05 09:00");
        request.setSSerialnumber(code);
        request.setSConstructionProjectId(Arrays.asList("11", "12"));
        request.setSInspectedProjectName("3号楼主体");
        request.setSLocation("3号楼");
        request.setSArea("脚手架");
        request.setSBasis("JGJ59");
        request.setSMethod("抽查");
        request.setSContent("脚手架连墙件");
        request.setSCheckTimeStart(day);
        request.setSCheckTimeEnd("2024-03-08");
        request.setAChecker(Arrays.asList("1001", "1002"));
        request.setALeader(Collections.singletonList("1001"));
        request.setAEditor(Collections.singletonList(editor));
        request.setAReviewer(Collections.singletonList(reviewer));
        request.setAApprover(Collections.singletonList(approver));
        return ApiFactory.create(SafetyApi.class).editSecurityPlan(request).blockingFirst().getData();
    }

    /** Opens the plan detail the way the check list's 大检查 items do. */
    private static Activity openDetail(String id) throws InterruptedException {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SafePlanCheckDetailFragment.Companion.start(list, id, false);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        TextView created = detail.findViewById(R.id.tvCreateTime);
        waitFor(() -> created.length() > 0);
        return detail;
    }

    /** A 编制签字 that does not reach the server says so, and the plan still waits for it. */
    @Test
    public void aSignatureThatFailsSaysSo() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storePlan("JC-110", "1001", "1001", "1001");
        Activity detail = openDetail(id);
        backend.whileDown(() -> {
            press(detail, "编制签字");
            sign();
            waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals(new HashSet<>(Arrays.asList("修改", "作废", "编制签字")), buttons(detail));
    }

    /** B5: the editor's 编制签字 and then the reviewer's and approver's 审批签字 move the plan on to
     *  approved; each step changes the actions the detail offers. */
    @Test
    public void signaturesTakeThePlanToApproved() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storePlan("JC-101", "1001", "1001", "1001");
        Activity detail = openDetail(id);
        assertEquals(new HashSet<>(Arrays.asList("修改", "作废", "编制签字")), buttons(detail));

        press(detail, "编制签字");
        sign();
        waitFor(() -> buttons(detail).contains("审批签字"));
        assertEquals(2, stored("id", id).getIntValue("status"));
        assertEquals(new HashSet<>(Arrays.asList("审批签字", "退回", "作废")), buttons(detail));

        press(detail, "审批签字");
        sign();
        waitFor(() -> stored("id", id).getJSONObject("signs").containsKey("reviewer"));
        press(detail, "审批签字");
        sign();
        waitFor(() -> buttons(detail).contains("发起检查记录"));
        assertEquals(3, stored("id", id).getIntValue("status"));
        assertEquals(Collections.singleton("发起检查记录"), buttons(detail));
    }

    /** B4: 修改 on the detail opens the form filled with the plan; the changed plan is stored
     *  under the same id. */
    @Test
    public void aPlanChangedFromItsDetailIsStoredUnderItsId() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storePlan("JC-106", "1002", "1002", "1003");
        Activity detail = openDetail(id);
        press(detail, "修改");
        Intent intent = shadowOf(detail).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        EditText code = form.findViewById(R.id.etCodeNo);
        waitFor(() -> "JC-106".equals(code.getText().toString()));
        assertEquals("城东项目部,城西项目部", ((TextView) form.findViewById(R.id.create_company_work)).getText().toString());

        code.setText("JC-106-2");
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "JC-106-2".equals(stored("id", id).getString("serialnumber")) && form.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-03-08", stored("id", id).getString("checkTimeEnd"));
        assertEquals(Collections.singletonList("1003"), stored("id", id).getJSONArray("approver"));
        assertEquals(Arrays.asList("1001", "1002"), stored("id", id).getJSONArray("checkGrouper"));
    }

    /** B5: 作废 asks first, then makes the plan void; the detail then offers nothing more. */
    @Test
    public void voidingThePlanLeavesNoActions() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storePlan("JC-102", "1002", "1002", "1003");
        Activity detail = openDetail(id);
        assertEquals(new HashSet<>(Arrays.asList("修改", "作废")), buttons(detail));

        press(detail, "作废");
        assertEquals(1, stored("id", id).getIntValue("status"));
        confirm();
        waitFor(() -> buttons(detail).isEmpty());
        assertEquals(4, stored("id", id).getIntValue("status"));
    }

    /** B5: the reviewer sends a signed plan back; its creator can then change it (and sign it
     *  again only after the change). */
    @Test
    public void sendingThePlanBackLetsTheCreatorChangeIt() throws Exception {
        LogIn.as("lisi", "abc123");
        String id = storePlan("JC-103", "1002", "1001", "1003");
        ApiFactory.create(SafetyApi.class).securityCheckSign(id, "sign.png", "plan", "signatureCheck").blockingFirst();
        LogIn.as("zhangsan", "123456");
        Activity detail = openDetail(id);
        assertEquals(new HashSet<>(Arrays.asList("审批签字", "退回")), buttons(detail));

        press(detail, "退回");
        confirm();
        waitFor(() -> stored("id", id).getIntValue("status") == 5);
        LogIn.as("lisi", "abc123");
        Activity again = openDetail(id);
        assertEquals(new HashSet<>(Arrays.asList("修改", "作废")), buttons(again));
    }

    /** B5: 发起检查记录 on an approved plan opens the check form for a 大检查 of the plan's unit,
     *  tied to the plan; the check made there becomes the plan's record. */
    @Test
    public void anApprovedPlanStartsACheck() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storePlan("JC-104", "1001", "1001", "1001");
        SafetyApi api = ApiFactory.create(SafetyApi.class);
        for (String step : new String[]{"signatureCheck", "check", "check"}) {
            api.securityCheckSign(id, "sign.png", "plan", step).blockingFirst();
        }
        Activity detail = openDetail(id);

        press(detail, "发起检查记录");
        Intent check = shadowOf(detail).getNextStartedActivity();
        assertEquals(SafeCheckCreateFragment.class.getName(), check.getStringExtra("fragment"));
        assertEquals(1, check.getIntExtra("CHECK_TYPE", -1));
        assertEquals(id, check.getStringExtra("CHECK_PLAN_ID"));
        assertEquals("11", check.getStringExtra("CHECK_PLAN_UNIT_ID"));

        // the check sent from that form becomes the plan's record, which the detail then offers
        SafeCheckRequest record = new SafeCheckRequest();
        record.setSUnitId("11");
        record.setSTime("2024-03-06 10:00");
        record.setSType("1");
        record.setSPlainId(id);
        record.setAChecker(Collections.singletonList("1001"));
        SafeCheckRequest.ARecordsBean entry = new SafeCheckRequest.ARecordsBean();
        entry.setDetail("连墙件缺失");
        entry.setLevel(2);
        record.setARecords(Collections.singletonList(entry));
        String checkId = api.editRecords(record).blockingFirst().getData();
        assertEquals(checkId, stored("id", id).getString("recordsId"));
        assertEquals(Collections.singleton("查看检查记录"), buttons(openDetail(id)));
    }

    /** B5 / E3: the detail's print action opens the print screen for the plan. */
    @Test
    public void printOpensThePrintScreenForThePlan() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storePlan("JC-105", "1002", "1002", "1003");
        Activity detail = openDetail(id);
        View print = detail.findViewById(R.id.title_right);
        assertEquals(View.VISIBLE, print.getVisibility());

        print.performClick();
        Intent[] next = {null};
        LogIn.idleUntil(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(PrintEventActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, next[0].getIntExtra("TYPE", -1));
        assertEquals(id, next[0].getStringExtra("ID"));
    }

    /** A8 / B5: a plan that waits for the user's 编制签字 is on the user's to-do list and opens the
     *  plan detail. */
    @Test
    public void aPlanWaitingForMySignatureIsOnMyToDoListAndOpensIt() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storePlan("JC-107", "1003", "1002", "1001");
        LogIn.as("wangwu", "wang888");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BacklogFragment.launch(caller);
        ZTFragmentActivity page = Robolectric.buildActivity(ZTFragmentActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = ((RefreshRecyclerView) page.findViewById(R.id.list)).getRecyclerView();
        List<View> plans = new ArrayList<>();
        LogIn.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            plans.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.safe_order_name);
                if (name != null && name.getText().toString().endsWith("大检查")) {
                    plans.add(list.getChildAt(i));
                }
            }
            return !plans.isEmpty();
        });
        assertEquals(1, plans.size());

        plans.get(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SafePlanCheckDetailFragment.class.getName(), next.getStringExtra("fragment"));
        assertEquals(id, next.getStringExtra("PLAN_CHECK_ID"));
    }

    /** B1 / B5: the check list shows the day's plan as a 大检查 and opens the plan's detail. */
    @Test
    public void theCheckListShowsTheDaysPlanAndOpensIt() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storePlan("JC-109", "1002", "1002", "1003", DateUtils.formatDate(System.currentTimeMillis()));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SafeCheckListFragment.start(caller);
        Activity page = Robolectric.buildActivity(CommonFragmentActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = ((RefreshRecyclerView) page.findViewById(R.id.safe_check_list)).getRecyclerView();
        View[] plan = {null};
        LogIn.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            for (int i = 0; i < list.getChildCount() && plan[0] == null; i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tvCreateName);
                if (name != null && name.getText().toString().equals("张三-大检查")) {
                    plan[0] = list.getChildAt(i);
                }
            }
            return plan[0] != null;
        });

        plan[0].performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SafePlanCheckDetailFragment.class.getName(), next.getStringExtra("fragment"));
        assertEquals(id, next.getStringExtra("PLAN_CHECK_ID"));
    }
}
