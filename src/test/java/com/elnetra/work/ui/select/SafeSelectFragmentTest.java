/*
 * Checks that the safety-check order picker lists the checks stored for the logged-in user's
 * company and hands a tapped entry on through EventBus. The test stores one check with one record
 * through SafetyApi, then calls SafeSelectFragment.launch from a bare host activity and opens the
 * started intent in CommonFragmentActivity. It waits for the list to fill, lays the RecyclerView
 * out by hand so view holders exist, taps the check row and then its first entry. Receiver
 * collects the posted CheckItem and must stay registered from before the first tap until the
 * finally block.
 */
package com.elnetra.work.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.app.DraftCache;
import com.elnetra.work.data.bean.SafeBean;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.ui.login.LogIn;
import com.salmontech.elnetra.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.api.SafetyApi;
import app.network.client.ApiFactory;
import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class SafeSelectFragmentTest {

    /**
     * Starts a fresh backend for this class and points the app's API client at it before any test
     * runs.
     */
    @ClassRule
    public static Backend backend = new Backend();

    /**
     * Collects every CheckItem posted while registered, so the test can count and inspect what the
     * picker handed on.
     */
    public static final class Receiver {
        final List<SafeBean.CheckItem> chosen = new ArrayList<>();

        @Subscribe
        public void onChosen(SafeBean.CheckItem bean) {
            chosen.add(bean);
        }
    }

    /** B7: the order picker lists the company's checks; tapping one opens its entries, and
     *  tapping an entry hands it on and closes the picker. */
    private static void layout(RecyclerView view) {
        // The list has no view holders until it is measured and laid out: width exactly 1000,
        // height at most 2000.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        // A measured height of zero is raised to 1 so the layout call still gets a non-empty box.
        view.layout(0, 0, 1000, Math.max(view.getMeasuredHeight(), 1));
    }

    @Test
    public void pickerListsTheOpenChecksAndReturnsTheChosenOne() throws Exception {
        LogIn.as("zhangsan", "123456");
        SafeCheckRequest request = new SafeCheckRequest();
        // Uses the company cached at login, so the stored check belongs to the company the picker
        // lists.
        request.setSUnitId(DraftCache.getChoiceCompany());
        request.setSTime("2024-03-05 10:00");
        request.setSType("2");
        SafeCheckRequest.ARecordsBean record = new SafeCheckRequest.ARecordsBean();
        record.setDetail("配电箱未上锁");
        record.setLevel(2);
        request.setARecords(Collections.singletonList(record));
        // The backend answers with the new check's id, from which the expected entry id is built
        // below.
        String id = ApiFactory.create(SafetyApi.class).editRecords(request).blockingFirst().getData();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SafeSelectFragment.launch(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(com.elnetra.work.ui.setting.CommonFragmentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The list is filled asynchronously, so the main looper is run until the adapter has at
        // least one row.
        LogIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Exactly one row: only the single check stored above.
        assertEquals(1, list.getAdapter().getItemCount());

        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            layout(list);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Runs the work the click posted to the main looper, which shows the row's entries.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Lays out again because the tapped row changed size and its nested list needs
            // holders.
            layout(list);
            RecyclerView entries = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvChildList);
            assertEquals(android.view.View.VISIBLE, entries.getVisibility());
            layout(entries);
            entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        assertEquals(1, receiver.chosen.size());
        // The entry id is the check id joined with "-1" for its one record, e.g. id "abc" gives
        // "abc-1".
        assertEquals(id + "-1", receiver.chosen.get(0).getId());
        assertEquals("配电箱未上锁", receiver.chosen.get(0).getDetail());
        // Choosing an entry also closes the picker.
        assertTrue(activity.isFinishing());
    }
}
