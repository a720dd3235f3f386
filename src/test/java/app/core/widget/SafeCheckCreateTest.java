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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.elnetra.work.ui.login.LogIn;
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

import app.event.OfflineOrgEvent;
import app.event.SelectionEvent;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class SafeCheckCreateTest {

    @ClassRule
    public static Backend backend = new Backend();

    /**
     * B1/B2: 安全流程 → 新安全督导 opens the check list; its 新建 offers the check types, and a 日常检查
     * filled in and submitted is stored by the stand-in and shows in the list. Submitting before a
     * checker is chosen is refused as the form says.
     */
    @Test
    public void checkCreatedFromTheListIsStoredAndListed() throws Exception {
        Activity main = build(LogIn.as("zhangsan", "123456"));
        waitForText(main, "安全流程");
        Activity grid = open(main, () -> tap(row(main, "安全流程")));
        waitForText(grid, "新安全督导");
        Activity list = open(grid, () -> tap(row(grid, "新安全督导")));
        waitForText(list, "新安全督导");

        Activity create = open(list, () -> {
            tap(list.findViewById(R.id.title_right));
            pick(1);
        });
        waitForText(create, "日常检查");
        tap(create.findViewById(R.id.btnSubmit));
        assertEquals("请选择检查人", ShadowToast.getTextOfLatestToast());

        fill(create, "三号楼");
        tap(create.findViewById(R.id.btnSubmit));
        waitFor(() -> stored("三号楼") != null);
        JSONObject stored = stored("三号楼");
        assertEquals(2, stored.getIntValue("type"));
        assertEquals(Collections.singletonList("1002"), stored.getJSONArray("checker").toJavaList(String.class));
        JSONObject entry = stored.getJSONArray("entry").getJSONObject(0);
        assertEquals("临边防护完好", entry.getString("detail"));
        assertEquals(1, entry.getJSONArray("pic").size());
        waitFor(create::isFinishing);

        Activity again = open(grid, () -> tap(row(grid, "新安全督导")));
        waitForText(again, "张三-日常检查");
    }

    /** B2 offline: a new check that cannot reach the server is kept on the device for the offline
     *  upload (OfflineCheckUploadTest sends it). */
    @Test
    public void aCheckMadeOfflineIsKeptAndUploadedLater() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Activity create = open(caller, () -> SafeCheckCreateFragment.Launcher.start(caller, 2, null, null, null));
        fill(create, "五号楼");
        backend.server.stop();
        try {
            tap(create.findViewById(R.id.btnSubmit));
            waitFor(() -> !SQLite.select().from(SafeCheckRequest.class).queryList().isEmpty());
        } finally {
            backend.start();
        }
        assertFalse(SQLite.select().from(SafeCheckRequest.class).queryList().get(0).isUpload());
        assertTrue(create.isFinishing());
    }

    /** Fills the form as the user would: a checker, one 无隐患 entry with its site, description, unit,
     *  photo, two verifiers and a reader (the pickers answer as they do, by event or result). */
    private static void fill(Activity create, String site) throws Exception {
        new SelectionEvent(0, Collections.singletonList(user("1002", "李四")), new ArrayList<>(), 10001).post();
        tap(create.findViewById(R.id.ivCheckProjectAdd));
        pick(0);
        waitForText(create, "无隐患");
        tap(create.findViewById(R.id.clEntry));
        ((EditText) create.findViewById(R.id.etCheckSite)).setText(site);
        ((EditText) create.findViewById(R.id.etCheckDescribe)).setText("临边防护完好");
        OfflineOrgListTable unit = new OfflineOrgListTable();
        unit.setId("11");
        unit.setName("城东项目部");
        new OfflineOrgEvent(0, unit).post();
        new SelectionEvent(0, Arrays.asList(user("1002", "李四"), user("1003", "王五")), new ArrayList<>(), 10004).post();
        new SelectionEvent(0, Collections.singletonList(user("1001", "张三")), new ArrayList<>(), 10005).post();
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

    private static OfflineUserTable user(String id, String name) {
        OfflineUserTable user = new OfflineUserTable();
        user.setGuid(id);
        user.setName(name);
        return user;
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
