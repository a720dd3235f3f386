/*
 * Drives SelectCompanyActivity in two modes over the backend's seed data: the roster, where
 * tapping a member opens UserDetailActivity, and the multi-select picker, which posts a
 * SelectionEvent and finishes. Both start from openCompany, which waits for the company row, taps
 * its children area to step into units and members, and waits until a member appears. intent()
 * sets the extras the screen reads, LOOK_USER choosing the mode and RESULT_CODE coming back in the
 * event. The test class itself subscribes to SelectionEvent, but only while the multi-select test
 * has it registered.
 */
package com.elnetra.work.ui.select.unit;

import static com.elnetra.work.ui.select.PickerScreens.row;
import static com.elnetra.work.ui.select.PickerScreens.tap;
import static com.elnetra.work.ui.select.PickerScreens.texts;
import static com.elnetra.work.ui.select.PickerScreens.waitFor;
import static com.elnetra.work.ui.select.PickerScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.select.PickerScreens;
import com.elnetra.work.ui.user.UserDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.ViewIds;
import app.event.SelectionEvent;
import server.Backend;

/**
 * The roster (花名册, D18 and D19) and the member picker of the forms (D18): the chosen company's
 * units and members from the offline tables, filled from the stand-in on first use.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCompanyActivityTest {

    /**
     * Fresh backend with seed data for this class; the logged-in user and the company tree come
     * from it.
     */
    @ClassRule
    public static Backend backend = new Backend();

    /**
     * Filled by onSelection while this test instance is registered on the default EventBus.
     */
    private final List<SelectionEvent> selections = new ArrayList<>();

    @Subscribe
    public void onSelection(SelectionEvent event) {
        selections.add(event);
    }

    @Before
    public void logInAsZhangsan() throws Exception {
        // Each test needs a logged-in session, since the screen reads the chosen company of the
        // logged-in user.
        assertNotNull(LogIn.as("zhangsan", "123456"));
    }

    /** The intent Launcher.startLookUser / start build. */
    private static Intent intent(boolean lookUser, int resultCode) {
        // Builds the same extras for both modes; only LOOK_USER and RESULT_CODE differ between the
        // tests.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectCompanyActivity.class);
        intent.putExtra("SELECT_TYPE", 1);
        intent.putExtra("MAX_SIZE", -1);
        intent.putExtra("TYPE", 0);
        // Whatever is passed here is read back as the event count after submit, e.g. 1002 in the
        // picker test.
        intent.putExtra("RESULT_CODE", resultCode);
        // True opens the roster, where a member tap opens details; false makes member taps select.
        intent.putExtra("LOOK_USER", lookUser);
        // Empty lists, so the picker starts with no member already given.
        intent.putExtra("SELECT_USER_LIST", new ArrayList<String>());
        intent.putExtra("SELECT_LIST", new ArrayList<String>());
        return intent;
    }

    /** Opens the screen and steps from the company into its units and members. */
    public static SelectCompanyActivity openCompany(Intent intent) throws Exception {
        SelectCompanyActivity activity = Robolectric.buildActivity(SelectCompanyActivity.class, intent).setup().get();
        waitForText(activity, "宏远建设第一工程公司(2)");
        // The tap goes to the row's children area, which steps into the company's units and
        // members.
        tap(row(activity, "宏远建设第一工程公司(2)").findViewById(ViewIds.lyChildren));
        // Members load after the step, so the helper waits until a known member's name is shown.
        waitForText(activity, "张三");
        return activity;
    }

    @Test
    public void rosterListsTheUnitsAndMembersAndOpensAMembersDetail() throws Exception {
        // Result code 0 is unused here because roster mode posts no selection.
        SelectCompanyActivity roster = openCompany(intent(true, 0));
        List<String> shown = texts(roster);
        assertEquals("花名册", ((TextView) roster.findViewById(com.salmontech.elnetra.R.id.title_text)).getText().toString());
        assertTrue(shown.toString(), shown.contains("城东项目部(1)"));
        assertTrue(shown.toString(), shown.contains("城西项目部(1)"));
        assertTrue(shown.toString(), shown.contains("张三"));

        tap(row(roster, "张三"));
        Intent detail = shadowOf(roster).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is addressed by the member's long id, not by the name shown in the row.
        assertEquals("6f1c0d2e-1001", detail.getStringExtra("user_id"));
        // the detail finds the member by that long id
        android.app.Activity member = PickerScreens.build(detail);
        // The detail loads asynchronously; its ID-number row marks that the member was found.
        waitForText(member, "身份证号110101198001011234");
        assertTrue(texts(member).toString(), texts(member).contains("张三"));
    }

    @Test
    public void multiSelectReturnsThePickedMembersToItsCaller() throws Exception {
        // Registered before the screen opens so the event posted on submit is caught.
        EventBus.getDefault().register(this);
        try {
            SelectCompanyActivity picker = openCompany(intent(false, 1002));
            tap(row(picker, "张三"));
            tap(row(picker, "李四"));
            // Two taps give a count of two in the footer label.
            assertEquals("已选择:2人", ((TextView) picker.findViewById(ViewIds.tvSelectUserCount)).getText().toString());

            tap(picker.findViewById(ViewIds.tvSelectUserSubmit));
            assertEquals(1, selections.size());
            // The count field of the event carries the RESULT_CODE extra, here 1002.
            assertEquals(1002, selections.get(0).getCount());
            List<String> names = new ArrayList<>();
            for (OfflineUserTable user : selections.get(0).getSelectedUsers()) {
                names.add(user.getName());
            }
            // Members come back in the order they were tapped.
            assertEquals("[张三, 李四]", names.toString());
            assertTrue(picker.isFinishing());
        } finally {
            // Unregistered in finally so a failing assertion leaves no subscriber behind for later
            // tests.
            EventBus.getDefault().unregister(this);
        }
    }
}
