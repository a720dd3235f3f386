package app.core.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.salmontech.elnetra.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * What the check and plan detail tests read and press: the detail's action bar, the confirm dialog
 * and the signature pad (which the other screens' signature tests draw on too).
 */
public final class DetailActions {

    private DetailActions() {
    }

    /** The labels of the detail's action bar (in no set order: the app lists them from a map). */
    static Set<String> buttons(Activity detail) {
        LinearLayout bar = detail.findViewById(R.id.lyBottomMenu);
        Set<String> labels = new HashSet<>();
        for (int i = 0; bar.getVisibility() == View.VISIBLE && i < bar.getChildCount(); i++) {
            labels.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    static void press(Activity detail, String label) {
        LinearLayout bar = detail.findViewById(R.id.lyBottomMenu);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (label.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + buttons(detail));
    }

    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a stroke on the open signature dialog and confirms it. */
    public static void sign() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View pad = dialog.findViewById(R.id.signature_pad);
        long now = SystemClock.uptimeMillis();
        int[][] points = {{20, 20}, {60, 40}, {110, 70}, {150, 90}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < points.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now + i * 10, actions[i], points[i][0], points[i][1], 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
        dialog.findViewById(R.id.update_back_ground_download).performClick();
    }

}
