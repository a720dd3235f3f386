package com.elnetra.work.ui.select;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.ui.login.LogIn;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the picker tests read and touch on a screen: the texts shown, the list row holding a text.
 */
public final class PickerScreens {

    private PickerScreens() {
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LogIn.idleUntil(condition);
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for a text on the screen; on failure says what the screen shows. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        LogIn.idleUntil(() -> texts(activity).contains(text));
        assertTrue(text + " not in " + texts(activity), texts(activity).contains(text));
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The list row showing a text; a list scrolls down to it as a finger would. */
    public static View row(Activity activity, String text) {
        View row = rowWithText(activity.getWindow().getDecorView(), text);
        for (int i = 0; row == null && i < 4; i++) {
            scrollLists(activity.getWindow().getDecorView());
            row = rowWithText(activity.getWindow().getDecorView(), text);
        }
        assertNotNull(text, row);
        return row;
    }

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View rowWithText(View view, String text) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collect(list.getChildAt(i), texts);
                if (texts.contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls a screen's list (id) down until a row shows the text, and returns that row. */
    public static View scrollToRow(Activity activity, int list, String text) throws InterruptedException {
        RecyclerView view = activity.findViewById(list);
        for (int i = 0; i < view.getAdapter().getItemCount() && rowWithText(view, text) == null; i++) {
            view.scrollToPosition(i);
            LogIn.idleUntil(() -> !view.isLayoutRequested());
        }
        return row(activity, text);
    }

    /** Hands the result a picker finished with back to the screen that started it for one, as Android does. */
    public static void returnResult(Activity from, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Taps a view as a finger would and lets the screen follow. */
    public static void tap(View view) {
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Runs the action and builds the screen it starts from the given one. */
    public static Activity open(Activity from, Runnable action) throws Exception {
        action.run();
        Intent[] next = new Intent[1];
        LogIn.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return build(next[0]);
    }

    /** Builds the screen an intent names, as Android would start it: with its own copy of the extras. */
    @SuppressWarnings("unchecked")
    public static Activity build(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(screen, delivered).setup().get();
    }
}
