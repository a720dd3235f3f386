/*
 * Exercises the app's DBFlow tables under Robolectric: each test writes rows with the model's own
 * save or delete and reads them back with SQLite query builders. The refund test checks the user
 * filter, descending time order and limit, and that a child list survives a round trip. The
 * offline-event test checks that the first save assigns an id and that later saves update the same
 * row. Quality types are stored twice in a transaction to show that re-saving the same ids adds no
 * rows. The last two tests work on the database file itself: a version-4 file is upgraded on first
 * use, and each company switch followed by FlowManager.init points the unit table at that
 * company's rows while refund types stay visible across companies.
 */
package com.elnetra.work.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.elnetra.work.data.http.RefundTypeEntity;
import com.elnetra.work.data.http.RefundTypeEntity_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    /**
     * Builds an unsaved refund type whose text is derived from the id, so id "1" gets "type 1";
     * the reload check in the first test relies on this.
     */
    private static RefundTypeEntity refundType(String id, String userId, long time) {
        RefundTypeEntity entity = new RefundTypeEntity();
        entity.setId(id);
        entity.setUserId(userId);
        entity.setTime(time);
        entity.setReimbTypeText("type " + id);
        return entity;
    }

    /**
     * Builds an unsaved quality type; fatherid holds the parent's id, which the listing test
     * filters on.
     */
    private static QualityTypeTable qualityType(int id, String name, int fatherid) {
        QualityTypeTable type = new QualityTypeTable();
        type.setId(id);
        type.setName(name);
        type.setFatherid(fatherid);
        return type;
    }

    @Test
    public void recentRefundTypesComeBackForTheUserNewestFirstWithTheirChildren() {
        // The child has time 0 and is only attached to travel's child list; the test never saves
        // it on its own, so reading id 1 back shows that the list is stored with its parent.
        RefundTypeEntity travel = refundType("1", "u1", 100L);
        RefundTypeEntity child = refundType("11", "u1", 0L);
        travel.setReimbTypeChildNode(Collections.singletonList(child));
        assertTrue(travel.save());
        assertTrue(refundType("2", "u1", 300L).save());
        assertTrue(refundType("3", "u1", 200L).save());
        // User u2's entry has the newest time, 400, so it would come first if the userId filter
        // were not applied.
        assertTrue(refundType("4", "u2", 400L).save());

        // the query RefundTypeChooseFragment runs for the recent choices
        Where condition = SQLite.select().from(RefundTypeEntity.class)
                .where(RefundTypeEntity_Table.userId.eq("u1"));
        // The return values of and, orderBy and limit are dropped, so the query depends on each
        // call adding its clause to the same Where before queryList runs.
        condition.and(RefundTypeEntity_Table.id.in(Arrays.asList("1", "2", "3", "4")));
        condition.orderBy(RefundTypeEntity_Table.time.desc());
        condition.limit(2);
        // u1 has times 100, 300 and 200; descending order gives ids 2 (300), 3 (200) and 1 (100),
        // and limit 2 keeps the first two.
        List<RefundTypeEntity> recent = condition.queryList();

        assertEquals(2, recent.size());
        assertEquals("2", recent.get(0).getId());
        assertEquals("3", recent.get(1).getId());
        // Id 1 is fetched separately because the limit dropped it from the recent list.
        RefundTypeEntity loaded = (RefundTypeEntity) SQLite.select().from(RefundTypeEntity.class)
                .where(RefundTypeEntity_Table.id.eq("1")).querySingle();
        assertEquals("type 1", loaded.getReimbTypeText());
        assertEquals("11", loaded.getReimbTypeChildNode().get(0).getId());
    }

    @Test
    public void offlineEventGetsItsIdAndIsUpdatedCountedAndDeleted() {
        // A new row has no id yet, so exists() is false before the first save; the count queries
        // below filter on event type 2, the value given here.
        CacheContentTable event = new CacheContentTable(2);
        event.setDetail("loose railing");
        event.setImageList(Arrays.asList("a.jpg", "b.jpg"));
        assertFalse(event.exists());
        assertTrue(event.save());
        // Saving assigns a positive generated id to the object, which the second save and the
        // lookup below depend on.
        assertTrue(event.getId() > 0);
        assertTrue(event.exists());

        event.setDetail("railing fixed");
        // A second save on the same object updates its row: the count for type 2 stays at 1 and
        // the reloaded detail holds the new text.
        assertTrue(event.save());
        assertEquals(1, SQLite.selectCountOf().from(CacheContentTable.class)
                .where(CacheContentTable_Table.eventType.eq(2)).count());
        CacheContentTable loaded = SQLite.select().from(CacheContentTable.class)
                .where(CacheContentTable_Table.id.eq(event.getId())).querySingle();
        assertEquals("railing fixed", loaded.getDetail());
        // The image list comes back equal and in the same order, so the list column round-trips.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), loaded.getImageList());

        assertTrue(event.delete());
        // exists() is asked on the reloaded copy, not on the deleted object, so the check goes by
        // the row in the table.
        assertFalse(loaded.exists());
        assertEquals(0, SQLite.selectCountOf().from(CacheContentTable.class)
                .where(CacheContentTable_Table.eventType.eq(2)).count());
    }

    @Test
    public void qualityTypesStoredInOneTransactionAreListedByParent() {
        // Two top-level rows and two children of id 1, with fixed ids; fixed ids are what let the
        // second pass replace rows rather than add them.
        List<QualityTypeTable> types = Arrays.asList(qualityType(1, "Concrete", 0),
                qualityType(2, "Formwork", 1), qualityType(3, "Pouring", 1), qualityType(4, "Steel", 0));
        // as QualitySyncHelper stores a fetched list, twice: the second pass updates, adds nothing
        for (int pass = 0; pass < 2; pass++) {
            // Each pass runs a fast-store save of all four models inside one transaction on the
            // ElnetraDb database.
            FlowManager.getDatabase(ElnetraDb.class).executeTransaction(database -> {
                FastStoreModelTransaction.Builder builder = FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(QualityTypeTable.class));
                builder.addAll(types);
                builder.build().execute(database);
            });
        }

        // Only ids 2 and 3 have fatherid 1; ordering by id with false is descending, so 3 comes
        // first.
        List<QualityTypeTable> children = SQLite.select().from(QualityTypeTable.class)
                .where(QualityTypeTable_Table.fatherid.eq(1))
                .orderBy(QualityTypeTable_Table.id, false)
                .queryList();
        assertEquals(2, children.size());
        // toString of a quality type yields its name here.
        assertEquals("Pouring", children.get(0).toString());
        // Four rows after two passes of four models shows no duplicates were stored.
        assertEquals(4, SQLite.selectCountOf().from(QualityTypeTable.class).where().count());
    }

    @Test
    public void olderDatabaseIsMigratedAndKeepsItsRows() {
        Application app = RuntimeEnvironment.getApplication();
        // ElnetraDb as version 4 left it: the refund choices had no userId yet
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("ElnetraDb.db"), null);
        // The old table has no userId column; the upgrade has to add it without dropping row 9.
        old.execSQL("CREATE TABLE `refund_record_table`(`id` TEXT, `reimbTypeCode` TEXT, `reimbTypeCategory` INTEGER, `reimbTypeText` TEXT, `reimbTypeChildNode` TEXT, `isUse` INTEGER, `time` INTEGER, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO `refund_record_table`(`id`,`reimbTypeText`,`time`) VALUES ('9','old type',5)");
        old.setVersion(4);
        old.close();

        // This first save opens the database through DBFlow, which runs the upgrade from version
        // 4.
        assertTrue(refundType("10", "u1", 6L).save());

        List<RefundTypeEntity> mine = SQLite.select().from(RefundTypeEntity.class)
                .where(RefundTypeEntity_Table.userId.eq("u1")).queryList();
        assertEquals(1, mine.size());
        assertEquals("10", mine.get(0).getId());
        RefundTypeEntity kept = SQLite.select().from(RefundTypeEntity.class)
                .where(RefundTypeEntity_Table.id.eq("9")).querySingle();
        assertEquals("old type", kept.getReimbTypeText());
        // Row 9 has no userId after the upgrade, which is also why the u1 query above returns only
        // row 10.
        assertNull(kept.getUserId());
        // Reopened read-only with the platform API to read the stored version number, which must
        // equal the generated database class's VERSION.
        SQLiteDatabase migrated = SQLiteDatabase.openDatabase(app.getDatabasePath("ElnetraDb.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(ElnetraDb_Database.VERSION, migrated.getVersion());
        migrated.close();
    }

    @Test
    public void eachCompanyKeepsItsOwnRosterAcrossSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        CompanyUnitEntity unit = new CompanyUnitEntity();
        unit.setId(1);
        unit.setName("Site A");
        unit.setCompany(7);

        // as LeftMenuFragment switches: SwitchCompanyUtil, then FlowManager.init
        assertEquals("company_7", SwitchCompanyUtil.switchCompany(7).blockingFirst());
        // FlowManager.init follows every switch in this test, so DBFlow is set up again for the
        // chosen company before any table is used.
        FlowManager.init(app);
        // The unit is saved through its model adapter rather than through a save() on the model.
        assertTrue(FlowManager.getModelAdapter(CompanyUnitEntity.class).save(unit));
        assertTrue(refundType("1", "u1", 1L).save());

        SwitchCompanyUtil.switchCompany(9).blockingFirst();
        FlowManager.init(app);
        // Company 9 sees no units yet still counts the one refund type, so refund types are not
        // kept per company.
        assertTrue(SQLite.select().from(CompanyUnitEntity.class).queryList().isEmpty());
        assertEquals(1, SQLite.selectCountOf().from(RefundTypeEntity.class).where().count());

        SwitchCompanyUtil.switchCompany(7).blockingFirst();
        FlowManager.init(app);
        // Back in company 7 the unit saved earlier is found again.
        List<CompanyUnitEntity> units = SQLite.select().from(CompanyUnitEntity.class).queryList();
        assertEquals(1, units.size());
        assertEquals("Site A", units.get(0).getName());
    }
}
