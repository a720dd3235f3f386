/*
 * Switches the company from the org tree screen, logged in as zhangsan.
 * CompanyListFragment.companion.start sends an intent from a bare activity, and the
 * ZTFragmentActivity built from that intent loads the tree; laidOut lays out its list so the rows
 * exist as views. Expanding the user's company shows its departments, and picking one closes the
 * screen and stores the choice in UserSession, in the preferences and in the database name.
 */
package com.elnetra.work.ui.main.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.work.app.UserSession;
import com.elnetra.work.db.SwitchCompanyUtil;
import com.elnetra.work.ui.base.ZTFragmentActivity;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.util.PreferenceHelper;
import com.salmontech.elnetra.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.ViewIds;
import server.Backend;

/**
 * Switching the company through the org tree: the user's company, its departments, the switch.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyListFragmentTest {

    @ClassRule
    public static Backend backend = new Backend();

    /**
     * Called again after each change, since new rows become views only on layout.
     */
    private static RecyclerView laidOut(Activity page) {
        RecyclerView list = page.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1200);
        return list;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(ViewIds.company_name)).getText().toString();
    }

    @Test
    public void choosingADepartmentSwitchesTheCompany() throws Exception {
        LogIn.as("zhangsan", "123456");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CompanyListFragment.companion.start(caller);
        Intent next = shadowOf(caller).getNextStartedActivity();
        ZTFragmentActivity page = Robolectric.buildActivity(ZTFragmentActivity.class, next).setup().get();

        // The tree arrives from the server, and at first only the user's company is shown.
        LogIn.idleUntil(() -> laidOut(page).getChildCount() == 1);
        RecyclerView list = laidOut(page);
        assertEquals("宏远建设第一工程公司", name(list.getChildAt(0)));
        // The check mark shows that this company is the current one.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(ViewIds.company_check).getVisibility());

        // Expanding adds the department rows below the company.
        list.getChildAt(0).findViewById(ViewIds.expansion_children_layout).performClick();
        list = laidOut(page);
        assertEquals(2, list.getChildCount());
        assertEquals("城西项目部", name(list.getChildAt(1)));
        // The title above the list names the company being browsed.
        assertEquals("宏远建设第一工程公司", ((TextView) page.findViewById(ViewIds.tvUpCompanyName)).getText().toString());

        list.getChildAt(1).performClick();
        LogIn.idleUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("12", UserSession.getChoiceCompanyUnitId());
        assertEquals("城西项目部", PreferenceHelper.getInstance().getString("login_user_company_name", ""));
        // The database in use follows the chosen unit id, so unit 12 gives company_12.
        assertEquals("company_12", SwitchCompanyUtil.getDatabaseName());
    }
}
