/*
 * Describes the ElnetraDb database to DBFlow. The constructor registers migrations by the version
 * they arrive in, then a model adapter for each session, cache and record table. The overrides
 * give the annotated class, the file name and the current version, which DBFlow compares with the
 * stored version to pick the migrations to run.
 */
package com.elnetra.work.db;

import com.elnetra.work.data.LoginEntity;
import com.elnetra.work.data.LoginEntity_Table;
import com.elnetra.work.data.LoginUserInfoEntity;
import com.elnetra.work.data.LoginUserInfoEntity_Table;
import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.data.http.OrgListBean_Table;
import com.elnetra.work.data.http.RefundTypeEntity;
import com.elnetra.work.data.http.RefundTypeEntity_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The ElnetraDb database (ElnetraDb.db): the session, the choice caches and the records kept
 * offline, with ElnetraDb's migrations by version.
 */
public final class ElnetraDb_Database extends DatabaseDefinition {

    public static final String NAME = "ElnetraDb";

    /**
     * Migrations are registered for versions 2 to 5. For example, a device at version 3 that opens
     * this build runs the version 4 migration and then both version 5 migrations.
     */
    public static final int VERSION = 5;

    public ElnetraDb_Database(DatabaseHolder holder) {
        // Each migration is keyed to the version whose schema needs it. Each one alters a single
        // table, named by the class passed in.
        addMigration(2, new ElnetraDb.AddIsLeader(LoginUserInfoEntity.class));
        addMigration(3, new ElnetraDb.AddFatherid(CacheCompanyTable.class));
        addMigration(4, new ElnetraDb.AddOverTime(CacheSafeEventTable.class));
        // Two migrations share version 5. DBFlow keeps a list per version, so both run in the same
        // upgrade step, in the order they are added here.
        addMigration(5, new ElnetraDb.AddUserRefund(RefundTypeEntity.class));
        addMigration(5, new ElnetraDb.AddUserOrgRefund(OrgListBean.class));
        // The login, org-list and refund-type tables come from the data packages; the rest come
        // from this package.
        addModelAdapter(new LoginEntity_Table(this), holder);
        addModelAdapter(new LoginUserInfoEntity_Table(this), holder);
        addModelAdapter(new OrgListBean_Table(this), holder);
        addModelAdapter(new RefundTypeEntity_Table(this), holder);
        addModelAdapter(new CacheAddWrongTable_Table(this), holder);
        addModelAdapter(new CacheAddWrongV2Table_Table(this), holder);
        addModelAdapter(new CacheCompanyTable_Table(this), holder);
        addModelAdapter(new CacheContentTable_Table(this), holder);
        addModelAdapter(new CacheSafeEventTable_Table(this), holder);
        addModelAdapter(new QualityTypeTable_Table(this), holder);
        addModelAdapter(new SyncCompanyTimeTable_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return ElnetraDb.class;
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
