package com.raizlabs.android.dbflow.config;

import com.elnetra.work.db.CompanyDB_Database;
import com.elnetra.work.db.ElnetraDatabase_Database;
import com.elnetra.work.db.ElnetraDb_Database;

/**
 * The app's database holder, which DBFlow's annotation processor writes and FlowManager.init loads
 * by this name: each database with the tables that belong to it.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new ElnetraDb_Database(this);
        new ElnetraDatabase_Database(this);
        new CompanyDB_Database(this);
    }
}
