/*
 * Drives the penalty detail and edit fragments through approving, signing, sending back, editing,
 * linking a check and setting a leader, switching users with LogIn.as between steps. open() starts
 * a screen through its static start method from a throwaway activity and returns the hosted
 * fragment. Outcomes are checked in the Backend rule's JSON data through tax(). As a class rule,
 * the Backend and its data live across every test of the class, so a change one test makes to
 * penalty 1 is visible to the others.
 */
package com.elnetra.work.ui.rewardpunish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.ui.login.LogIn;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.ui.rewardpunish.detail.RewardPunishDetailFragment;
import com.elnetra.work.ui.safe.SafeSupervisionCreateActivity;
import com.elnetra.work.ui.select.PickerScreens;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.core.widget.SafeCheckDetailTest;
import server.Backend;

/**
 * B14 penalty detail: the leader agrees, the supervisor signs, a leader sends one back; B15 the
 * creator's edit reaches the stand-in, and a check linked on it opens from the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardPunishDetailTest {

    @ClassRule
    public static Backend backend = new Backend();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LogIn.idleUntil(condition);
    }

    /**
     * Penalty ids are 1-based: tax(2) reads index 1 of the taxes array in the server's data, so it
     * reflects what requests have stored.
     */
    private static JSONObject tax(int id) {
        return backend.server.data.getJSONArray("taxes").getJSONObject(id - 1);
    }

    /** Opens a screen as its start() does and returns its fragment. */
    private static Fragment open(java.util.function.Consumer<android.app.Activity> start) {
        android.app.Activity launcher = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        start.accept(launcher);
        // The intent the start method fired is built into a SafeSupervisionCreateActivity,
        // whatever component it names; the started fragment is then looked up in fragment_content.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SafeSupervisionCreateActivity host = Robolectric.buildActivity(SafeSupervisionCreateActivity.class, intent).setup().get();
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /**
     * Writes a four-byte temp file with a .png suffix that opens with the PNG header bytes, and
     * returns its path for onAction's signature argument.
     */
    private static String signature() throws Exception {
        File png = File.createTempFile("sign", ".png");
        java.nio.file.Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return png.getPath();
    }

    @Test
    public void leaderAgreesThenSupervisorSigns() throws Exception {
        LogIn.as("zhangsan", "123456");
        RewardPunishDetailFragment detail = (RewardPunishDetailFragment) open(a ->
                RewardPunishDetailFragment.start(a, 2));
        // Approve becoming visible shows the detail has loaded and offers zhangsan that action.
        waitFor(() -> detail.getView().findViewById(R.id.approve).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.approve).getVisibility());
        // The action code and signature path go to onAction; the stored punishState turning 已审批
        // shows the request landed.
        detail.onAction(13, signature());
        waitFor(() -> "已审批".equals(tax(2).getString("punishState")));
        assertEquals("已审批", tax(2).getString("punishState"));

        // The same penalty, opened as lisi, shows the sign action; signing moves it to 已完结.
        LogIn.as("lisi", "abc123");
        RewardPunishDetailFragment sign = (RewardPunishDetailFragment) open(a ->
                RewardPunishDetailFragment.start(a, 2));
        waitFor(() -> sign.getView().findViewById(R.id.sign).getVisibility() == View.VISIBLE);
        sign.onAction(11, signature());
        waitFor(() -> "已完结".equals(tax(2).getString("punishState")));
        assertEquals("已完结", tax(2).getString("punishState"));
    }

    @Test
    public void leaderSendsBackWithAReasonAndTheCreatorEdits() throws Exception {
        LogIn.as("lisi", "abc123");
        RewardPunishDetailFragment detail = (RewardPunishDetailFragment) open(a ->
                RewardPunishDetailFragment.start(a, 1));
        waitFor(() -> detail.getView().findViewById(R.id.send_back).getVisibility() == View.VISIBLE);
        // The reason is given before the send-back action; the assert below finds it as the
        // content of the first sendBackList entry.
        detail.onReasonConfirmed("金额有误");
        detail.onAction(12, signature());
        waitFor(() -> "已退回".equals(tax(1).getString("punishState")));
        assertEquals("金额有误", tax(1).getJSONArray("sendBackList").getJSONObject(0).getString("content"));

        LogIn.as("zhangsan", "123456");
        RewardPunishEditFragment edit = (RewardPunishEditFragment) open(a ->
                RewardPunishEditFragment.startWithId(a, 1));
        // The test waits for the loaded amount of 500 before typing, so 300 is the text on screen
        // at submit.
        waitFor(() -> "500".equals(((EditText) edit.getView().findViewById(R.id.punish_amount_edit)).getText().toString()));
        ((EditText) edit.getView().findViewById(R.id.punish_amount_edit)).setText("300");
        View list = edit.getView().findViewById(R.id.list);
        // Laying the list out 4000 high gives its lower rows, the submit button among them, views
        // that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        edit.getView().findViewById(R.id.modify_password).performClick();
        // Resubmitting the edited penalty puts it back to 审批中 with amount 300.
        waitFor(() -> "审批中".equals(tax(1).getString("punishState")));
        assertEquals("300", tax(1).getString("punishAmount"));
        assertEquals("审批中", tax(1).getString("punishState"));
    }

    /** A penalty's linked check: its creator picks it on the edit form (选择安全督导单), the penalty stores it, and the detail's row opens that check. */
    @Test
    public void aCheckLinkedOnTheFormOpensFromTheDetail() throws Exception {
        LogIn.as("zhangsan", "123456");
        // storeCheck returns the id of a newly stored check, and the penalty's eventid is built
        // from that id.
        String check = SafeCheckDetailTest.storeCheck("1001", "1002", "1003");

        Activity detail = open(a -> RewardPunishDetailFragment.start(a, 1)).requireActivity();
        View modify = detail.findViewById(R.id.modify);
        waitFor(() -> modify.getVisibility() == View.VISIBLE);
        // The detail's modify action opens the edit form, and its punish_event row then opens the
        // check picker.
        Activity form = PickerScreens.open(detail, () -> PickerScreens.tap(modify));
        PickerScreens.waitForText(form, "AQCF-001");
        Activity picker = PickerScreens.open(form, () -> PickerScreens.tap(form.findViewById(R.id.punish_event)));
        PickerScreens.waitForText(picker, "张三-日常检查");
        // Tapping the check's row expands its entries in rvChildList; picking the first entry puts
        // its text 配电箱未上锁 on the form.
        PickerScreens.tap(PickerScreens.row(picker, "张三-日常检查"));
        RecyclerView entries = PickerScreens.row(picker, "张三-日常检查").findViewById(R.id.rvChildList);
        waitFor(() -> entries.getChildCount() > 0);
        PickerScreens.tap(entries.getChildAt(0));
        PickerScreens.waitForText(form, "配电箱未上锁");
        PickerScreens.scrollToRow(form, R.id.list, "提交");
        PickerScreens.tap(form.findViewById(R.id.modify_password));
        // Picking the first entry stores eventid as the check id plus -1; for a check id of 7 it
        // would be 7-1.
        waitFor(() -> (check + "-1").equals(tax(1).getString("eventid")));
        assertEquals(check + "-1", tax(1).getString("eventid"));

        Activity again = open(a -> RewardPunishDetailFragment.start(a, 1)).requireActivity();
        PickerScreens.waitForText(again, "AQCF-001");
        // Reopened, the detail shows the linked-check row, and tapping it opens a screen whose
        // text includes 二级隐患.
        View look = again.findViewById(R.id.supervisor_look_layout);
        assertEquals(View.VISIBLE, look.getVisibility());
        Activity opened = PickerScreens.open(again, () -> PickerScreens.tap(look));
        PickerScreens.waitForText(opened, "二级隐患");
    }

    /** 查阅部门 are departments: once its creator makes himself the leader, 李四 reads penalty 1 as a
     *  member of its reader department 城西项目部, which the detail names. */
    @Test
    public void aMemberOfTheReaderDepartmentReadsThePenalty() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity detail = open(a -> RewardPunishDetailFragment.start(a, 1)).requireActivity();
        View modify = detail.findViewById(R.id.modify);
        waitFor(() -> modify.getVisibility() == View.VISIBLE);
        Activity form = PickerScreens.open(detail, () -> PickerScreens.tap(modify));
        PickerScreens.waitForText(form, "AQCF-001");
        View row = PickerScreens.scrollToRow(form, R.id.list, "处罚负责人");
        // The 处罚负责人 row's add image opens the user picker; both 李四 and 张三 are tapped before
        // submitting, and returnResult hands the picker's result to the form.
        Activity picker = PickerScreens.open(form, () -> PickerScreens.tap(row.findViewById(R.id.item_user_add_img)));
        PickerScreens.waitForText(picker, "张三");
        PickerScreens.tap(PickerScreens.row(picker, "李四"));
        PickerScreens.tap(PickerScreens.row(picker, "张三"));
        PickerScreens.tap(picker.findViewById(R.id.select_edit_submit));
        PickerScreens.returnResult(form, picker);
        PickerScreens.scrollToRow(form, R.id.list, "提交");
        PickerScreens.tap(form.findViewById(R.id.modify_password));
        // The test waits for the stored punishLeaderId of 1001 before switching user, so lisi
        // opens the updated record.
        waitFor(() -> "1001".equals(tax(1).getString("punishLeaderId")));

        LogIn.as("lisi", "abc123");
        Activity read = open(a -> RewardPunishDetailFragment.start(a, 1)).requireActivity();
        PickerScreens.waitForText(read, "AQCF-001");
        // Scrolling to the row with 城西项目部 checks that the detail shows lisi the reader department.
        PickerScreens.scrollToRow(read, R.id.list, "城西项目部");
    }
}
