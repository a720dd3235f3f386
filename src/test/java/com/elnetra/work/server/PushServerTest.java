/*
 * Drives the app's handling of an opened push notification through a broadcast: opened() sends the
 * action the manifest's receiver listens for, with the push payload as a JSON extra, runs the main
 * looper and returns the activity the receiver started, if any. Each test logs in first, then
 * checks the target screen chosen by the payload's type field, or that nothing starts when the
 * type is missing.
 */
package com.elnetra.work.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.rewardpunish.detail.RewardPunishDetailFragment;
import com.elnetra.work.ui.safe.SafeSupervisionCreateActivity;
import com.elnetra.work.ui.select.PickerScreens;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.timepicker.WageFragment;
import server.Backend;

/**
 * An opened JPush notification reaches the manifest's receiver, which opens the screen of its type.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServerTest {

    /**
     * Class rule shared by all tests; it starts the backend that the opened screens load their
     * data from.
     */
    @ClassRule
    public static Backend backend = new Backend();

    private static Intent opened(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // Category and package both name the app, so the broadcast resolves only to its own
        // receiver.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra));
        // Broadcast delivery is posted to the main looper; idling it lets the receiver run before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the receiver started nothing, which the no-type test asserts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aPenaltyPushOpensThePenaltyDetail() throws Exception {
        LogIn.as("zhangsan", "123456");
        Intent next = opened("{\"type\":2,\"id\":1}");

        assertEquals(SafeSupervisionCreateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RewardPunishDetailFragment.class.getName(), next.getStringExtra("fragment"));
        assertEquals(1, next.getIntExtra("id", 0));
        // The receiver has no activity to start from, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aDocumentPushOpensTheDocument() throws Exception {
        LogIn.as("zhangsan", "123456");
        // Builds the opened screen and waits until its loaded document title shows.
        Activity page = PickerScreens.build(opened("{\"type\":3,\"id\":1}"));
        PickerScreens.waitForText(page, "关于加强冬季施工安全管理的通知");
    }

    @Test
    public void aPushWithoutTypeOpensNothing() throws Exception {
        LogIn.as("zhangsan", "123456");
        assertNull(opened("{}"));
    }

    @Test
    public void aWagePushOpensTheWagesWithoutTitleBar() throws Exception {
        LogIn.as("zhangsan", "123456");
        Intent next = opened("{\"type\":11}");

        assertEquals(ZTFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WageFragment.class.getName(), next.getStringExtra("fragment"));
        // The host is built from the pushed intent so the test can check that it hides its title
        // bar.
        ZTFragmentActivity page = Robolectric.buildActivity(ZTFragmentActivity.class, next).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.title_bar).getVisibility());
    }
}
