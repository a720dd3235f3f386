/*
 * Runs the same loadOfflineData flow the pickers use, then reads the DBFlow tables back with
 * SQLite queries. Results go into sorted sets, so row order does not matter. The first sync must
 * fill orgs, users, worker teams and issue types, plus four update-time rows. A user is then
 * changed on the server. A second sync leaves the user table as it was while the server's org
 * update time is unchanged. Once that time is moved to the same later value, a third sync adds the
 * member.
 */
package com.elnetra.work.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.db.OfflineIssueTable;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineUnitUpdateTimeTable;
import com.elnetra.work.db.OfflineUserTable;
import com.elnetra.work.db.OfflineWorkCompanyTable;
import com.elnetra.work.ui.base.BaseActivity;
import com.elnetra.work.ui.login.LogIn;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import server.Backend;

/**
 * Offline base data (E1): orgs, users, worker teams and issue types of the chosen company come
 * from the stand-in into the offline tables, and only tables whose update time moved are fetched
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {

    /**
     * One server serves the whole class, so data edited inside a test stays for the rest of it.
     */
    @ClassRule
    public static Backend backend = new Backend();

    private BaseActivity screen;

    @Before
    public void logInAsZhangsan() throws Exception {
        assertNotNull(LogIn.as("zhangsan", "123456"));
        // The activity is built but not set up; it only serves as the BaseActivity that
        // loadOfflineData takes.
        screen = org.robolectric.Robolectric.buildActivity(CommonSelectSearchActivity.class).get();
    }

    /** Runs one sync the way the pickers do and waits for its end. */
    private void sync() throws Exception {
        // Holds either the emitted list or the error, whichever arrives. Null means the flow has
        // not ended yet.
        AtomicReference<Object> done = new AtomicReference<>();
        loadOfflineData(screen).subscribe(done::set, done::set);
        LogIn.idleUntil(() -> done.get() != null);
        // An error from the flow is rethrown as an AssertionError, so the test fails with that
        // cause instead of going on.
        if (done.get() instanceof Throwable) {
            throw new AssertionError((Throwable) done.get());
        }
    }

    /**
     * A thin wrapper over the Kotlin top-level function, returning its RxJava Flowable of string
     * lists.
     */
    private static io.reactivex.Flowable<List<String>> loadOfflineData(BaseActivity view) {
        return OfflineDataKt.loadOfflineData(view);
    }

    /**
     * The TreeSet sorts the names and drops duplicates, so the assertions can compare against
     * fixed strings.
     */
    private static Set<String> userNames() {
        Set<String> names = new TreeSet<>();
        for (OfflineUserTable user : SQLite.select().from(OfflineUserTable.class).queryList()) {
            names.add(user.getName());
        }
        return names;
    }

    @Test
    public void syncStoresTheStandInsDataAndAnUnchangedUpdateTimeFetchesNothing() throws Exception {
        sync();

        Set<String> orgs = new TreeSet<>();
        for (OfflineOrgListTable org : SQLite.select().from(OfflineOrgListTable.class).queryList()) {
            orgs.add(org.getId() + " " + org.getName());
        }
        assertEquals("[1 宏远建设第一工程公司, 11 城东项目部, 12 城西项目部, 13 地铁三号线项目]", orgs.toString());
        assertEquals("[张三, 李四]", userNames().toString());
        Set<String> teams = new TreeSet<>();
        for (OfflineWorkCompanyTable team : SQLite.select().from(OfflineWorkCompanyTable.class).queryList()) {
            teams.add(team.getWorkerTeamName() + "@" + team.getUnitId());
        }
        assertEquals("[木工班组@1, 钢筋班组@1]", teams.toString());
        Set<String> issues = new TreeSet<>();
        for (OfflineIssueTable issue : SQLite.select().from(OfflineIssueTable.class).queryList()) {
            issues.add(issue.getName());
        }
        assertEquals("[临边防护缺失, 高处作业未系安全带]", issues.toString());
        assertEquals(4, SQLite.select().from(OfflineUnitUpdateTimeTable.class).queryList().size());

        // a new member on the server, the org table's update time unchanged: nothing is fetched
        JSONObject wangwu = null;
        // Finds the server's user with account wangwu. If several match, the loop keeps the last.
        for (Object o : backend.server.data.getJSONArray("users")) {
            if ("wangwu".equals(((JSONObject) o).getString("account"))) {
                wangwu = (JSONObject) o;
            }
        }
        JSONObject job = new JSONObject();
        // Gives that user a job in org 11, an org already in the synced org table.
        job.put("ouId", "ou-1003-11");
        job.put("orgId", "11");
        job.put("selfModules", "");
        wangwu.getJSONArray("jobs").add(job);
        // The current time plus 60,000 ms, one minute ahead. That makes it later than the time the
        // first sync saw.
        String later = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + 60_000));
        wangwu.put("updated", later);
        sync();
        // The user set is unchanged: the second sync did not fetch users, even though the member
        // record carries a newer updated time.
        assertEquals("[张三, 李四]", userNames().toString());

        // once the server's update time moves on, the next sync brings the changed member
        backend.server.data.getJSONObject("updated").put("1system_org", later);
        sync();
        assertEquals("[张三, 李四, 王五]", userNames().toString());
    }
}
