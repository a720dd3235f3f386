package com.elnetra.work.db;

import e.m.a.a.f.d_2;
import e.m.a.a.f.g.a;

public final class ElnetraDatabase {

    public static final class UpdateOffineUserTable extends a<OfflineUserTable> {

        public UpdateOffineUserTable(Class<OfflineUserTable> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // remark is added as TEXT, and the name must match the model column it feeds.
            addColumn(d_2.TEXT,"remark");
        }
    }

}
