/*
 * Drives one entry row of the check-creation form through its life. A wheel dialog adds an entry,
 * and the test expands it and types a site. It then switches the entry to 无隐患 and deletes it
 * through a confirmation dialog. After each step it asserts the row's views and the list's item
 * count. pick confirms a wheel choice once its dialog is showing. row measures and lays out the
 * list by hand so that a view holder exists for the first position.
 */
package app.safecheck.detail;

import static com.elnetra.work.ui.select.PickerScreens.open;
import static com.elnetra.work.ui.select.PickerScreens.tap;
import static com.elnetra.work.ui.select.PickerScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.safe.dialog.wheel.WheelView;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.widget.SafeCheckCreateFragment;
import server.Backend;

/**
 * The entry rows of the check form (SafeCheckEntryAdapter): a hazard entry carries the
 * rectification part and a 无隐患 one does not, whatever its place in the list; the header follows
 * the site as it is typed; the level badge changes the level; removing an entry asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeCheckEntryAdapterTest {

    @ClassRule
    public static Backend backend = new Backend();

    /** Picks the index-th line of the wheel dialog just shown and confirms it. */
    private static void pick(int index) throws InterruptedException {
        // Waits for a shown dialog, so the wheel read next belongs to the dialog just opened and
        // not to an earlier one.
        LogIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(index);
        tap(dialog.findViewById(R.id.btn_ok));
    }

    private static View row(Activity form) {
        RecyclerView entries = form.findViewById(R.id.rlCheckProjectList);
        // An unlaid-out RecyclerView has no view holders; width is fixed at 1000 and height may
        // grow up to 4000.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Height is kept at least 1 so the first row can be bound even when the measured height is
        // zero.
        entries.layout(0, 0, 1000, Math.max(entries.getMeasuredHeight(), 1));
        // Throws a NullPointerException if position 0 has no holder, for example when the list is
        // empty.
        return entries.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aHazardEntryHasItsRectificationPartAndRemovalIsConfirmed() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Activity form = open(caller, () -> SafeCheckCreateFragment.Launcher.start(caller, 2, null, null, null));
        // The add button opens the wheel; the entry appears with the level at wheel index 2, shown
        // as 二级隐患.
        tap(form.findViewById(R.id.ivCheckProjectAdd));
        pick(2);
        waitForText(form, "二级隐患");

        // The row is fetched again after each change, as the adapter may rebind or replace the
        // holder's view.
        tap(row(form).findViewById(R.id.clEntry));
        View entry = row(form);
        assertNotNull(entry.findViewById(R.id.etModifyDescribe));
        ((EditText) entry.findViewById(R.id.etCheckSite)).setText("4号楼");
        // The header is checked right after setText, so it must follow the site as it is typed.
        assertEquals("4号楼", ((TextView) entry.findViewById(R.id.tvCheckProjectLocation)).getText().toString());

        tap(entry.findViewById(R.id.ivCheckProject));
        pick(0);
        entry = row(form);
        assertEquals("无隐患", ((TextView) entry.findViewById(R.id.tvCheckProjectName)).getText().toString());
        // After switching to 无隐患 the rectification field is gone from the row, while the typed
        // site stays in the header.
        assertNull(entry.findViewById(R.id.etModifyDescribe));
        assertEquals("4号楼", ((TextView) entry.findViewById(R.id.tvCheckProjectLocation)).getText().toString());

        tap(entry.findViewById(R.id.ivDel));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", ask.getContentView().getText().toString());
        // The entry is still listed while the question is open; only the positive button removes
        // it.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rlCheckProjectList)).getAdapter().getItemCount());
        tap(ask.getActionButton(DialogAction.POSITIVE));
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.rlCheckProjectList)).getAdapter().getItemCount());
    }
}
