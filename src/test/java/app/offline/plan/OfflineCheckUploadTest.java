/*
 * Checks the offline path for safety checks. A SafeCheckRequest is saved straight into the local
 * DBFlow table with its upload flag off. SyncWrongTask.startOfflineCheck then sends it and flags
 * the local row as uploaded. The test compares the server's stored checks before and after, then
 * runs the task a second time to show the flagged row is not sent again.
 */
package app.offline.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.network.request.SafeCheckRequest;
import com.elnetra.work.ui.login.LogIn;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class OfflineCheckUploadTest {

    @ClassRule
    public static Backend backend = new Backend();

    /** E2: a check kept on the device while offline is sent by the upload task once the network
     *  is back, and is then marked as uploaded so it is not sent twice. */
    @Test
    public void checkKeptOfflineIsUploadedOnceAndMarked() throws Exception {
        // The class-rule backend may already hold checks, so results are compared with this count
        // rather than with zero.
        int before = checks().size();
        // Logging in first fills DraftCache, from which the company and user ids below are read.
        LogIn.as("zhangsan", "123456");
        SafeCheckRequest offline = new SafeCheckRequest();
        offline.setSUnitId(DraftCache.getChoiceCompany());
        offline.setSTime("2024-03-05");
        offline.setSType("3");
        SafeCheckRequest.ARecordsBean record = new SafeCheckRequest.ARecordsBean();
        record.setDetail("临边防护缺失");
        record.setLevel(3);
        offline.setARecords(Collections.singletonList(record));
        offline.setUpload(false);
        offline.setUnitId(DraftCache.instance.getChoiceCompanyId());
        offline.setUserId(Integer.parseInt(DraftCache.getUserId()));
        FlowManager.getModelAdapter(SafeCheckRequest.class).save(offline,
                FlowManager.getWritableDatabaseForTable(SafeCheckRequest.class));

        SyncWrongTask.startOfflineCheck();
        // Waits for both effects, the server's new entry and the local flag; row 0 is read because
        // the table is expected to hold only this check.
        LogIn.idleUntil(() -> checks().size() > before
                && SQLite.select().from(SafeCheckRequest.class).queryList().get(0).isUpload());

        JSONObject stored = checks().getJSONObject(checks().size() - 1);
        assertEquals(3, stored.getIntValue("type"));
        assertEquals("临边防护缺失", stored.getJSONArray("entry").getJSONObject(0).getString("detail"));
        List<SafeCheckRequest> local = SQLite.select().from(SafeCheckRequest.class).queryList();
        assertEquals(1, local.size());
        assertTrue(local.get(0).isUpload());

        SyncWrongTask.startOfflineCheck();
        // Gives a repeated upload time to happen; a resend would make the count before + 2.
        Thread.sleep(300);
        assertEquals(before + 1, checks().size());
    }

    /**
     * Returns an empty array while the server has no safeChecks key, so size() works before the
     * first upload.
     */
    private static JSONArray checks() {
        return backend.server.data.getJSONArray("safeChecks") == null ? new JSONArray() : backend.server.data.getJSONArray("safeChecks");
    }
}
