/*
 * Drives the log-in screen through LogIn against the Backend rule's server and checks what each
 * outcome leaves behind: the session in UserSession, the App's LoginEntity and the row saved by
 * DBFlow, the toast for refused input, and the update dialog that the version check raises. All
 * tests in the class share one server, so a test that changes its data puts it back before it
 * ends.
 */
package com.elnetra.work.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elnetra.work.app.App;
import com.elnetra.work.app.UserSession;
import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.ui.main.MainActivity;
import com.elvoro.update.view.UpdateDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.update.ViewIds;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A class rule, so one server serves every test here and any change to its data persists from
     * one test to the next.
     */
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void rightLogInSavesTheSessionAndOpensTheMainScreen() throws Exception {
        // LogIn.as returns the intent of the screen the app started, or null if none came within
        // about five seconds.
        Intent next = LogIn.as("zhangsan", "123456");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.getUserToken().isEmpty());
        assertEquals("1001", UserSession.getLoginUserId());
        assertEquals("张三", App.getInstance().getLoginEntity().getUserName());
        assertEquals("城东项目部", App.getInstance().getLoginEntity().getUserOrgName());
        // the company of the current job (城东项目部 lies under company 1)
        assertEquals(1, UserSession.getLoginUserCompany());
        // Reads the row saved for user 1001 back from the database, so the check covers the stored
        // copy as well as the in-memory session.
        LoginEntity saved = SQLite.select().from(LoginEntity.class)
                .where(com.elnetra.work.data.LoginEntity_Table.userId.eq("1001")).querySingle();
        assertEquals(UserSession.getUserToken(), saved.getToken());
        // The saved modules text must include MySalary, which the home grid also uses to decide
        // which tiles to show.
        assertTrue(saved.getModules().contains("MySalary"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = LogIn.type("zhangsan", "wrong");
        // The toast comes only after the server answers, so the looper is run until it shows.
        LogIn.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused log-in must leave no token behind.
        assertTrue(UserSession.getUserToken().isEmpty());
    }

    @Test
    public void emptyPasswordIsAskedFor() throws Exception {
        LoginActivity login = LogIn.type("zhangsan", "");

        // The toast is read straight after the click, with no idling, so the empty password must
        // be refused on the click itself and not after a request.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void updateDialogShowsForANewerVersionOnly() throws Exception {
        // the stand-in serves build 268; the app is versionCode 1
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The version check runs asynchronously, so the test waits for the dialog before checking
        // it.
        LogIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // Forgets earlier dialogs, so getLatestDialog sees only what the second screen shows.
        ShadowDialog.reset();
        // Clears the cache so the second screen checks the version again, and so the wait below
        // has an empty cache_update_date to see filled.
        App.getInstance().getSharedPreferences("ztjs_cache", 0).edit().clear().commit();
        // Build 1 equals the app's versionCode, so no update should be offered.
        backend.server.data.getJSONObject("version").put("build", 1);
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            // the fetched version is cached once it has been checked
            LogIn.idleUntil(() -> !App.getInstance().getSharedPreferences("ztjs_cache", 0).getString("cache_update_date", "").isEmpty());
            // Ten more rounds, about 200 ms in all, give a dialog time to appear after the check
            // before the test asserts that there is none.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // Restores the served build so the other tests in this class still see an update.
            backend.server.data.getJSONObject("version").put("build", 268);
        }
    }

    @Test
    public void updateNowShowsTheDownloadAndRefusesAPackageNotSignedLikeTheApp() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LogIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // Choosing to update now replaces the offer with the download dialog.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.update_download).performClick();

        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        TextView title = download.findViewById(ViewIds.update_download_title);
        // Waits until the download ends in failure.
        LogIn.idleUntil(() -> "下载失败".equals(title.getText().toString()));
        // the stand-in's package arrives whole, then fails the signature check (Android would refuse it)
        assertEquals("100%", ((TextView) download.findViewById(ViewIds.update_download_progress_text)).getText().toString());
        assertEquals("下载失败", title.getText().toString());
        // A refused package starts no install screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
