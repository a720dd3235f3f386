/*
 * Checks the main screen after a real log-in: before each test LogIn.as logs in as zhangsan and
 * MainActivity is built from the intent it returns, so every test starts with a session and a main
 * screen. The RecyclerViews here create their child views only when laid out, so the drawer and
 * the other lists are measured and laid out at fixed sizes before any row is read; row then finds
 * a drawer entry by its menu_text. Work that goes through the Backend rule's server is awaited
 * with LogIn.idleUntil, and the server's data is read back to confirm what changed there.
 */
package com.elnetra.work.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.app.App;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.login.LoginActivity;
import com.elnetra.work.ui.select.PickerScreens;
import com.elnetra.work.ui.setting.CommonFragmentActivity;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/**
 * The main screen's drawer: the user's header, log out, switch job and the settings pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static Backend backend = new Backend();

    /**
     * Rebuilt for each test by openAsZhangsan.
     */
    private MainActivity main;

    @Before
    public void openAsZhangsan() throws Exception {
        Intent next = LogIn.as("zhangsan", "123456");
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The drawer's rows, laid out; the header first. */
    private RecyclerView menu() {
        RecyclerView list = main.findViewById(R.id.left_menu).findViewById(R.id.list);
        // Without a layout pass the RecyclerView has no children; 1200 px of height leaves room
        // for the rows the tests look up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1200);
        return list;
    }

    /**
     * Only laid-out rows are searched; rows without a menu_text, such as the header, are passed
     * over, and a label that is not found fails the test with its text.
     */
    private View row(String text) {
        RecyclerView list = menu();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.menu_text);
            if (label != null && text.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no menu row " + text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeGridShowsTheTilesTheUsersModulesAllow() {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Measured and laid out so that the grid's tiles exist as views before the tree is walked.
        ViewGroup home = main.findViewById(R.id.home_content);
        home.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 480, 1600);
        // Walks the whole view tree, so tiles are found however deeply the grid nests them.
        collect(home, titles);
        // zhangsan's job has MySalary but not Engineering.
        assertTrue(titles.toString(), titles.contains("花名册") && titles.contains("我的工资"));
        assertTrue(titles.toString(), !titles.contains("工程进度"));
    }

    private static void collect(View view, java.util.List<String> titles) {
        // Any view with this id is taken as a tile title and read as a TextView.
        if (view.getId() == R.id.home_page_name) {
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    @Test
    public void logOutReturnsToTheLogInScreenWithTheSessionCleared() {
        View header = menu().getChildAt(0);
        assertEquals("张三", text(header, R.id.name));
        // The header joins the company name and the org name with a dash.
        assertEquals("宏远建设第一工程公司-城东项目部", text(header, R.id.content));

        row("注销").performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Log out asks for confirmation first; the positive button confirms it.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(UserSession.getUserToken().isEmpty());
        // Besides the token, log-out clears the saved user id, the App's login entity and the push
        // alias.
        assertNull(UserSession.getSavedUserId());
        assertNull(App.getInstance().getLoginEntity());
        assertNull(main.getSharedPreferences("jpush", 0).getString("alias", null));
    }

    @Test
    public void anEndedSessionTakesTheOpenScreenToTheLogInScreen() throws Exception {
        // the backend ends the session; the next screen's request is answered 203
        backend.server.tokens.clear();
        // Opening 我的报销 sends the request that meets the ended session.
        Activity refunds = PickerScreens.open(main, () -> PickerScreens.tap(PickerScreens.row(main, "我的报销")));
        // peek leaves the intent in place for the assertion below.
        LogIn.idleUntil(() -> shadowOf(refunds).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(refunds).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserSession.getUserToken().isEmpty());
        // The main screen behind is closed as well, so back cannot return to it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushAliasIsTheUsersIdAndNoticesOffStopThePushOnResumeIt() {
        SharedPreferences push = main.getSharedPreferences("jpush", 0);
        // The push alias is the user id.
        assertEquals("1001", push.getString("alias", null));

        row("通知设置").performClick();
        // 通知设置 opens a CommonFragmentActivity, which is built here from the intent that main
        // started.
        Activity page = Robolectric.buildActivity(CommonFragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        CompoundButton notices = page.findViewById(R.id.notice_switch);
        notices.performClick();
        // Each click flips the stopped flag in the jpush preferences: first on, then off again.
        assertTrue(push.getBoolean("stopped", false));
        notices.performClick();
        assertFalse(push.getBoolean("stopped", false));
    }

    @Test
    public void switchJobChangesTheOrgTheBackendReports() throws Exception {
        View header = menu().getChildAt(0);
        View switchButton = header.findViewById(R.id.btnSwitchUser);
        // The button becomes visible asynchronously, so the test waits for it before clicking.
        LogIn.idleUntil(() -> switchButton.getVisibility() == View.VISIBLE);
        switchButton.performClick();
        LogIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof JobChoiceDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView jobs = dialog.findViewById(R.id.rvJobs);
        jobs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        jobs.layout(0, 0, 480, 800);
        // zhangsan has two jobs, and the second is the one switched to.
        assertEquals(2, jobs.getChildCount());
        assertEquals("宏远建设第二工程公司-江北项目部", text(jobs.getChildAt(1), R.id.tvJobName));
        jobs.getChildAt(1).performClick();
        dialog.findViewById(R.id.btnOk).performClick();

        // The switch goes through the server, and the login entity's org name changes only after
        // the server answers.
        LogIn.idleUntil(() -> "江北项目部".equals(App.getInstance().getLoginEntity().getUserOrgName()));
        JSONObject user = (JSONObject) backend.server.data.getJSONArray("users").get(0);
        // The server now holds org 21 as the user's current org.
        assertEquals("21", user.getString("currentOrgId"));
        assertEquals("江北项目部", App.getInstance().getLoginEntity().getUserOrgName());
        // The drawer header redraws later than the entity changes, so it needs a wait of its own.
        LogIn.idleUntil(() -> text(menu().getChildAt(0), R.id.content).endsWith("江北项目部"));
        assertEquals("宏远建设第二工程公司-江北项目部", text(menu().getChildAt(0), R.id.content));
    }

    @Test
    public void versionInfoShowsTheInstalledVersion() {
        row("版本信息").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonFragmentActivity.class.getName(), next.getComponent().getClassName());

        CommonFragmentActivity page = Robolectric.buildActivity(CommonFragmentActivity.class, next).setup().get();
        assertEquals("版本信息", text(page.getWindow().getDecorView(), R.id.title_text));
        // The page shows the installed versionName after 当前版本.
        assertEquals("当前版本 1.0", text(page.getWindow().getDecorView(), R.id.version_name));
    }
}
