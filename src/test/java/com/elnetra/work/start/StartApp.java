/*
 * Reports where the app lands after a cold start: start() resolves the launcher activity, then
 * repeatedly builds whichever activity the current one started until a screen starts nothing more.
 * When a user is passed and the chain stopped on the log-in screen, it fills the form, presses log
 * in, waits for a next screen and follows the chain again. open() gives every screen a fixed
 * settling time, so texts and images reflect data loaded shortly after launch. print walks the
 * final view tree, and save renders it and any showing dialog to PNG files.
 */
package com.elnetra.work.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.Backend;

/**
 * The start command (README): launches the manifest's launcher activity as Android does, follows
 * the screens it opens, prints the texts of the screen it ends on and saves it as target/start.png.
 * Not part of the test run (its name matches no test pattern): run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The backend stand-in (stubs/server), seeded from stubs/server/seed.json; sets backend.url. */
    @ClassRule
    public static Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        // Prints the backend address so the run's log shows where requests go.
        System.out.println("Backend stand-in: " + backend.server.url());
        Application app = RuntimeEnvironment.getApplication();
        // The permissions the splash asks for, as a user grants them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Only the first matching activity is used; with no launcher match, get(0) throws.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The resolved name is set explicitly because open() loads the class from the intent's
        // component.
        launch.setClassName(app, info.activityInfo.name);
        Activity activity = open(launch);
        // getNextStartedActivity consumes each started intent, so the loop ends once the latest
        // activity has started nothing more.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = open(next);
        }
        // -Dstart.user=zhangsan -Dstart.password=123456: on the log-in screen, type them and press 登录
        String user = System.getProperty("start.user");
        // Skipped when no user is given or the chain ended on some screen other than the log-in
        // screen.
        if (user != null && activity instanceof com.elnetra.work.ui.login.LoginActivity) {
            ((TextView) activity.findViewById(com.salmontech.elnetra.R.id.login_name)).setText(user);
            ((TextView) activity.findViewById(com.salmontech.elnetra.R.id.login_password)).setText(System.getProperty("start.password", ""));
            // A dialog still showing over the form is dismissed before the click.
            Dialog update = ShadowDialog.getLatestDialog();
            if (update != null && update.isShowing()) {
                update.dismiss();
            }
            activity.findViewById(com.salmontech.elnetra.R.id.login).performClick();
            // Polls up to 50 times at 100 ms, about five seconds, for log-in to start a next
            // screen; peek leaves the intent in place for the loop below to consume.
            for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                activity = open(next);
            }
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        // shown starts as the activity's window and switches to a showing dialog's window, which
        // decides whether a second image is written.
        View shown = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
            shown = dialog.getWindow().getDecorView();
        }
        // The activity image is always written; the dialog image only when shown was switched.
        save(activity.getWindow().getDecorView(), new File("target/start.png"));
        if (shown != activity.getWindow().getDecorView()) {
            save(shown, new File("target/start-dialog.png"));
        }
    }

    /**
     * Loads the class named in the intent, builds the activity through its full lifecycle, then
     * waits two seconds in 20 steps, idling the main looper each time so work posted from other
     * threads gets run.
     */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /**
     * Depth-first walk that skips a hidden view together with its whole subtree; an empty TextView
     * prints its hint in brackets instead.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String s = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + s);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // A view that was never laid out reports size 0; it falls back to 320 by 470 so
        // createBitmap gets positive dimensions.
        int w = view.getWidth() > 0 ? view.getWidth() : 320, h = view.getHeight() > 0 ? view.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the target folder if it is missing, before the stream opens the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getPath());
    }
}
