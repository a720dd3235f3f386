/*
 * Robolectric tests that store safety checks through the SafetyApi client against a Backend class
 * rule and open the detail screen in CommonFragmentActivity. They drive its action bar, entry
 * rows, confirm and signature dialogs and reply screen, and assert on both the backend's
 * safeChecks JSON and the rendered views. Every screen loads asynchronously, so each step is
 * followed by a waitFor that polls through LogIn.idleUntil. storeCheck builds the one-entry check
 * that the backlog test also reuses, and stored(id) reads the backend state back. Checks from
 * earlier tests stay in the shared backend, which decides which list rows a test can pick by
 * label.
 */
package app.core.widget;

import static app.core.widget.DetailActions.buttons;
import static app.core.widget.DetailActions.confirm;
import static app.core.widget.DetailActions.press;
import static app.core.widget.DetailActions.sign;
import static com.elnetra.work.ui.select.PickerScreens.build;
import static com.elnetra.work.ui.select.PickerScreens.open;
import static com.elnetra.work.ui.select.PickerScreens.row;
import static com.elnetra.work.ui.select.PickerScreens.tap;
import static com.elnetra.work.ui.select.PickerScreens.texts;
import static com.elnetra.work.ui.select.PickerScreens.waitForText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.bean.SafeBean;
import com.elnetra.work.data.bean.SafeCheckEntryDetailBean;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.ui.common.CommonFragmentActivity;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.print.PrintEventActivity;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.widget.RefreshRecyclerView;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.core.adapter.MultiTypeAdapter;
import app.pager.FragmentListPagerAdapter;
import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import server.Backend;

/**
 * B3 / B6: a check stored through the app's API is opened as the list opens it; the detail's
 * actions (checker's signature, entry verification, send back, void, delete, modify, print) and
 * the reply screen change what the stand-in stores and what the detail shows; then the rules the
 * screens rest on (who gets which action, long lists start collapsed, an empty reply is refused,
 * leaving an unsent reply asks first, a plan's check links back to the plan).
 */
@RunWith(RobolectricTestRunner.class)
public class SafeCheckDetailTest {

    /**
     * A single Backend serves the whole class, so checks stored by earlier tests remain; tests
     * find their own check by id, and the list-based tests pick rows whose labels only their own
     * check can produce.
     */
    @ClassRule
    public static Backend backend = new Backend();

    /** Today's 日常检查 with one level-2 entry; checker, reviewer (also its verifier) and rectifier
     *  are user ids. */
    public static String storeCheck(String checker, String reviewer, String rectifier) {
        SafeCheckRequest request = new SafeCheckRequest();
        request.setSUnitId(DraftCache.getChoiceCompany());
        // The check is dated today because the list-based tests count today's checks per level.
        request.setSTime(DateUtils.formatYDate(System.currentTimeMillis()));
        request.setSType("2");
        request.setAChecker(Collections.singletonList(checker));
        SafeCheckRequest.ARecordsBean record = new SafeCheckRequest.ARecordsBean();
        record.setDetail("配电箱未上锁");
        record.setLocation("2号楼");
        record.setLevel(2);
        record.setUnitId("11");
        record.setReviewer(Collections.singletonList(reviewer));
        // The reviewer id is also set as the entry's checker, which makes the reviewer the entry's
        // verifier in the detail; one approval reads 验证人(1/1).
        record.setChecker(Collections.singletonList(reviewer));
        record.setRectificationPerson(Collections.singletonList(rectifier));
        record.setTroubleType(Collections.singletonList("t3"));
        request.setARecords(Collections.singletonList(record));
        // blockingFirst runs the call on the test thread, so the id exists before any screen
        // opens.
        return ApiFactory.create(SafetyApi.class).editRecords(request).blockingFirst().getData();
    }

    /**
     * The assertion after idleUntil makes a condition that is still false when polling stops fail
     * the test at this point rather than later.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LogIn.idleUntil(condition);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Scans the backend's safeChecks array for the id and returns null once the check has been
     * deleted, which is what the delete test waits for.
     */
    private static JSONObject stored(String id) {
        for (Object o : backend.server.data.getJSONArray("safeChecks")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Opens the detail the way the list's items do. */
    private static Activity openDetail(String id) throws InterruptedException {
        // A bare activity acts as the caller; the intent it starts, with the false flag, is then
        // built into a CommonFragmentActivity the way a list row's tap would open it.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SafeCheckDetailFragment.launcher.start(list, id, false);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        TextView type = detail.findViewById(R.id.tvCheckType);
        // The check-type text stays empty until the detail has loaded, so its length serves as the
        // signal that the screen is ready.
        waitFor(() -> type.length() > 0);
        return detail;
    }

    /**
     * Measures at exactly 1000 px wide and at most 4000 px high, then lays out at the measured
     * height but never below 1 px, so even an empty list gets a real layout pass; a measured
     * height of 0 is laid out as 1.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, Math.max(view.getMeasuredHeight(), 1));
    }

    /** The first entry's row, expanded by a tap as the user opens it. */
    private static View expandedEntry(Activity detail) throws InterruptedException {
        RecyclerView entries = detail.findViewById(R.id.rlCheckProjectList);
        layout(entries);
        // The holder for position 0 must exist, which the layout call above makes sure of; the tap
        // toggles that row open.
        entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        View[] row = new View[1];
        // the tapped row is bound again (in a new holder while the change animates)
        waitFor(() -> {
            // Each poll lays the list out again and reads the holder afresh, because the holder
            // from before the tap may no longer show position 0.
            layout(entries);
            RecyclerView.ViewHolder holder = entries.findViewHolderForAdapterPosition(0);
            row[0] = holder == null ? null : holder.itemView;
            // The wait ends only once the row's llContent is visible, meaning the row is expanded.
            return row[0] != null && row[0].findViewById(R.id.llContent).getVisibility() == View.VISIBLE;
        });
        return row[0];
    }

    /** The first entry as the detail's list holds it now. */
    private static SafeCheckEntryDetailBean shownEntry(Activity detail) {
        RecyclerView entries = detail.findViewById(R.id.rlCheckProjectList);
        // Reads the adapter's model item instead of a view, so a wait can see reloaded data before
        // any row is laid out again.
        return (SafeCheckEntryDetailBean) ((MultiTypeAdapter) entries.getAdapter()).getItems().get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 张三 makes a 日常检查 in the app from the list (SafeCheckCreateTest.fill) and opens it by the
     *  list row that shows label. */
    private static Activity madeInTheApp(String site, int level, String label) throws Exception {
        // Takes the whole UI path: list, form, fill and submit, then waits on the list for the row
        // labelled with label and opens it.
        Activity list = SafeCheckCreateTest.openList(build(LogIn.as("zhangsan", "123456")));
        Activity create = SafeCheckCreateTest.openForm(list);
        SafeCheckCreateTest.fill(create, site, level);
        tap(create.findViewById(R.id.btnSubmit));
        waitFor(create::isFinishing);
        waitForText(list, label);
        return open(list, () -> tap(row(list, label)));
    }

    @Test
    public void detailShowsTheStoredCheckAndTheCheckersSignatureMarksItSigned() throws Exception {
        LogIn.as("zhangsan", "123456");
        // Here the logged-in user is 1001, the check's only checker, so 检查签字 is among the actions
        // and the title counts 0 of 1 signatures.
        String id = storeCheck("1001", "1002", "1003");
        Activity detail = openDetail(id);
        assertEquals("日常检查", text(detail, R.id.tvCheckType));
        assertEquals("张三", text(detail, R.id.tvUserName));
        assertEquals("检查人(0/1)", text(detail, R.id.tvCheckUserTitle));
        assertEquals(Set.of("修改", "作废", "检查签字"), buttons(detail));
        View entry = expandedEntry(detail);
        assertEquals("二级隐患", text(entry, R.id.tvCheckProjectName));
        assertEquals("进行中", text(entry, R.id.tvCreateStatus));
        assertTrue(text(entry, R.id.tvCheckContent).contains("问题类型：配电箱未上锁"));

        press(detail, "检查签字");
        sign();
        // Waits first for the signature to be stored and then for the detail to reload and count
        // it as 1 of 1.
        waitFor(() -> stored(id).getJSONObject("checkerSigns") != null);
        waitFor(() -> text(detail, R.id.tvCheckUserTitle).equals("检查人(1/1)"));
        // The stored sign picture is an upload path, which shows that the pad image went through
        // the file upload.
        assertTrue(stored(id).getJSONObject("checkerSigns").getJSONObject("1001").getString("signPic").startsWith("upload/"));
        // Once the check is signed, 检查签字 is no longer offered.
        assertEquals(Set.of("修改", "作废"), buttons(detail));
    }

    @Test
    public void reviewerVerifiesTheEntryAndTheCheckIsFinished() throws Exception {
        LogIn.as("zhangsan", "123456");
        // Here the user is the reviewer and so also the entry's verifier: approve is shown, and
        // reply stays hidden because the rectifier is 1003.
        String id = storeCheck("1002", "1001", "1003");
        Activity detail = openDetail(id);
        View entry = expandedEntry(detail);
        assertEquals(View.VISIBLE, entry.findViewById(R.id.approve).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.reply).getVisibility());

        entry.findViewById(R.id.approve).performClick();
        // Runs the click's main-looper work so the signature dialog is open before sign() draws on
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        sign();
        // A finished check is stored with status 2, and its entry has status 3 in the reloaded
        // detail, which the row shows as 已验证.
        waitFor(() -> stored(id).getIntValue("status") == 2);
        waitFor(() -> shownEntry(detail).getStatus() == 3);
        // The row is expanded again because the reload rebinds the rows and leaves the earlier
        // view stale.
        entry = expandedEntry(detail);
        assertEquals("已验证", text(entry, R.id.tvCreateStatus));
        assertEquals("验证人(1/1)", text(entry, R.id.tvVerificationUserTitle));
        assertEquals(View.GONE, entry.findViewById(R.id.approve).getVisibility());
    }

    /** B2/B3 with the people as the member picker hands them on: a check made in the app with
     *  checkers 张三 and 李四 and a 一级隐患 that 张三 rectifies and 张三 and 李四 verify; 张三 opens it
     *  from the list, signs it, replies to the entry and verifies it. */
    @Test
    public void aCheckMadeInTheAppIsSignedRepliedAndVerifiedByItsPeople() throws Exception {
        // the other tests' checks of today are 二级隐患: the reloaded list's I(1) row is this one
        Activity detail = madeInTheApp("六号楼", 1, "I(1)");
        // Two checkers were picked in the form and neither has signed yet, so the title reads 0/2.
        waitFor(() -> text(detail, R.id.tvCheckUserTitle).equals("检查人(0/2)"));
        assertTrue(texts(detail).containsAll(Arrays.asList("张三：未签认", "李四：未签认")));

        press(detail, "检查签字");
        sign();
        // Only the current user has signed, so the title reads 1/2.
        waitFor(() -> text(detail, R.id.tvCheckUserTitle).equals("检查人(1/2)"));
        View entry = expandedEntry(detail);
        assertEquals("验证人(0/2)", text(entry, R.id.tvVerificationUserTitle));
        // The reply button opens the reply screen; typing text, submitting and signing there posts
        // the reply.
        Activity reply = open(detail, () -> tap(entry.findViewById(R.id.reply)));
        ((EditText) reply.findViewById(R.id.create_modify_content)).setText("已加设防护栏");
        tap(reply.findViewById(R.id.submit));
        sign();
        // Waits on the detail's model until the single reply shows up after the reload.
        waitFor(() -> shownEntry(detail).getReplyList().size() == 1);

        tap(expandedEntry(detail).findViewById(R.id.approve));
        sign();
        // An identifier with a time set marks a finished verification; only one of the two
        // verifiers has verified, so the title reads 1/2 and approve is hidden.
        waitFor(() -> shownEntry(detail).getIdentifier().stream().anyMatch(user -> user.getTime() != null));
        View verified = expandedEntry(detail);
        assertEquals("验证人(1/2)", text(verified, R.id.tvVerificationUserTitle));
        assertEquals(View.GONE, verified.findViewById(R.id.approve).getVisibility());
    }

    /** The list's rows count the entries per level: a check with one 二级隐患 reads II(1). */
    @Test
    public void aListRowCountsTheEntriesPerLevel() throws Exception {
        Activity main = build(LogIn.as("zhangsan", "123456"));
        storeCheck("1001", "1002", "1003");
        // II counts level-2 entries; the stored check has exactly one, so its row reads II(1) once
        // the list has loaded.
        waitForText(SafeCheckCreateTest.openList(main), "II(1)");
    }

    /** Issue 30: 修改 → 提交 on a check made in the app with a photo saves it again, keeping the
     *  photo it stored. */
    @Test
    public void aCheckWithAPhotoIsModifiedAndSaved() throws Exception {
        // the class's other checks of today have hazards: the 无隐患 row O(1) is this one
        Activity detail = madeInTheApp("七号楼", 0, "O(1)");
        // The detail's own intent carries the check id under CHECK_ID.
        String id = detail.getIntent().getStringExtra("CHECK_ID");
        // Records the stored photo path before the modify, so it can be compared after the
        // resubmit.
        String photo = stored(id).getJSONArray("entry").getJSONObject(0).getJSONArray("pic").getString(0);

        Activity form = open(detail, () -> press(detail, "修改"));
        waitForText(form, "无隐患");
        tap(form.findViewById(R.id.btnSubmit));
        waitFor(form::isFinishing);
        assertEquals(photo, stored(id).getJSONArray("entry").getJSONObject(0).getJSONArray("pic").getString(0));
    }

    /** Issue 30: 修改 right after a fresh log-in offers the company's issue types on the entry. */
    @Test
    public void modifyRightAfterLogInOffersTheIssueTypes() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity detail = openDetail(storeCheck("1001", "1002", "1003"));
        // Opens the form right after log-in; tapping the entry has to show the company's issue
        // types, 临边防护缺失 among them.
        Activity form = open(detail, () -> press(detail, "修改"));
        waitForText(form, "二级隐患");
        tap(form.findViewById(R.id.clEntry));
        waitForText(form, "临边防护缺失");
    }

    /** Issue 30: a check its verifier has finished is listed as 完成 under the list's 已完成 tab. */
    @Test
    public void aFinishedCheckIsListedUnderDone() throws Exception {
        Activity main = build(LogIn.as("zhangsan", "123456"));
        String id = storeCheck("1002", "1001", "1003");
        Activity detail = openDetail(id);
        // Approving as the verifier finishes the check, which the backend stores as status 2.
        tap(expandedEntry(detail).findViewById(R.id.approve));
        sign();
        waitFor(() -> stored(id).getIntValue("status") == 2);

        Activity list = SafeCheckCreateTest.openList(main);
        // The fourth tab of the title bar, index 3, is 已完成, and its page is item 3 of the pager's
        // adapter.
        TextView doneTab = (TextView) ((ViewGroup) list.findViewById(R.id.project_title_bar)).getChildAt(3);
        assertEquals("已完成", doneTab.getText().toString());
        tap(doneTab);
        ViewPager pager = list.findViewById(R.id.view_page);
        RecyclerView done = ((RefreshRecyclerView) ((FragmentListPagerAdapter) pager.getAdapter()).getItem(3)
                .getView().findViewById(R.id.safe_check_list)).getRecyclerView();
        List<Object> rows = ((MultiTypeAdapter) done.getAdapter()).getItems();
        int[] at = {-1};
        // Polls the done page's items for this check's id; the index goes through the one-element
        // array because a lambda cannot assign a local, and the row at that index is then laid out
        // and read.
        waitFor(() -> (at[0] = rows.stream().map(row -> ((SafeBean) row).getId()).collect(Collectors.toList()).indexOf(id)) >= 0);
        layout(done);
        assertEquals("完成", text(done.findViewHolderForAdapterPosition(at[0]).itemView, R.id.tvCreateStatus));
    }

    @Test
    public void sendBackChangesTheStateShown() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storeCheck("1001", "1002", "1003");
        Activity detail = openDetail(id);
        SafeCheckDetailFragment fragment = (SafeCheckDetailFragment) ((CommonFragmentActivity) detail)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_content);

        // Calls the presenter directly instead of pressing a button; a revoked check is stored
        // with status 4 and leaves only 删除 in the action bar.
        SafeCheckDetailFragment.getPresenter(fragment).revokeCheck(id);
        waitFor(() -> stored(id).getIntValue("status") == 4);
        waitFor(() -> buttons(detail).equals(Set.of("删除")));
    }

    @Test
    public void voidAfterConfirmingThenDeleteRemovesTheCheck() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storeCheck("1001", "1002", "1003");
        Activity detail = openDetail(id);

        press(detail, "作废");
        // confirm() presses the positive button of the latest MaterialDialog, so the action runs
        // only after that confirmation.
        confirm();
        // Voiding stores status 3; the detail then offers only 删除, and the entry shows 作废.
        waitFor(() -> stored(id).getIntValue("status") == 3);
        waitFor(() -> "作废成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> buttons(detail).equals(Set.of("删除")));
        assertEquals("作废", text(expandedEntry(detail), R.id.tvCreateStatus));

        press(detail, "删除");
        confirm();
        // A deleted check disappears from the backend, and the detail closes.
        waitFor(() -> stored(id) == null);
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** A 删除 that does not reach the server says so, and the check and its detail stay. */
    @Test
    public void aDeleteThatFailsSaysSo() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storeCheck("1001", "1002", "1003");
        Activity detail = openDetail(id);
        press(detail, "作废");
        confirm();
        waitFor(() -> buttons(detail).equals(Set.of("删除")));
        // While the backend is down, the delete ends in the network toast and the stored status
        // stays 3; after the backend is back up, the detail is still open.
        backend.whileDown(() -> {
            press(detail, "删除");
            confirm();
            waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(3, stored(id).getIntValue("status"));
        });
        assertFalse(detail.isFinishing());
    }

    @Test
    public void replyWithTextReachesTheStandInAndShowsInTheDetail() throws Exception {
        LogIn.as("zhangsan", "123456");
        // Here the current user is the rectifier, so the entry offers reply, and with no replies
        // yet the title reads 回复(0).
        String id = storeCheck("1002", "1003", "1001");
        Activity detail = openDetail(id);
        View entry = expandedEntry(detail);
        assertEquals("回复(0)", text(entry, R.id.tvReplyUserTitle));
        entry.findViewById(R.id.reply).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        Activity reply = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The photo list stays hidden until a photo has been picked.
        assertEquals(View.GONE, reply.findViewById(R.id.check_examine_list).getVisibility());

        // 拍照 icon -> the picker's answer: one photo of the rectified box
        File photo = File.createTempFile("box", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 7, 7, 7};
        Files.write(photo.toPath(), bytes);
        reply.findViewById(R.id.item_user_add_img).performClick();
        // The picker request is taken from the started-for-result queue and answered with the
        // select_result list the picker returns, here holding one temp file path.
        Intent pick = shadowOf(reply).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()));
        shadowOf(reply).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.check_examine_list).getVisibility());

        ((EditText) reply.findViewById(R.id.create_modify_content)).setText("已加锁整改");
        reply.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sign();
        // The stored replyList array is fetched once and then polled, so the wait sees replies
        // that the backend appends to this same array.
        JSONArray replies = stored(id).getJSONArray("entry").getJSONObject(0).getJSONArray("replyList");
        waitFor(() -> replies.size() == 1);
        assertEquals("已加锁整改", replies.getJSONObject(0).getString("detail"));
        assertEquals("1001", replies.getJSONObject(0).getString("user_id"));
        String uploaded = replies.getJSONObject(0).getJSONArray("replyPic").getString(0);
        assertTrue(uploaded.endsWith(photo.getName()));
        // The uploaded path ends with the temp file's name; the part after its first slash is the
        // key in the backend's uploadedFiles, and the bytes stored there must match the file
        // exactly.
        assertArrayEquals(bytes, (byte[]) backend.server.data.getJSONObject("uploadedFiles").get(uploaded.split("/")[1]));
        waitFor(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // the reply screen's RetryEvent reloads the detail
        waitFor(() -> shownEntry(detail).getReplyList().size() == 1);
        entry = expandedEntry(detail);
        assertEquals("回复(1)", text(entry, R.id.tvReplyUserTitle));
        RecyclerView shown = entry.findViewById(R.id.rlReplyUserList);
        layout(shown);
        assertEquals("已加锁整改", text(shown.findViewHolderForAdapterPosition(0).itemView, R.id.tvReplyContent));
    }

    @Test
    public void replyWithoutTextIsRefusedBeforeSigning() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storeCheck("1002", "1003", "1001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the reply screen on the entry id, the check id plus "-1", straight from a bare
        // host activity, with no text typed.
        SafeReplyEditFragment.Companion.start(host, id + "-1");
        Activity reply = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Keeps the latest dialog from before the submit; if it is still the latest afterwards, no
        // signature dialog was opened.
        Dialog before = ShadowDialog.getLatestDialog();

        reply.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(reply.isFinishing());
        assertTrue(stored(id).getJSONArray("entry").getJSONObject(0).getJSONArray("replyList").isEmpty());
    }

    @Test
    public void leavingAnUnsentReplyAsksFirst() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storeCheck("1002", "1003", "1001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SafeReplyEditFragment.Companion.start(host, id + "-1");
        Activity reply = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) reply.findViewById(R.id.create_modify_content)).setText("写了一半");

        // Pressing back with unsent text asks first instead of finishing the screen, and
        // confirming the question finishes it.
        reply.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reply.isFinishing());
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("内容尚未提交，确定要退出吗？", ask.getContentView().getText().toString());
        confirm();
        assertTrue(reply.isFinishing());
    }

    @Test
    public void printOpensThePrintScreenForTheCheck() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storeCheck("1001", "1002", "1003");
        Activity detail = openDetail(id);
        TextView print = detail.findViewById(R.id.title_right);
        assertEquals(View.VISIBLE, print.getVisibility());

        print.performClick();
        // Printing first records a print on the backend, so printCount becomes 1, and then starts
        // PrintEventActivity with TYPE 2 and the check id.
        waitFor(() -> stored(id).getIntValue("printCount") == 1);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrintEventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("TYPE", 0));
        assertEquals(id, next.getStringExtra("ID"));
    }

    @Test
    public void modifyOpensTheCheckFormOnThisCheck() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storeCheck("1001", "1002", "1003");
        Activity detail = openDetail(id);

        press(detail, "修改");
        // press() idles the looper, so the form's intent is already queued: the create fragment,
        // with this check's id and type 2 from its stored type "2".
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(SafeCheckCreateFragment.class.getName(), form.getStringExtra("fragment"));
        assertEquals(id, form.getStringExtra("CHECK_ID"));
        assertEquals(2, form.getIntExtra("CHECK_TYPE", -1));
    }

    @Test
    public void aCheckOfAPlanLinksBackToThePlan() throws Exception {
        LogIn.as("zhangsan", "123456");
        SafeCheckRequest request = new SafeCheckRequest();
        request.setSUnitId(DraftCache.getChoiceCompany());
        request.setSTime("2024-03-06 09:00");
        // A type "1" check with a plan id is shown as 大检查 and gets the link to its plan.
        request.setSType("1");
        request.setSPlainId("p-1");
        request.setAChecker(Collections.singletonList("1001"));
        SafeCheckRequest.ARecordsBean record = new SafeCheckRequest.ARecordsBean();
        record.setDetail("无隐患");
        request.setARecords(Collections.singletonList(record));
        String id = ApiFactory.create(SafetyApi.class).editRecords(request).blockingFirst().getData();

        Activity detail = openDetail(id);
        assertEquals("大检查", text(detail, R.id.tvCheckType));
        View link = detail.findViewById(R.id.tvLookPlanCheck);
        assertEquals(View.VISIBLE, link.getVisibility());
        // opened from the plan's side (not as a new screen): the link goes back to it
        link.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void moreThanFiveCheckersShowFiveUntilTheHeaderIsTapped() throws Exception {
        LogIn.as("zhangsan", "123456");
        SafeCheckRequest request = new SafeCheckRequest();
        request.setSUnitId(DraftCache.getChoiceCompany());
        request.setSTime("2024-03-07 09:00");
        request.setSType("2");
        // With seven checkers, the collapsed list shows 5 and the expand icon; each tap on the
        // header toggles the list, from 5 to 7 and back to 5.
        request.setAChecker(java.util.Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007"));
        SafeCheckRequest.ARecordsBean record = new SafeCheckRequest.ARecordsBean();
        record.setDetail("脚手架未验收");
        request.setARecords(Collections.singletonList(record));
        String id = ApiFactory.create(SafetyApi.class).editRecords(request).blockingFirst().getData();

        Activity detail = openDetail(id);
        RecyclerView checkers = detail.findViewById(R.id.rlCheckUserList);
        assertEquals("检查人(0/7)", text(detail, R.id.tvCheckUserTitle));
        assertEquals(5, checkers.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivCheckUser).getVisibility());

        detail.findViewById(R.id.clCheckUser).performClick();
        assertEquals(7, checkers.getAdapter().getItemCount());
        detail.findViewById(R.id.clCheckUser).performClick();
        assertEquals(5, checkers.getAdapter().getItemCount());
    }

    @Test
    public void severalRepliesShowTheFirstUntilTheReplyHeaderIsTapped() throws Exception {
        LogIn.as("zhangsan", "123456");
        String id = storeCheck("1002", "1003", "1001");
        // Posts two replies straight through the API on the entry id; the detail shows 回复(2) but
        // lists only the first until the reply header is tapped.
        for (String content : new String[]{"已加锁", "已复查"}) {
            androidx.collection.ArrayMap<String, Object> reply = new androidx.collection.ArrayMap<>();
            reply.put("sId", id + "-1");
            reply.put("sContent", content);
            reply.put("aUploadPic", Collections.emptyList());
            ApiFactory.create(SafetyApi.class).reply(reply).blockingFirst();
        }

        Activity detail = openDetail(id);
        View entry = expandedEntry(detail);
        RecyclerView replies = entry.findViewById(R.id.rlReplyUserList);
        assertEquals("回复(2)", text(entry, R.id.tvReplyUserTitle));
        assertEquals(1, replies.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.ivReplyUser).getVisibility());

        entry.findViewById(R.id.clReplyUser).performClick();
        assertEquals(2, replies.getAdapter().getItemCount());
    }

    @Test
    public void actionsFollowTheUsersPartInTheCheck() throws Exception {
        LogIn.as("lisi", "abc123");
        // The check is stored under the second login with checker 1002 and reviewer and rectifier
        // 1003, then opened as user 1001, who has no part in it.
        String id = storeCheck("1002", "1003", "1003");
        LogIn.as("zhangsan", "123456");
        Activity detail = openDetail(id);
        // neither creator nor checker, reviewer or rectifier: nothing to do but look
        assertEquals(Collections.emptySet(), buttons(detail));
        View entry = expandedEntry(detail);
        assertEquals(View.GONE, entry.findViewById(R.id.approve).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.reply).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.lyBottomMenu).getVisibility());
        // No action was taken, so no signatures are stored.
        assertNull(stored(id).getJSONObject("checkerSigns"));
    }
}
