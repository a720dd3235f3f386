/*
 * Exercises three picker flows against the Backend server. The project picker reports its choice
 * as an OfflineOrgEvent on EventBus. The group picker on the new-penalty form returns its checked
 * department through an activity result. After one sync, with the server stopped, the project and
 * team pickers still list entries from the offline tables. This instance registers with EventBus
 * only inside the tests that need events and unregisters in finally, so events from one test do
 * not reach another.
 */
package com.elnetra.work.ui.select;

import static com.elnetra.work.ui.select.PickerScreens.row;
import static com.elnetra.work.ui.select.PickerScreens.tap;
import static com.elnetra.work.ui.select.PickerScreens.texts;
import static com.elnetra.work.ui.select.PickerScreens.waitFor;
import static com.elnetra.work.ui.select.PickerScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.rewardpunish.RewardPunishActivity;
import com.elnetra.work.ui.select.unit.SelectProjectActivity;
import com.elnetra.work.ui.select.unit.SelectProjectFragment;
import com.salmontech.elnetra.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.event.OfflineOrgEvent;
import app.event.ProjectTeamEvent;
import server.Backend;

/**
 * The project picker (D20), the group picker of the forms (D21), and the pickers working from the
 * offline tables once the stand-in is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * Shared by every test here; the offline test stops it and starts it again through
     * backend.start().
     */
    @ClassRule
    public static Backend backend = new Backend();

    /**
     * Collects each OfflineOrgEvent and ProjectTeamEvent delivered while this instance is
     * registered. JUnit makes a new instance for each test, so the list starts empty each time.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onUnit(OfflineOrgEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onTeam(ProjectTeamEvent event) {
        events.add(event);
    }

    @Before
    public void logInAsZhangsan() throws Exception {
        assertNotNull(LogIn.as("zhangsan", "123456"));
    }

    /** Starts the activity an intent names, as Android would. */
    private static Activity open(Intent intent) throws Exception {
        // Unlike PickerScreens.build, this hands the intent over as is, without a parcel round
        // trip.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen a picker is opened from. */
    private static Activity caller() {
        // A blank activity is enough, because only the intents it starts are read, through
        // shadowOf(...).getNextStartedActivity().
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void projectPickerReturnsAProject() throws Exception {
        EventBus.getDefault().register(this);
        try {
            Activity caller = caller();
            // The last argument, 5, must come back as the id of the OfflineOrgEvent the picker
            // posts.
            SelectProjectFragment.Launcher.launch(caller, "1", true, 5);
            Activity picker = open(shadowOf(caller).getNextStartedActivity());
            waitForText(picker, "宏远建设第一工程公司");

            // tap idles the main looper, so the posted event is already in the list when it is
            // counted.
            tap(row(picker, "宏远建设第一工程公司"));
            assertEquals(1, events.size());
            OfflineOrgEvent chosen = (OfflineOrgEvent) events.get(0);
            assertEquals(5, chosen.getId());
            assertEquals("1", chosen.getUnit().getId());
            assertTrue(picker.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** 查阅部门 of a new penalty: the group picker lists the company's departments; the checked one comes back to the form. */
    @Test
    public void teamPickerListsTheCompanysGroupsAndReturnsTheCheckedOne() throws Exception {
        Activity penalties = Robolectric.buildActivity(RewardPunishActivity.class).setup().get();
        // title_right on the penalty list starts the new-penalty form, which PickerScreens.open
        // builds with parcelled extras.
        Activity form = PickerScreens.open(penalties, () -> tap(penalties.findViewById(R.id.title_right)));
        android.view.View row = PickerScreens.scrollToRow(form, R.id.list, "查阅部门");
        Activity picker = PickerScreens.open(form, () -> tap(row.findViewById(R.id.item_user_add_img)));
        waitForText(picker, "城西项目部");
        waitForText(picker, "城东项目部");

        tap(row(picker, "城东项目部"));
        tap(picker.findViewById(R.id.add));
        // The picker only finishes with a result. returnResult delivers that result intent to the
        // form, as Android would on return.
        PickerScreens.returnResult(form, picker);
        waitForText(form, "城东项目部");
    }

    @Test
    public void pickersWorkFromTheOfflineTablesWithTheStandInStopped() throws Exception {
        AtomicReference<Object> synced = new AtomicReference<>();
        // One sync fills the offline tables while the server is still running. The wait requires a
        // List, not an error, before the server is stopped.
        OfflineDataKt.loadOfflineData((com.elnetra.work.ui.base.BaseView) Robolectric.buildActivity(CommonSelectSearchActivity.class).get())
                .subscribe(synced::set, synced::set);
        waitFor(() -> synced.get() instanceof List);
        // From here on, the pickers can only show what they read from the offline tables.
        backend.server.stop();
        EventBus.getDefault().register(this);
        try {
            ArrayList<String> none = new ArrayList<>();
            Activity caller = caller();
            SelectProjectActivity.Companion.start(caller, "1", none, 999);
            Activity projects = open(shadowOf(caller).getNextStartedActivity());
            waitForText(projects, "宏远建设第一工程公司");

            // Opens the common select screen directly: the fragment extra names PersonSelectType,
            // with select type 100 and POSITION 2. The 2 returns as the event's count.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSelectSearchActivity.class);
            intent.putExtra("fragment", PersonSelectType.class.getName());
            intent.putExtra(PersonSelectType.getSelectTypeKey(), 100);
            intent.putExtra("POSITION", 2);
            Activity teams = open(intent);
            waitForText(teams, "钢筋班组");
            ((EditText) teams.findViewById(R.id.search)).setText("木工");
            waitFor(() -> !texts(teams).contains("钢筋班组"));

            tap(row(teams, "木工班组"));
            // The team event is the first one in the list, since only this test's own tap has
            // posted events.
            ProjectTeamEvent chosen = (ProjectTeamEvent) events.get(0);
            assertEquals(2, chosen.getCount());
            ProjectTeamEntity team = chosen.getProjectTeam();
            assertEquals("木工班组", team.getWorkTeamName());
            assertEquals(2, team.getCompanyID());
            assertTrue(teams.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
            // Restarting the server in finally means later tests in the class have it back, even
            // when this test fails.
            backend.start();
        }
    }
}
