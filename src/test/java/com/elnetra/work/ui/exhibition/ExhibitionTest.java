/*
 * Tests the highlight screens by driving activities and reading the backend's highlights array
 * directly. logIn sets a session without the log-in screen and registers its token with the
 * backend; textViews and shown find visible text, and highlight looks up a stored entry by any
 * string field. createWithPhoto returns a filled create form with a file attached, after which a
 * test may post an approver selection before submitting. seedPending copies the seeded pending
 * entry, so the approve, send-back and delete actions each act on their own entry through
 * pressAndConfirm.
 */
package com.elnetra.work.ui.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.ui.file.picker.FileEvent;
import com.salmontech.elnetra.R;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.select.PickerScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.event.NormalFileEvent;
import app.event.SelectionEvent;
import server.Backend;

/**
 * D4-D7 亮点展示: the home shows the stand-in's classes, the pending list zhangsan's highlight, a
 * new highlight is stored, and the detail's 审批 / 退回 / 删除 change the stored one.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionTest {

    @ClassRule
    public static Backend backend = new Backend();

    private static void logIn(String userId, String name) {
        LoginEntity login = new LoginEntity();
        login.setUserId(userId);
        // The token is built from the user id, so each user gets a distinct token that maps back
        // to that id.
        login.setToken("exhibition-" + userId);
        // the stand-in knows the token before the app sends it (screens still open may be reloading)
        backend.server.tokens.put("exhibition-" + userId, userId);
        UserSession.login(login, name);
    }

    /**
     * If idleUntil returns with the condition still false, the assertion fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LogIn.idleUntil(condition);
        assertTrue(condition.getAsBoolean());
    }

    private static List<TextView> textViews(View view) {
        List<TextView> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first shown TextView whose text equals the given one exactly, or null; partial
     * matches do not count.
     */
    private static TextView shown(Activity activity, String text) {
        for (TextView view : textViews(activity.getWindow().getDecorView())) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Matches on the field's string form and returns the live entry from the backend's data, so
     * later reads see the backend's changes to it.
     */
    private static JSONObject highlight(String key, String value) {
        for (Object o : backend.server.data.getJSONArray("highlights")) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A copy of the seeded pending highlight h2 under a new id, so each action has its own. */
    private static void seedPending(String id) {
        // Serialising and reparsing gives a deep copy, so changing it leaves h2 untouched; status
        // is set to 1 so each copy starts pending.
        JSONObject copy = JSONObject.parseObject(highlight("id", "h2").toJSONString());
        copy.put("id", id);
        copy.put("status", 1);
        backend.server.data.getJSONArray("highlights").add(copy);
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Activity detail(String id) {
        Activity home = Robolectric.buildActivity(ExhibitionActivity.class).setup().get();
        // Uses the detail's launcher from a home activity to get an intent carrying the id, then
        // builds the detail from that intent.
        ExhibitionDetailActivity.launcher.start(home, id);
        return open(ExhibitionDetailActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** Opens 发起 inside the class the user opened (质量样板), types the title and picks the file as its photo. */
    private static Activity createWithPhoto(String title, File file) throws Exception {
        logIn("1001", "zhangsan");
        Activity home = Robolectric.buildActivity(ExhibitionActivity.class).setup().get();
        // Waits for the class list to load before tapping the class; the create test expects
        // classid c2 from this choice.
        waitFor(() -> shown(home, "质量样板") != null);
        PickerScreens.tap(PickerScreens.row(home, "质量样板"));
        home.findViewById(R.id.exhibition_create).performClick();
        Activity create = open(ExhibitionCreateActivity.class, shadowOf(home).getNextStartedActivity());
        ((EditText) create.findViewById(R.id.etCodeNo)).setText(title);
        // Writes three bytes so the file exists with a non-zero size before it is handed over.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        FileEvent picked = new FileEvent();
        picked.setName(file.getName());
        picked.setPath(file.getPath());
        picked.setSize(file.length());
        // The picked file reaches the form wrapped in a NormalFileEvent; callers idle the main
        // looper before relying on it.
        new NormalFileEvent(picked).post();
        return create;
    }

    /** Presses the bottom-bar button and confirms the dialog it opens. */
    private static void pressAndConfirm(Activity detail, String label) throws InterruptedException {
        waitFor(() -> shown(detail, label) != null);
        shown(detail, label).performClick();
        // The cast assumes the click opened a MaterialDialog; it throws otherwise.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void homeShowsClassesAndPendingListShowsHighlights() throws Exception {
        logIn("1001", "zhangsan");
        Activity home = Robolectric.buildActivity(ExhibitionActivity.class).setup().get();
        waitFor(() -> shown(home, "安全文明施工") != null && shown(home, "质量样板") != null);

        // Opens the pending list through its launcher and builds it from the intent the home
        // activity started.
        ExhibitionCreateListActivity.LAUNCHER.start(home, 2);
        Activity pending = open(ExhibitionCreateListActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> shown(pending, "钢筋绑扎样板展示") != null);
    }

    @Test
    public void createStoresTheHighlight() throws Exception {
        File file = File.createTempFile("formwork", ".jpg");
        Activity create = createWithPhoto("模板支撑样板", file);
        OfflineUserTable approver = new OfflineUserTable();
        approver.setGuid("1003");
        approver.setName("王五");
        // Posts the approver choice directly instead of going through a picker; the stored approve
        // list's first id is later checked against 1003.
        new SelectionEvent(1, Collections.singletonList(approver), new ArrayList<>(), 1005).post();
        shadowOf(Looper.getMainLooper()).idle();

        create.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> highlight("title", "模板支撑样板") != null);
        JSONObject stored = highlight("title", "模板支撑样板");
        // classid comes from the class tapped in createWithPhoto, and a new highlight is stored
        // with status 1.
        assertEquals("c2", stored.getString("classid"));
        assertEquals(1, stored.getIntValue("status"));
        assertEquals("1003", stored.getJSONArray("approve").getJSONObject(0).getString("id"));
        assertEquals(1, stored.getJSONArray("files").size());
        // its detail lists the file by the name it was uploaded under
        Activity detail = detail(stored.getString("id"));
        // The detail lists the file under its local name, file.getName().
        waitFor(() -> shown(detail, file.getName()) != null);
    }

    @Test
    public void aHighlightWithoutApproverIsNotSent() throws Exception {
        // No selection event is posted here, so the form has no approver.
        Activity create = createWithPhoto("无审批人样板", File.createTempFile("rebar", ".jpg"));
        shadowOf(Looper.getMainLooper()).idle();

        create.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form refuses with a toast and nothing reaches the backend.
        assertEquals("至少选择1人", ShadowToast.getTextOfLatestToast());
        assertNull(highlight("title", "无审批人样板"));
    }

    @Test
    public void aHighlightThatFailsToSendSaysSo() throws Exception {
        Activity create = createWithPhoto("断网样板", File.createTempFile("rebar", ".jpg"));
        OfflineUserTable approver = new OfflineUserTable();
        approver.setGuid("1003");
        new SelectionEvent(1, Collections.singletonList(approver), new ArrayList<>(), 1005).post();
        shadowOf(Looper.getMainLooper()).idle();
        // whileDown runs the block with the backend unreachable; the toast is awaited inside the
        // block, while the backend is still down.
        backend.whileDown(() -> {
            create.findViewById(R.id.btnSubmit).performClick();
            waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The form stays open after a failed send.
        assertFalse(create.isFinishing());
    }

    @Test
    public void approveSendBackAndDeleteChangeTheState() throws Exception {
        logIn("1001", "zhangsan");
        seedPending("h21");
        seedPending("h22");
        // Approving moves h21 to status 2; sending back moves h22 to status 3.
        pressAndConfirm(detail("h21"), "审批");
        waitFor(() -> highlight("id", "h21").getIntValue("status") == 2);
        Activity back = detail("h22");
        pressAndConfirm(back, "退回");
        waitFor(() -> highlight("id", "h22").getIntValue("status") == 3);
        // the reloaded detail no longer shows the approver as 待审批
        waitFor(() -> shown(back, "待审批") == null && shown(back, "退回") == null);

        // Deletion is done as a second user on a fresh copy; h21 still existing afterwards shows
        // that delete removes only its own entry.
        logIn("1002", "lisi");
        seedPending("h23");
        pressAndConfirm(detail("h23"), "删除");
        waitFor(() -> highlight("id", "h23") == null);
        assertNotNull(highlight("id", "h21"));
    }
}
