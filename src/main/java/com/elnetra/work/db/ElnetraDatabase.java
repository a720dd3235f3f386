/*
 * Holds a DBFlow schema migration for the offline user table that adds a text column named remark
 * when the migration runs.
 */
package com.elnetra.work.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public final class ElnetraDatabase {

    public static final class UpdateOffineUserTable extends AlterTableMigration<OfflineUserTable> {

        public UpdateOffineUserTable(Class<OfflineUserTable> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT,"remark");
        }
    }

}
