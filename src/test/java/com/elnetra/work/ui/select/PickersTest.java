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
import com.elnetra.work.data.TeamNameEntity;
import com.elnetra.work.db.CompanyUserGroupTable;
import com.elnetra.work.ui.login.LogIn;
import com.elnetra.work.ui.select.unit.SelectProjectActivity;
import com.elnetra.work.ui.select.unit.SelectProjectFragment;
import com.elnetra.work.ui.setting.CommonFragmentActivity;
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
 * The project picker (D20), the team pickers of the forms (D21), and the pickers working from the
 * offline tables once the stand-in is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @ClassRule
    public static Backend backend = new Backend();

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
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen a picker is opened from. */
    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void projectPickerReturnsAProject() throws Exception {
        EventBus.getDefault().register(this);
        try {
            Activity caller = caller();
            SelectProjectFragment.Launcher.launch(caller, "1", true, 5);
            Activity picker = open(shadowOf(caller).getNextStartedActivity());
            waitForText(picker, "宏远建设第一工程公司");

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

    @Test
    public void teamPickerReturnsTheCheckedTeams() throws Exception {
        CompanyUserGroupTable group = new CompanyUserGroupTable();
        group.setId(7);
        group.setGroupName("安全查阅组");
        com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(CompanyUserGroupTable.class).save(group);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class);
        intent.putExtra("fragment", TeamSelectFragment.class.getName());
        intent.putExtra("title", "查阅组");
        intent.putExtra("list", new ArrayList<TeamNameEntity>());
        Activity picker = open(intent);
        waitForText(picker, "安全查阅组");

        tap(row(picker, "安全查阅组"));
        tap(picker.findViewById(R.id.add));
        Intent result = shadowOf(picker).getResultIntent();
        List<?> teams = (List<?>) result.getSerializableExtra("list");
        assertEquals(1, teams.size());
        assertEquals(7, ((TeamNameEntity) teams.get(0)).getTeamId());
        assertEquals("查阅组", result.getStringExtra("title"));
    }

    @Test
    public void pickersWorkFromTheOfflineTablesWithTheStandInStopped() throws Exception {
        AtomicReference<Object> synced = new AtomicReference<>();
        OfflineDataKt.loadOfflineData((com.elnetra.work.ui.base.BaseView) Robolectric.buildActivity(CommonSelectSearchActivity.class).get())
                .subscribe(synced::set, synced::set);
        waitFor(() -> synced.get() instanceof List);
        backend.server.stop();
        EventBus.getDefault().register(this);
        try {
            ArrayList<String> none = new ArrayList<>();
            Activity caller = caller();
            SelectProjectActivity.Companion.start(caller, "1", none, 999);
            Activity projects = open(shadowOf(caller).getNextStartedActivity());
            waitForText(projects, "宏远建设第一工程公司");

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSelectSearchActivity.class);
            intent.putExtra("fragment", PersonSelectType.class.getName());
            intent.putExtra(PersonSelectType.getSelectTypeKey(), 100);
            intent.putExtra("POSITION", 2);
            Activity teams = open(intent);
            waitForText(teams, "钢筋班组");
            ((EditText) teams.findViewById(R.id.search)).setText("木工");
            waitFor(() -> !texts(teams).contains("钢筋班组"));

            tap(row(teams, "木工班组"));
            ProjectTeamEvent chosen = (ProjectTeamEvent) events.get(0);
            assertEquals(2, chosen.getCount());
            ProjectTeamEntity team = chosen.getProjectTeam();
            assertEquals("木工班组", team.getWorkTeamName());
            assertEquals(2, team.getCompanyID());
            assertTrue(teams.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
            backend.start();
        }
    }
}
