/*
 * Covers the splash when a log-in is already saved. Before each test lisi logs in through
 * LogIn.as, then the App's in-memory login entity is dropped, so the splash has to rebuild it from
 * the saved log-in. next runs the looper until the splash either starts a screen or shows a
 * MaterialDialog, and each test checks which of the two followed under its own network or server
 * conditions.
 */
package com.elnetra.work.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elnetra.work.app.App;
import com.elnetra.work.ui.login.LogIn;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/**
 * The splash with a saved log-in: it logs in again and opens the main screen; with no network it
 * offers the offline mode; a failed sync offers retry / log in again / exit.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {

    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logInOnce() throws Exception {
        // Granted before any splash is built in these tests.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LogIn.as("lisi", "abc123");
        // Only the in-memory entity goes; the saved log-in stays for the splash to use.
        App.getInstance().setLoginEntity(null);
        // Clears the dialogs left from the log-in, such as the update offer, so a dialog seen
        // later is the splash's.
        ShadowDialog.reset();
    }

    private static Intent next(SplashActivity splash) throws InterruptedException {
        // The array lets the lambda keep the intent, since getNextStartedActivity hands out each
        // intent only once.
        Intent[] next = new Intent[1];
        LogIn.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // Null when the wait ended on a dialog, or after about five seconds with neither.
        return next[0];
    }

    @Test
    public void savedLogInEndsOnTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("李四", App.getInstance().getLoginEntity().getUserName());
    }

    @Test
    public void withoutNetworkTheOfflineModeOpensTheMainScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash offers the offline mode instead of logging in again.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("离线模式", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // the saved log-in is what the main screen shows
        assertEquals("李四", App.getInstance().getLoginEntity().getUserName());
    }

    @Test
    public void aFailedSyncOffersRetry() throws Exception {
        // whileDown keeps the server unreachable while the block runs, so the sync fails.
        backend.whileDown(() -> {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            next(splash);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("重试", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
            // The neutral button offers 重新登录 beside the retry.
            assertEquals("重新登录", dialog.getActionButton(DialogAction.NEUTRAL).getText().toString());
        });
    }
}
