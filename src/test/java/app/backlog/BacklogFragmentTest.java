/*
 * Robolectric tests of the to-do list. Each test logs in, puts a safety check into the Backend's
 * data and starts BacklogFragment from a blank activity, then builds the started
 * ZTFragmentActivity. It polls until the list is laid out with the expected rows, clicks rows and
 * reads the next started intent to see which detail each row opens.
 */
package app.backlog;

import static com.elnetra.work.ui.select.PickerScreens.row;
import static com.elnetra.work.ui.select.PickerScreens.tap;
import static com.elnetra.work.ui.select.PickerScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.widget.RefreshRecyclerView;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.widget.SafeCheckDetailTest;
import app.quality.detail.SafeOrderInfoFragment;
import server.Backend;

/**
 * The to-do list: the stand-in's pending items and safety to-dos, newest first, each opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BacklogFragmentTest {

    /**
     * As a class rule, a single backend serves both tests, so whatever one test adds is still
     * there for the next.
     */
    @ClassRule
    public static Backend backend = new Backend();

    /**
     * Re-measures the list and lays it out at 480 by 1600 px on every call, because rows exist as
     * children only after a layout pass and data that arrives later needs another pass.
     */
    private static RecyclerView laidOut(ZTFragmentActivity page) {
        RecyclerView list = ((RefreshRecyclerView) page.findViewById(R.id.list)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.safe_order_name)).getText().toString();
    }

    @Test
    public void showsThePendingItemsAndOpensOne() throws Exception {
        // A safety check whose open entry zhangsan (1001) has to review.
        backend.server.data.getJSONArray("safeChecks").add(JSON.parseObject("{\"id\":\"901\",\"type\":2,\"status\":1,"
                + "\"checkTime\":\"2099-01-01 08:00:00\",\"creatorId\":\"1002\",\"entry\":[{\"id\":\"901-1\",\"status\":1,"
                + "\"reviewer\":[{\"user_id\":\"1001\"}],\"rectificationPerson\":[]}]}"));
        LogIn.as("zhangsan", "123456");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BacklogFragment.launch(caller);
        ZTFragmentActivity page = Robolectric.buildActivity(ZTFragmentActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        // Four rows are expected, the backend's existing items plus check 901; the far-future
        // check time of 901 puts it first in the newest-first order.
        LogIn.idleUntil(() -> laidOut(page).getChildCount() == 4);
        RecyclerView list = laidOut(page);
        assertEquals(4, list.getChildCount());
        assertEquals("新安全督导-日常检查", name(list.getChildAt(0)));
        View acceptance = null;
        // The loop keeps the last row with that name; if no row matches, acceptance stays null and
        // the click below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name(list.getChildAt(i)).equals("城东项目部-质量验收")) {
                acceptance = list.getChildAt(i);
            }
        }
        acceptance.performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SafeOrderInfoFragment.class.getName(), next.getStringExtra("fragment"));
        // The acceptance row opens SafeOrderInfoFragment with id 2 and quality_type 1.
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals(1, next.getIntExtra("quality_type", 0));

        // Row 0 is check 901, and it opens that check's detail by CHECK_ID.
        list.getChildAt(0).performClick();
        assertEquals("901", shadowOf(page).getNextStartedActivity().getStringExtra("CHECK_ID"));
    }

    /** Issue 30: 李四, a checker of 张三's check who has yet to sign it, finds it in the to-do list. */
    @Test
    public void aCheckWaitingOnTheCheckersSignatureIsListed() throws Exception {
        LogIn.as("zhangsan", "123456");
        // The check is stored while the first user is logged in, so that user is its creator;
        // checker 1002 is the user who logs in next, and reviewer and rectifier are both 1003.
        String id = SafeCheckDetailTest.storeCheck("1002", "1003", "1003");
        LogIn.as("lisi", "abc123");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BacklogFragment.launch(caller);
        ZTFragmentActivity page = Robolectric.buildActivity(ZTFragmentActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        // Polls until at least one row is laid out and the check's title is among the page's
        // texts, because the list fills asynchronously.
        LogIn.idleUntil(() -> laidOut(page).getChildCount() > 0 && texts(page).contains("新安全督导-日常检查"));
        tap(row(page, "新安全督导-日常检查"));
        assertEquals(id, shadowOf(page).getNextStartedActivity().getStringExtra("CHECK_ID"));
    }
}
