/*
 * Describes the ElnetraDatabase to DBFlow. The constructor registers the one migration and then a
 * model adapter for each table with the shared holder. The three overrides report the annotated
 * class, the file name and the schema version; DBFlow compares that version with the one stored on
 * the device to decide which registered migrations to run.
 */
package com.elnetra.work.db;

import com.elnetra.work.db.elnetra.OrgListTable_Table;
import com.elnetra.work.db.elnetra.UserInfoTable_Table;
import com.elnetra.work.network.request.SafeCheckRequestAdapter;
import com.elnetra.work.network.request.SafePlanCheckRequestAdapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The ElnetraDatabase database (ElnetraDatabase.db): the offline base data (issues, units,
 * users, work companies), the checks and plans saved offline, and the v2/v3 user and org tables.
 */
public final class ElnetraDatabase_Database extends DatabaseDefinition {

    public static final String NAME = "ElnetraDatabase";

    /**
     * Raising this above a device's stored version makes DBFlow run the migrations registered for
     * every version in between.
     */
    public static final int VERSION = 2;

    public ElnetraDatabase_Database(DatabaseHolder holder) {
        // Keyed to version 2, so it is applied when a database at version 1 is upgraded.
        addMigration(2, new ElnetraDatabase.UpdateOffineUserTable(OfflineUserTable.class));
        addModelAdapter(new OfflineIssueTable_Table(this), holder);
        addModelAdapter(new OfflineOrgListTable_Table(this), holder);
        addModelAdapter(new OfflineUnitUpdateTimeTable_Table(this), holder);
        addModelAdapter(new OfflineUserTable_Table(this), holder);
        addModelAdapter(new OfflineWorkCompanyTable_Table(this), holder);
        // Tables declared outside this package are registered here too; a table only belongs to
        // this database once its adapter is added.
        addModelAdapter(new SafeCheckRequestAdapter(this), holder);
        addModelAdapter(new SafePlanCheckRequestAdapter(this), holder);
        addModelAdapter(new UserInfoTable_Table(this), holder);
        addModelAdapter(new OrgListTable_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return ElnetraDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }
}
