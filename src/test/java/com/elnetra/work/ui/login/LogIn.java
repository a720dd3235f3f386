package com.elnetra.work.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elvoro.update.view.UpdateDialog;
import com.salmontech.elnetra.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.update.ViewIds;

/**
 * Logs in as a user would: opens the log-in screen, puts off the offered update, types the account
 * and password and presses 登录. Tests that need a session call {@link #as}; it returns the screen
 * the app opened next (MainActivity after a right log-in), or null.
 */
public final class LogIn {

    private LogIn() {
    }

    public static LoginActivity type(String account, String password) throws InterruptedException {
        // screens of earlier tests are never destroyed and would still take the app's events: a log-in starts a new bus
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the stand-in offers a newer version: the update dialog comes first and the user puts it off
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.update_cancel).performClick();
        ((EditText) login.findViewById(R.id.login_name)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    public static Intent as(String account, String password) throws InterruptedException {
        LoginActivity login = type(account, password);
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        return next;
    }

    /** Runs the main looper until the condition holds (or about five seconds pass). */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
