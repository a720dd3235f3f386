/*
 * Drives the quality screens end to end under Robolectric. Screens are built from the intents they
 * start, taps go through the PickerScreens helpers, and the main looper is idled until the
 * expected text, dialog or state appears. Records are created and read back by blocking calls for
 * user 1001: kind 1 uses VerifyService, kind 2 uses NormsService and any other kind, 4 here, uses
 * ProjectService. Records made in one test stay on the shared backend for later tests, and a newly
 * made record is found as the first entry of the user's list.
 */
package app.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.data.Result;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.qualitycheck.QualityCheckListActivity;
import com.elnetra.work.ui.sample.SampleProjectListActivity;
import com.elnetra.work.ui.skill.SkillListActivity;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.request.ApiClient;
import app.common.request.print.NormsService;
import app.common.request.print.ProjectService;
import app.common.request.print.VerifyService;
import app.quality.detail.QualityEditFragment;
import app.quality.detail.SafeOrderInfoFragment;
import com.elnetra.work.ui.file.picker.FileEvent;
import java.io.File;
import java.nio.file.Files;
import com.elnetra.work.db.QualityTypeTable;
import com.elnetra.work.ui.quality.search.SearchResultListActivity;
import com.elnetra.work.ui.safe.calendar.CalendarDialog;
import com.elnetra.work.ui.safe.dialog.wheel.WheelView;
import com.ldf.calendar.Utils;
import com.elnetra.work.ui.select.CommonSelectSearchActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import io.reactivex.Flowable;
import server.Backend;

import static com.elnetra.work.ui.select.PickerScreens.build;
import static com.elnetra.work.ui.select.PickerScreens.open;
import static com.elnetra.work.ui.select.PickerScreens.returnResult;
import static com.elnetra.work.ui.select.PickerScreens.scrollToRow;
import static com.elnetra.work.ui.select.PickerScreens.row;
import static com.elnetra.work.ui.select.PickerScreens.tap;
import static com.elnetra.work.ui.select.PickerScreens.waitForText;

/**
 * Quality work (质量验收 / 技术标准 / 样板工程) against the backend stand-in, logged in as zhangsan (1001).
 */
@RunWith(RobolectricTestRunner.class)
public class QualityWorkTest {

    /**
     * One backend for the whole class; its data object can be edited directly, as the rename test
     * does.
     */
    @ClassRule
    public static Backend backend = new Backend();

    /** The main screen the log-in opened. */
    private Intent main;

    /**
     * Runs before each test, so every test starts logged in; fromQualityGrid builds its home
     * screen from the returned intent.
     */
    @Before
    public void logIn() throws Exception {
        main = LogIn.as("zhangsan", "123456");
    }

    /** The three lists, each tab (0 mine, 1 public, 2 to audit) showing the stand-in's records. */
    @Test
    public void eachListShowsTheRecordsOfEachTab() throws Exception {
        tabs(QualityCheckListActivity.class, "三层楼板钢筋验收", "二层柱模板验收");
        tabs(SkillListActivity.class, "混凝土浇筑技术标准", "桩基施工技术标准");
        tabs(SampleProjectListActivity.class, "砌体样板间", "给排水样板");
    }

    /** Approve, send back, void and delete from each kind's detail screen change the stored state. */
    @Test
    public void detailActionsChangeTheState() throws Exception {
        // Each action gets its own fresh record, so the result of one action cannot mask another.
        for (int type : new int[]{1, 2, 4}) {
            int approved = create(type, "审批" + type);
            Activity detail = openDetail(type, approved);
            // The approve button opens a dialog whose consent button approves; the detail then
            // reports status 2.
            click(detail, R.id.approve);
            ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.consent).performClick();
            LogIn.idleUntil(() -> detail(type, approved).getQualityStatus() == 2);
            assertEquals(2, detail(type, approved).getQualityStatus());

            // The same dialog's send_back button opens a second dialog that needs a reason before
            // confirm; the record then shows status 3 and stays not voided (isvoid 0).
            int back = create(type, "退回" + type);
            detail = openDetail(type, back);
            click(detail, R.id.approve);
            ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.send_back).performClick();
            Dialog reason = ShadowDialog.getLatestDialog();
            ((EditText) reason.findViewById(R.id.send_back_reason)).setText("资料不全");
            reason.findViewById(R.id.confirm).performClick();
            LogIn.idleUntil(() -> detail(type, back).getQualityStatus() == 3);
            QualityDetailEntity sentBack = detail(type, back);
            assertEquals(3, sentBack.getQualityStatus());
            assertEquals(0, sentBack.getIsvoid());

            int voided = create(type, "作废" + type);
            detail = openDetail(type, voided);
            // Void and delete each ask for confirmation in an AlertDialog, whose positive button
            // carries out the action.
            click(detail, R.id.cancel);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            LogIn.idleUntil(() -> detail(type, voided).getIsvoid() == 1);
            assertEquals(1, detail(type, voided).getIsvoid());

            int deleted = create(type, "删除" + type);
            detail = openDetail(type, deleted);
            click(detail, R.id.delete);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // detail is reassigned within the loop, so the lambda needs this effectively final
            // copy.
            Activity shown = detail;
            LogIn.idleUntil(shown::isFinishing);
            assertTrue(shown.isFinishing());
            // A deleted record finishes its detail screen and leaves the user's list.
            assertFalse(ids(type).contains(deleted));
        }
    }


    /** Search on a fresh log-in (质量流程 grid → 质量验收): pick 土建 / 主体结构 / 混凝土结构 and a keyword; the result list holds the matching record only. */
    @Test
    public void searchByCategoryReturnsTheMatchingRecords() throws Exception {
        Activity list = fromQualityGrid("质量验收");
        // open runs the tap and returns the activity it started, here the category search.
        Activity search = open(list, () -> tap(list.findViewById(R.id.search)));
        assertEquals(CommonSelectSearchActivity.class, search.getClass());
        View root = search.getWindow().getDecorView();
        // Levels are chosen top down; clickRow waits for each row, as a lower level's rows are
        // expected only after the level above is chosen.
        clickRow(root, R.id.one, "土建");
        clickRow(root, R.id.two, "主体结构");
        clickRow(root, R.id.three, "混凝土结构");
        ((EditText) search.findViewById(R.id.search)).setText("验收");
        search.findViewById(R.id.search_btn).performClick();
        // The search screen only starts the result list; its intent is taken from the shadow and
        // built by hand below, carrying whatever the search put into it.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultListActivity.class.getName(), next.getComponent().getClassName());

        Activity results = Robolectric.buildActivity(SearchResultListActivity.class, next).setup().get();
        View shown = results.getWindow().getDecorView();
        // Results load asynchronously, so the matching title is waited for before the other record
        // is checked to be absent.
        LogIn.idleUntil(() -> texts(shown).contains("三层楼板钢筋验收"));
        assertTrue(texts(shown).toString(), texts(shown).contains("三层楼板钢筋验收"));
        assertFalse(texts(shown).contains("二层柱模板验收"));
    }

    /** A category renamed on the server (地基与基础 → 地基基础) shows in the next search under its new name only. */
    @Test
    public void searchShowsARenamedCategoryUnderItsNewNameOnly() throws Exception {
        Activity list = fromQualityGrid("质量验收");
        // This first opening loads the tree under the old name before the server data is changed.
        View first = open(list, () -> tap(list.findViewById(R.id.search))).getWindow().getDecorView();
        clickRow(first, R.id.one, "土建");
        LogIn.idleUntil(() -> findText(first.findViewById(R.id.two), "地基与基础") != null);
        assertNotNull(findText(first.findViewById(R.id.two), "地基与基础"));
        // Renames specialty 12 in the server's data and moves its update stamp forward; the next
        // search must show the new name and drop the old one, so the client may not keep its
        // earlier copy.
        for (Object o : backend.server.data.getJSONArray("specialties")) {
            if (((JSONObject) o).getIntValue("id") == 12) {
                ((JSONObject) o).put("name", "地基基础");
            }
        }
        backend.server.data.put("specialtyUpdated", "2099-01-01 00:00:00");

        View again = open(list, () -> tap(list.findViewById(R.id.search))).getWindow().getDecorView();
        clickRow(again, R.id.one, "土建");
        LogIn.idleUntil(() -> findText(again.findViewById(R.id.two), "地基基础") != null);
        assertNotNull(findText(again.findViewById(R.id.two), "地基基础"));
        assertNull(findText(again.findViewById(R.id.two), "地基与基础"));
    }

    /** The synced tree feeds the classify picker of the edit screen; a new top level clears the levels below. */
    @Test
    public void classifyPickerUsesTheSyncedTreeAndATopLevelClearsTheRest() throws Exception {
        Activity host = Robolectric.buildActivity(QualityCheckListActivity.class).setup().get();
        host.findViewById(R.id.title_right).performClick();
        Activity edit = Robolectric.buildActivity(ZTFragmentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The edit screen syncs the category tree into QualityTypeTable; its nine rows must be
        // stored before a picker can offer them.
        LogIn.idleUntil(() -> SQLite.select().from(QualityTypeTable.class).queryList().size() == 9);

        // Wheel index 0 at the top level gives 土建; below it, 0 then 1 give 主体结构 and 砌体结构.
        pick(edit, R.id.skill_classify_layout, 0);
        assertEquals("土建", ((TextView) edit.findViewById(R.id.skill_classify)).getText().toString());
        pick(edit, R.id.skill_classify_child_layout, 0);
        pick(edit, R.id.skill_classify_content_layout, 1);
        assertEquals("主体结构", ((TextView) edit.findViewById(R.id.skill_classify_child)).getText().toString());
        assertEquals("砌体结构", ((TextView) edit.findViewById(R.id.skill_classify_content)).getText().toString());

        // Moving the top level to index 1 (安装) must empty the lower choices.
        pick(edit, R.id.skill_classify_layout, 1);
        assertEquals("安装", ((TextView) edit.findViewById(R.id.skill_classify)).getText().toString());
        TextView content = edit.findViewById(R.id.skill_classify_content);
        LogIn.idleUntil(() -> content.length() == 0); // the levels below are reloaded off the main thread
        assertEquals("", content.getText().toString());
        // 安装 has one unnamed sub-unit: it is chosen by itself and its row hidden; the content row waits.
        assertEquals(View.GONE, edit.findViewById(R.id.skill_classify_child_layout).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.skill_classify_content_layout).getVisibility());
    }

    /** 质量验收 and 技术标准: filling the form (category, Word file, auditor) and submitting stores the record; editing it stores the change. */
    @Test
    public void creatingAndEditingStoresTheRecord() throws Exception {
        for (int type : new int[]{1, 2}) {
            // Kind 1 is created from the quality check list and kind 2 from the skill list; both
            // open the same ZTFragmentActivity form through title_right.
            Class<? extends Activity> screen = type == 1 ? QualityCheckListActivity.class : SkillListActivity.class;
            Activity host = Robolectric.buildActivity(screen).setup().get();
            host.findViewById(R.id.title_right).performClick();
            FragmentActivity edit = Robolectric.buildActivity(ZTFragmentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            LogIn.idleUntil(() -> SQLite.select().from(QualityTypeTable.class).queryList().size() == 9);
            ((EditText) edit.findViewById(R.id.create_title)).setText("新建" + type);
            ((EditText) edit.findViewById(R.id.skill_project_title)).setText("城西项目部");
            pick(edit, R.id.skill_classify_layout, 0);
            pick(edit, R.id.skill_classify_child_layout, 0);
            pick(edit, R.id.skill_classify_content_layout, 0);
            // A small temporary .docx is posted as a FileEvent in place of choosing a file with
            // the picker; its display name differs from the temp file's name.
            File word = File.createTempFile("spec", ".docx");
            Files.write(word.toPath(), "word".getBytes());
            FileEvent file = new FileEvent();
            file.setPath(word.getAbsolutePath());
            file.setName("验收资料.docx");
            file.post();
            pickAuditor(edit);
            submit(edit);
            LogIn.idleUntil(edit::isFinishing);
            // The new record is the first id of user 1001's list; branchid 111 is expected from
            // index 0 at every level as picked above, with the one attached file stored.
            int id = ids(type).get(0);
            QualityDetailEntity stored = detail(type, id);
            assertEquals("新建" + type, stored.getQualityTitle());
            assertEquals(111, stored.getBranchid());
            assertEquals(1, stored.getFileList().size());

            // Reopens the same record for editing; waiting for the stored title shows the form has
            // loaded before the title is changed, and a file count still at 1 shows editing keeps
            // the attachment.
            QualityEditFragment.start(host, type, id);
            FragmentActivity again = Robolectric.buildActivity(ZTFragmentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            EditText title = again.findViewById(R.id.create_title);
            LogIn.idleUntil(() -> title.getText().toString().equals("新建" + type));
            title.setText("修改" + type);
            submit(again);
            LogIn.idleUntil(again::isFinishing);
            assertEquals("修改" + type, detail(type, id).getQualityTitle());
            assertEquals(1, detail(type, id).getFileList().size());
        }
    }

    /** 质量控制 (质量流程 grid): its four tiles; 质量验收, 技术标准 and 样板工程 open their lists of the stand-in's records, 物资管理 says it is being developed. */
    @Test
    public void qualityHomeShowsItsTilesAndEachOpensItsList() throws Exception {
        Activity home = fromQualityGrid("质量控制");
        for (String tile : new String[]{"质量验收", "技术标准", "样板工程", "物资管理"}) {
            // All four tiles must show before any is tapped.
            waitForText(home, tile);
        }
        String[][] opens = {{"质量验收", QualityCheckListActivity.class.getName(), "三层楼板钢筋验收"},
                {"技术标准", SkillListActivity.class.getName(), "混凝土浇筑技术标准"},
                {"样板工程", SampleProjectListActivity.class.getName(), "砌体样板间"}};
        for (String[] o : opens) {
            // row finds a tile by its text; each opened list must be the expected class and show
            // one known record title.
            Activity list = open(home, () -> tap(row(home, o[0])));
            assertEquals(o[1], list.getClass().getName());
            waitForText(list, o[2]);
        }
        // 物资管理 has no screen of its own: it shows the developing toast and starts nothing.
        tap(row(home, "物资管理"));
        assertEquals(home.getString(R.string.developing), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** 样板工程 (质量流程 grid): a new sample with its category, two pictures and an auditor is sent only once each picture has its description, and is stored; editing it from its detail stores the change. */
    @Test
    public void creatingAndEditingASampleStoresIt() throws Exception {
        Activity samples = fromQualityGrid("样板工程");
        // Two pictures are added, each still without a description.
        FragmentActivity edit = newSample(samples, 2);
        // A picture without its description is not sent.
        submit(edit);
        idle();
        assertEquals("请填写图片描述", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        List<EditText> captions = new ArrayList<>();
        // The list is cleared on each poll so the count holds only the captions shown now; the
        // wait ends when both picture rows are bound.
        LogIn.idleUntil(() -> { captions.clear(); return captions(edit.findViewById(R.id.list), captions).size() == 2; });
        for (EditText caption : captions) {
            assertTrue(caption.isEnabled());
            caption.setText(caption == captions.get(0) ? "砌体排砖" : "灰缝饱满");
        }
        submit(edit);
        LogIn.idleUntil(edit::isFinishing);
        // Kind 4 is read through the project service.
        int id = ids(4).get(0);
        QualityDetailEntity stored = detail(4, id);
        assertEquals("新建样板", stored.getQualityTitle());
        assertEquals(111, stored.getBranchid());
        assertEquals(2, stored.getImgList().size());
        assertEquals("砌体排砖", stored.getImgList().get(0).getDescribe());
        assertEquals("灰缝饱满", stored.getImgList().get(1).getDescribe());

        // The list must show the new sample before its row can be opened, and modify becomes
        // visible only once the detail has loaded.
        waitForText(samples, "新建样板");
        Activity detail = open(samples, () -> tap(row(samples, "新建样板")));
        View modify = detail.findViewById(R.id.modify);
        LogIn.idleUntil(() -> modify.getVisibility() == View.VISIBLE);
        FragmentActivity again = (FragmentActivity) open(detail, () -> tap(modify));
        EditText title = again.findViewById(R.id.create_title);
        LogIn.idleUntil(() -> title.getText().toString().equals("新建样板"));
        title.setText("修改样板");
        submit(again);
        LogIn.idleUntil(again::isFinishing);
        QualityDetailEntity changed = detail(4, id);
        assertEquals("修改样板", changed.getQualityTitle());
        assertEquals(2, changed.getImgList().size());
        // the stored picture goes back as its stored name, not as its address
        assertEquals(stored.getImgList().get(0).getDatapath(), changed.getImgList().get(0).getDatapath());
        assertEquals("砌体排砖", changed.getImgList().get(0).getDescribe());
    }

    /** A sample whose submit cannot reach the server says so and stays on the form. */
    @Test
    public void aSampleSubmitThatFailsSaysSo() throws Exception {
        Activity samples = fromQualityGrid("样板工程");
        FragmentActivity edit = newSample(samples, 1);
        List<EditText> captions = new ArrayList<>();
        LogIn.idleUntil(() -> { captions.clear(); return captions(edit.findViewById(R.id.list), captions).size() == 1; });
        captions.get(0).setText("砌体排砖");
        // whileDown keeps the backend unreachable only for the block, so the failure toast is
        // awaited inside it; afterwards the form must still be open.
        backend.whileDown(() -> {
            submit(edit);
            LogIn.idleUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** 质量督导 (质量流程 grid): the month's quality problems, each with its place and company; its 日历 marks the days with problems. */
    @Test
    public void qualitySupervisionListsTheProblemsAndItsCalendarMarksTheirDays() throws Exception {
        Activity list = fromQualityGrid("质量督导");
        // Each problem row joins its place and company with " - ".
        waitForText(list, "1号楼二层 - 宏远建设第一工程公司");
        tap(list.findViewById(R.id.supervision_calendar));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CalendarDialog);
        // Mark keys are year-month-day without zero padding; Calendar.MONTH counts from 0, so
        // month index 2 is written 3 and the key ends in -3-5.
        java.util.Calendar now = java.util.Calendar.getInstance();
        String day5 = now.get(java.util.Calendar.YEAR) + "-" + (now.get(java.util.Calendar.MONTH) + 1) + "-5";
        // The calendar's marks for the current month are loaded asynchronously; day 5 must carry
        // the mark value "1".
        LogIn.idleUntil(() -> "1".equals(Utils.loadMarkData().get(day5)));
        assertEquals("1", Utils.loadMarkData().get(day5));
    }

    // ---- helpers

    /** Logs-in main screen → 质量流程 grid → the item named. */
    private Activity fromQualityGrid(String item) throws Exception {
        // The main screen is rebuilt from the log-in intent on each call, so every caller starts
        // from a new home screen.
        Activity home = build(main);
        waitForText(home, "质量流程");
        Activity grid = open(home, () -> tap(row(home, "质量流程")));
        waitForText(grid, item);
        return open(grid, () -> tap(row(grid, item)));
    }

    /** Opens the form's 审核人 picker, which lists the company's groups with their people, and picks 张三 of 城东项目部. */
    /** Opens a new sample from its list and fills its title, project, category, the given number of pictures and its auditor. */
    private static FragmentActivity newSample(Activity samples, int pictures) throws Exception {
        // title_right on the sample list opens the form; the nine synced tree rows must be present
        // before the classify pickers are used.
        FragmentActivity edit = (FragmentActivity) open(samples, () -> tap(samples.findViewById(R.id.title_right)));
        LogIn.idleUntil(() -> SQLite.select().from(QualityTypeTable.class).queryList().size() == 9);
        ((EditText) edit.findViewById(R.id.create_title)).setText("新建样板");
        ((EditText) edit.findViewById(R.id.skill_project_title)).setText("城西项目部");
        pick(edit, R.id.skill_classify_layout, 0);
        pick(edit, R.id.skill_classify_child_layout, 0);
        pick(edit, R.id.skill_classify_content_layout, 0);
        File pic = File.createTempFile("sample", ".jpg");
        Files.write(pic.toPath(), "jpg".getBytes());
        // Repeats the same file path, giving as many pictures as were asked for.
        ArrayList<String> picked = new ArrayList<>(Collections.nCopies(pictures, pic.getAbsolutePath()));
        // The picture choice is handed straight to the form's first fragment as the result of
        // request 10002, with a select_result list, instead of going through a picker screen.
        edit.getSupportFragmentManager().getFragments().get(0).onActivityResult(10002, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        pickAuditor(edit);
        return edit;
    }

    /**
     * Waits for both groups and a second person so the picker list is filled before 张三 is tapped;
     * select_edit_submit confirms, and returnResult is given the form and the picker so the choice
     * reaches the form.
     */
    private static void pickAuditor(Activity form) throws Exception {
        View row = scrollToRow(form, R.id.list, "审核人");
        Activity picker = open(form, () -> tap(row.findViewById(R.id.item_user_add_img)));
        waitForText(picker, "城东项目部");
        waitForText(picker, "城西项目部");
        waitForText(picker, "李四");
        tap(row(picker, "张三"));
        tap(picker.findViewById(R.id.select_edit_submit));
        returnResult(form, picker);
    }

    /** Scrolls the form down to its 提交 button and presses it. */
    private static void submit(Activity form) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = form.findViewById(R.id.list);
        // The submit button lives in the last row of the form's RecyclerView and exists only once
        // that row is bound, so the list is scrolled to its end and the view, whose id is
        // modify_password, is awaited.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        LogIn.idleUntil(() -> form.findViewById(R.id.modify_password) != null);
        form.findViewById(R.id.modify_password).performClick();
    }

    /** Opens a classify row's picker (a wheel dialog), turns the wheel to index and confirms. */
    private static void pick(Activity activity, int row, int index) throws Exception {
        // The previous latest dialog is kept so the wait ends only when this click has opened a
        // new one.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(row).performClick();
        LogIn.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        // The dialog's wheel has the id hour; it is turned to index, then btn_ok confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(index);
        dialog.findViewById(R.id.btn_ok).performClick();
        // Idling lets work posted by the confirm run before the caller reads the form.
        idle();
    }

    /** Clicks the row showing text in the category list with the given id, once it is shown. */
    private static void clickRow(View root, int list, String text) throws Exception {
        View container = root.findViewById(list);
        LogIn.idleUntil(() -> findText(container, text) != null);
        View row = findText(container, text);
        // The matching TextView sits inside a row; climbing to the view whose parent is the
        // RecyclerView gives the row's item view, which is what gets clicked.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly. Returns the first match in
     * child order, or null when none matches; EditText and Button count because they are
     * TextViews.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds the picture captions shown under a view. */
    private static List<EditText> captions(View view, List<EditText> into) {
        // Only EditTexts with id img_content are collected; the whole tree is walked and into is
        // returned so the call can be used in a condition.
        if (view instanceof EditText && view.getId() == R.id.img_content) {
            into.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                captions(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of every TextView under view in depth-first order, for contains checks on
     * what a screen shows.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** mineApproved: zhangsan's approved record; othersPending: lisi's record waiting for zhangsan. */
    private void tabs(Class<? extends FragmentActivity> screen, String mineApproved, String othersPending) throws Exception {
        // Pages are keyed by their fragment's type argument, 0 to 2; fragments without a view yet
        // are skipped until the next poll.
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        View[] pages = new View[3];
        LogIn.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) {
                    pages[f.getArguments().getInt("type")] = f.getView();
                }
            }
            // The wait ends once all three pages exist and tabs 0 and 2 show their expected
            // record; tab 1 is checked only below.
            return pages[0] != null && pages[1] != null && pages[2] != null
                    && texts(pages[0]).contains(mineApproved) && texts(pages[2]).contains(othersPending);
        });
        // Tabs 0 and 1 must show the user's approved record and not the pending one; tab 2 must
        // show the reverse.
        for (int tab = 0; tab < 3; tab++) {
            List<String> shown = texts(pages[tab]);
            String expected = tab == 2 ? othersPending : mineApproved;
            String absent = tab == 2 ? mineApproved : othersPending;
            assertTrue(screen.getSimpleName() + " tab " + tab + " " + shown, shown.contains(expected));
            assertFalse(screen.getSimpleName() + " tab " + tab + " " + shown, shown.contains(absent));
        }
    }

    /** A pending record of zhangsan's own, with zhangsan as its auditor. */
    private static int create(int type, String title) {
        // userid and auditorid are both 1001, so the same user can later act on it as auditor;
        // specialty, sub-unit and branch ids 1, 11 and 111 give its three category levels.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userid", "1001");
        params.put("auditorid", "1001");
        params.put("id", 0);
        params.put("title", title);
        params.put("project", "城东项目部");
        params.put("specialtyid", 1);
        params.put("subunitid", 11);
        params.put("branchid", 111);
        params.put("isinform", 0);
        Flowable<Result<String>> edit = type == 1 ? ApiClient.create(VerifyService.class).editVerify(params)
                : type == 2 ? ApiClient.create(NormsService.class).editNorms(params)
                : ApiClient.create(ProjectService.class).editProject(params);
        // blockingFirst waits for the server's answer, so the record exists before the list is
        // read, and the new record is taken as the list's first entry.
        edit.blockingFirst();
        List<Integer> ids = ids(type);
        return ids.get(0);
    }

    /**
     * Lists the ids of user 1001's own records of one kind, in the server's order, through a
     * blocking call.
     */
    private static List<Integer> ids(int type) {
        List<Integer> ids = new ArrayList<>();
        Flowable<Result<List<com.elnetra.work.data.QualityControlItem>>> mine = type == 1
                ? ApiClient.create(VerifyService.class).getMyVerifyList("1001")
                : type == 2 ? ApiClient.create(NormsService.class).getMyNormsList("1001")
                : ApiClient.create(ProjectService.class).getMyProjectList("1001");
        for (com.elnetra.work.data.QualityControlItem item : mine.blockingFirst().getData()) {
            ids.add(item.getId());
        }
        return ids;
    }

    private static QualityDetailEntity detail(int type, int id) {
        Flowable<Result<QualityDetailEntity>> d = type == 1 ? ApiClient.create(VerifyService.class).getVerifyDetails("1001", id)
                : type == 2 ? ApiClient.create(NormsService.class).getNormsDetails("1001", id)
                : ApiClient.create(ProjectService.class).getProjectDetails("1001", id);
        // Reads the detail synchronously, so callers can poll it inside idleUntil.
        return d.blockingFirst().getData();
    }

    private static Activity openDetail(int type, int id) {
        // The list screen serves only as the host that SafeOrderInfoFragment.start launches from;
        // the intent it started is then built into the detail activity.
        Activity host = Robolectric.buildActivity(QualityCheckListActivity.class).setup().get();
        SafeOrderInfoFragment.start(host, id, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ZTFragmentActivity.class, intent).setup().get();
        return detail;
    }

    /** Clicks one of the detail's bottom buttons once the loaded detail has shown it. */
    private static void click(Activity activity, int id) throws Exception {
        View v = activity.findViewById(id);
        // The bottom buttons turn visible only once the detail has loaded; the assert makes a
        // timed-out wait fail here rather than at the click.
        LogIn.idleUntil(() -> v.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        idle();
    }
}
