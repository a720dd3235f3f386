/*
 * Stand-in for DBFlow 4.2.4 (com.raizlabs.android.dbflow), which no Maven registry serves.
 * DatabaseDefinition: one SQLite database (name + ".db", version), its table adapters and its
 * migrations by version, opened through an SQLiteOpenHelper.
 */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();

    private final Map<Integer, List<Migration>> migrationMap = new HashMap<>();

    private SQLiteOpenHelper helper;

    private AndroidDatabase database;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected void addMigration(int version, Migration migration) {
        List<Migration> list = migrationMap.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrationMap.put(version, list);
        }
        list.add(migration);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            helper = new OpenHelper();
            database = new AndroidDatabase(helper.getWritableDatabase());
        }
        return database;
    }

    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper wrapper = getWritableDatabase();
        wrapper.beginTransaction();
        try {
            transaction.execute(wrapper);
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    /** Closes the database; the next use opens it again. */
    public synchronized void destroy() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        database = null;
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper() {
            super(FlowManager.getContext(), getDatabaseFileName(), null, getDatabaseVersion());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (ModelAdapter adapter : modelAdapters.values()) {
                db.execSQL(adapter.getCreationQuery());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // tables new in this version are created, the rest keep their rows and get migrated
            onCreate(db);
            AndroidDatabase wrapper = new AndroidDatabase(db);
            // Unlike DBFlow, which also runs a version's SQL script files from the app's
            // migrations assets folder, this stub runs only the Migration objects registered
            // through addMigration. Versions are visited in ascending order, so an upgrade from 2
            // to 4 runs version 3's migrations and then version 4's.
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                List<Migration> migrations = migrationMap.get(version);
                if (migrations == null) {
                    continue;
                }
                for (Migration migration : migrations) {
                    migration.onPreMigrate();
                    migration.migrate(wrapper);
                    migration.onPostMigrate();
                }
            }
        }
    }
}
