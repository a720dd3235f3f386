/*
 * Opens the 我的报销 list the way the home grid does and checks which seeded reimbursements each tab
 * shows for this month and, after a month pick, for last month. RefundListFragment.start launches
 * the host activity, which the test builds from the started intent. The pager's pages are then
 * read through states(), which gives the state texts of laid-out rows, and rows(), which gives the
 * adapter's full count. Both find the page's RecyclerView with findRecycler().
 */
package com.elnetra.work.ui.refund;

import static com.elnetra.work.ui.select.PickerScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elnetra.work.ui.login.LogIn;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.ViewIds;
import server.Backend;

/**
 * D14 我的报销: zhangsan's seeded reimbursements, this month three 处理中 and one 已完结, last
 * month one 已作废.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundListTest {

    @ClassRule
    public static Backend backend = new Backend();

    @Before
    public void logIn() throws Exception {
        LogIn.as("zhangsan", "123456");
    }

    /** The state texts of the rows the tab's list shows. */
    private static List<String> states(FragmentActivity host, int tab) {
        ViewPager pager = host.findViewById(ViewIds.list_pager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        List<String> states = new ArrayList<>();
        // A page not yet created has no view; the list then stays empty, which keeps a wait
        // polling.
        RecyclerView recycler = page == null ? null : findRecycler(page);
        // Only rows present as child views are read, and rows without a state view are skipped.
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            TextView state = recycler.getChildAt(i).findViewById(R.id.state);
            if (state != null) {
                states.add(state.getText().toString());
            }
        }
        return states;
    }

    /** How many rows the tab's list holds, shown or not. */
    private static int rows(FragmentActivity host, int tab) {
        ViewPager pager = host.findViewById(ViewIds.list_pager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        RecyclerView recycler = page == null ? null : findRecycler(page);
        // Returns -1 when the page, its RecyclerView or its adapter is missing, so a wait on a
        // count can't pass before the list exists.
        return recycler == null || recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView it meets, counting
     * the view itself, or null.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listShowsTheReimbursementsByStatusAndMonth() throws Exception {
        // A bare FragmentActivity serves as the launcher; the started intent's component names the
        // real host, which is built by class name.
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the home grid's 我的报销
        RefundListFragment.start(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        FragmentActivity host = (FragmentActivity) Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();

        // The screen opens on the current month, shown as yyyy-MM in select_date.
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        waitFor(() -> thisMonth.equals(((TextView) host.findViewById(ViewIds.select_date)).getText().toString()));
        ViewPager pager = host.findViewById(ViewIds.list_pager);
        waitFor(() -> pager.getAdapter() != null);
        // 处理中
        waitFor(() -> states(host, 0).size() == 3);
        assertEquals(List.of("处理中", "处理中", "处理中"), states(host, 0));

        // 全部, then last month from the month picker
        pager.setCurrentItem(3);
        // Tab 3 is 全部: this month's three 处理中 plus one 已完结 give 4 rows, counted from the adapter.
        waitFor(() -> rows(host, 3) == 4);
        RefundListFragment list = (RefundListFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // Picking last month passes onConfirm the same yyyy-MM text; the 全部 tab then holds only
        // that month's one 已作废.
        list.onConfirm(new SimpleDateFormat("yyyy-MM").format(c.getTime()));
        waitFor(() -> states(host, 3).size() == 1);
        assertEquals(List.of("已作废"), states(host, 3));
    }
}
