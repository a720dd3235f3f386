package app.core.widget;

import static com.elnetra.work.ui.select.PickerScreens.build;
import static com.elnetra.work.ui.select.PickerScreens.open;
import static com.elnetra.work.ui.select.PickerScreens.row;
import static com.elnetra.work.ui.select.PickerScreens.tap;
import static com.elnetra.work.ui.select.PickerScreens.waitFor;
import static com.elnetra.work.ui.select.PickerScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.select.unit.SelectCompanyActivity;
import com.elnetra.work.ui.select.unit.SelectCompanyActivityTest;
import com.elnetra.work.ui.safe.dialog.wheel.WheelView;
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

import app.common.ViewIds;
import app.event.OfflineOrgEvent;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class SafeCheckCreateTest {

    @ClassRule
    public static Backend backend = new Backend();

    /** 安全流程 → 新安全督导, as the home grid opens the check list. */
    static Activity openList(Activity main) throws Exception {
        waitForText(main, "安全流程");
        Activity grid = open(main, () -> tap(row(main, "安全流程")));
        waitForText(grid, "新安全督导");
        Activity list = open(grid, () -> tap(row(grid, "新安全督导")));
        waitForText(list, "新安全督导");
        return list;
    }

    /** The list's 新建 → 日常检查: the check form. */
    static Activity openForm(Activity list) throws Exception {
        Activity create = open(list, () -> {
            tap(list.findViewById(R.id.title_right));
            pick(1);
        });
        waitForText(create, "日常检查");
        return create;
    }

    /**
     * B1/B2: 安全流程 → 新安全督导 opens the check list; its 新建 offers the check types, and a 日常检查
     * filled in and submitted is stored by the stand-in and shows in the list it was made from.
     * Submitting before a checker is chosen is refused as the form says.
     */
    @Test
    public void checkCreatedFromTheListIsStoredAndListed() throws Exception {
        Activity list = openList(build(LogIn.as("zhangsan", "123456")));
        Activity create = openForm(list);
        tap(create.findViewById(R.id.btnSubmit));
        assertEquals("请选择检查人", ShadowToast.getTextOfLatestToast());

        fill(create, "三号楼", 0);
        tap(create.findViewById(R.id.btnSubmit));
        waitFor(() -> stored("三号楼") != null);
        JSONObject stored = stored("三号楼");
        assertEquals(2, stored.getIntValue("type"));
        assertEquals(Arrays.asList("6f1c0d2e-1001", "6f1c0d2e-1002"), stored.getJSONArray("checker").toJavaList(String.class));
        JSONObject entry = stored.getJSONArray("entry").getJSONObject(0);
        assertEquals("临边防护完好", entry.getString("detail"));
        assertEquals(1, entry.getJSONArray("pic").size());
        waitFor(create::isFinishing);

        waitForText(list, "张三-日常检查");
    }

    /** B2 offline / E2: a new check that cannot reach the server is kept on the device and sent
     *  after the next log-in on the log-in screen. */
    @Test
    public void aCheckMadeOfflineIsKeptAndUploadedLater() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Activity create = open(caller, () -> SafeCheckCreateFragment.Launcher.start(caller, 2, null, null, null));
        fill(create, "五号楼", 0);
        backend.whileDown(() -> {
            tap(create.findViewById(R.id.btnSubmit));
            waitFor(() -> !SQLite.select().from(SafeCheckRequest.class).queryList().isEmpty());
        });
        assertFalse(SQLite.select().from(SafeCheckRequest.class).queryList().get(0).isUpload());
        assertTrue(create.isFinishing());

        LogIn.as("zhangsan", "123456");
        waitFor(() -> stored("五号楼") != null && SQLite.select().from(SafeCheckRequest.class).queryList().get(0).isUpload());
    }

    /** Fills the form as the user would: checkers 张三 and 李四, one entry of the level picked (0
     *  无隐患) with its site, description, unit, photo, verifiers 张三 and 李四 and reader 李四; a
     *  hazard also gets an issue type, a requirement, a deadline and rectifier 张三. The people are
     *  picked in the member picker; the unit and photo pickers answer as they do, by event or result. */
    static void fill(Activity create, String site, int level) throws Exception {
        members(create, create.findViewById(R.id.ivCheckAdd), "张三", "李四");
        tap(create.findViewById(R.id.ivCheckProjectAdd));
        pick(level);
        waitForText(create, Arrays.asList("无隐患", "一级隐患", "二级隐患", "三级隐患").get(level));
        tap(create.findViewById(R.id.clEntry));
        ((EditText) create.findViewById(R.id.etCheckSite)).setText(site);
        ((EditText) create.findViewById(R.id.etCheckDescribe)).setText("临边防护完好");
        OfflineOrgListTable unit = new OfflineOrgListTable();
        unit.setId("11");
        unit.setName("城东项目部");
        new OfflineOrgEvent(0, unit).post();
        members(create, create.findViewById(R.id.ivCheckApprove), "张三", "李四");
        members(create, create.findViewById(R.id.ivLookCheck), "李四");
        if (level > 0) {
            tap(create.findViewById(R.id.tvIssue));
            ((EditText) create.findViewById(R.id.etModifyDescribe)).setText("加设防护栏");
            tap(create.findViewById(R.id.ivModifyTime));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
            members(create, create.findViewById(R.id.ivModifyUser), "张三");
        }
        File photo = File.createTempFile("site", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(photo.getPath())));
        form(create).onActivityResult(0, Activity.RESULT_OK, picked);
    }

    private static Fragment form(Activity host) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (f instanceof SafeCheckCreateFragment) {
                return f;
            }
        }
        throw new AssertionError("no check form");
    }

    /** Picks members in the member picker that a tap on the form opens, and confirms them. */
    private static void members(Activity form, View opener, String... names) throws Exception {
        tap(opener);
        SelectCompanyActivity picker = SelectCompanyActivityTest.openCompany(shadowOf(form).getNextStartedActivity());
        for (String name : names) {
            tap(row(picker, name));
        }
        tap(picker.findViewById(ViewIds.tvSelectUserSubmit));
    }

    /** Picks the index-th entry of the wheel dialog just shown and confirms it. */
    private static void pick(int index) {
        try {
            pickNow(index);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pickNow(int index) throws InterruptedException {
        LogIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(index);
        tap(dialog.findViewById(R.id.btn_ok));
    }

    private static JSONObject stored(String site) {
        for (Object check : backend.server.data.getJSONArray("safeChecks")) {
            JSONObject entry = ((JSONObject) check).getJSONArray("entry").getJSONObject(0);
            if (site.equals(entry.getString("location"))) {
                return (JSONObject) check;
            }
        }
        return null;
    }
}
