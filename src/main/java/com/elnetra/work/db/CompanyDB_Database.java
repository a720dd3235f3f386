package com.elnetra.work.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The company database: the roster of the chosen company (users, units, work teams, groups,
 * violations). Each company has its own file, company_{orgid}.db; SwitchCompanyUtil picks it.
 */
public final class CompanyDB_Database extends DatabaseDefinition {

    public static final int VERSION = 1;

    public CompanyDB_Database(DatabaseHolder holder) {
        addModelAdapter(new CompanyUserData_Table(this), holder);
        addModelAdapter(new CompanyUnitEntity_Table(this), holder);
        addModelAdapter(new CompanyWorkTeamTable_Table(this), holder);
        addModelAdapter(new CompanyUserGroupTable_Table(this), holder);
        addModelAdapter(new CompanyUserWrongTable_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return CompanyDB.class;
    }

    @Override
    public String getDatabaseName() {
        return SwitchCompanyUtil.getDatabaseName();
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }
}
