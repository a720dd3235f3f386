/*
 * Tests the reward-and-penalty list screen with zhangsan logged in. For the current month it shows
 * one penalty on the first tab and one on the reader tab, and none for the previous month. Its 新建
 * opens a form whose first row fills the list's width. Rows are read by measuring and laying out
 * the RecyclerView by hand at 480×800.
 */
package com.elnetra.work.ui.rewardpunish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.select.PickerScreens;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class RewardPunishActivityTest {

    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

    /** Waits until the list holds exactly one row with the given code text. */
    private static void assertOnlyRow(RewardPunishActivity activity, String code) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.punish_list);
        String shown = null;
        // Runs up to 250 rounds of 20 ms, about 5 seconds; RecyclerView makes child views only
        // during layout, so each round measures and lays out the list at 480×800 before reading
        // the first row's order_code text.
        for (int i = 0; i < 250 && !code.equals(shown); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            shown = list.getChildCount() == 0 ? null
                    : ((TextView) list.getChildAt(0).findViewById(R.id.order_code)).getText().toString();
        }
        assertEquals(code, shown);
        // Also asserts the adapter holds one item, so a matching first row with more rows behind
        // it fails.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void listShowsTheMonthsPenaltiesICreatedAndThoseIReceive() throws Exception {
        RewardPunishActivity activity = Robolectric.buildActivity(RewardPunishActivity.class).setup().get();
        assertOnlyRow(activity, "编号：AQCF-001");

        // The reader tab's row text is compared as shown, without the 编号： prefix the first tab's
        // row carries.
        activity.findViewById(R.id.punish_tab_reader).performClick();
        assertOnlyRow(activity, "AQCF-002");

        activity.findViewById(R.id.punish_month_prev).performClick();
        RecyclerView list = activity.findViewById(R.id.punish_list);
        // No row is expected, so instead of polling for one the test idles a fixed 50 rounds of 20
        // ms, then checks that the adapter is empty and the empty view is shown.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.punish_empty).getVisibility() == View.VISIBLE);
    }

    /** The list's 新建 opens the penalty form, whose header (编号, 被处罚单位, 金额, 选择安全督导单) spans the list's width. */
    @Test
    public void theFormsHeaderSpansTheList() throws Exception {
        RewardPunishActivity activity = Robolectric.buildActivity(RewardPunishActivity.class).setup().get();
        // title_right is the list's 新建; PickerScreens.open returns the activity it starts.
        Activity form = PickerScreens.open(activity, () -> PickerScreens.tap(activity.findViewById(R.id.title_right)));
        RecyclerView list = form.findViewById(R.id.list);
        // Laying the list out 480 wide sets the width the first child must match.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(list.getChildAt(0) instanceof RewardPunishForm);
        assertEquals(480, list.getChildAt(0).getWidth());
    }
}
