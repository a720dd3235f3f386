/*
 * Opens the wage screen through WageFragment.launcher and rebuilds the started intent into a
 * set-up ZTFragmentActivity. The first test checks that the header defaults to the current year
 * and 01月, that the detail list shows both totals, and that the month wheel holds three items. The
 * second test builds the screen while the backend is down and taps the year row, expecting no year
 * dialog. waitFor and texts support both tests by waiting on a condition and gathering every shown
 * string from a view tree.
 */
package app.ui.timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.widget.EmptyFragment;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Backend;

/**
 * D17 my wages: zhangsan has January and February of this year in the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WageFragmentTest {

    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

    /**
     * Asserts the condition after waiting, so a wait that ends without the condition fails here
     * instead of later with a less clear message.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        LogIn.idleUntil(condition);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Collects the text of every TextView, including subclasses such as buttons, depth-first in
     * child order; other leaf views add nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheYearsMonthsAndAMonthsDetail() throws Exception {
        // The host is never set up; it only supplies the context whose started intent is captured.
        ZTFragmentActivity host = Robolectric.buildActivity(ZTFragmentActivity.class).get();
        WageFragment.launcher.launch(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ZTFragmentActivity activity = Robolectric.buildActivity(ZTFragmentActivity.class, intent).setup().get();

        // The expected year comes from the device clock, so the header must follow the current
        // year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        TextView yearText = activity.findViewById(R.id.tv_wage_year);
        TextView monthText = activity.findViewById(R.id.tv_wage_month);
        waitFor(() -> (year + "年").equals(yearText.getText().toString()));
        assertEquals("01月", monthText.getText().toString());

        RecyclerView list = ((EmptyFragment) activity.findViewById(R.id.wage_list)).getRecyclerView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Without a measure and layout pass the list has no child rows, and texts would find
        // nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // The failure message lists every collected string.
        assertTrue(shown.toString(), shown.contains("应发合计"));
        assertTrue(shown.toString(), shown.contains("实发合计"));

        activity.findViewById(R.id.rl_wage_month).performClick();
        MonthPickerDialog months = (MonthPickerDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the three is 2月.
        assertEquals(3, months.monthWheel.getAdapter().getItemsCount());
        assertEquals("2月", months.monthWheel.getAdapter().getItem(1));
    }

    @Test
    public void theYearRowTappedWhileTheYearsAreMissingOpensNothing() throws Exception {
        ZTFragmentActivity host = Robolectric.buildActivity(ZTFragmentActivity.class).get();
        WageFragment.launcher.launch(host);
        // The screen is built and the year row tapped while the backend is down.
        backend.whileDown(() -> {
            ZTFragmentActivity activity = Robolectric.buildActivity(ZTFragmentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            activity.findViewById(R.id.rl_wage_year).performClick();
        });
        // Also passes when no dialog was shown at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof YearPickerDialog);
    }
}
