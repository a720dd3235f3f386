/*
 * Groups DBFlow schema migrations that each add one column to an existing table: isleader (BLOB)
 * to the login user table, fatherid (integer) to the cached company table, overTime (text) to the
 * cached safety event table, and userId (text) to both the refund type and organisation list
 * tables. Each class queues its column in onPreMigrate, so the ALTER TABLE is issued as part of
 * that migration step.
 */
package com.elnetra.work.db;

import com.elnetra.work.data.LoginUserInfoEntity;
import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.data.http.RefundTypeEntity;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ElnetraDb {

    public static class AddIsLeader extends AlterTableMigration<LoginUserInfoEntity> {

        public AddIsLeader(Class<LoginUserInfoEntity> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.BLOB, "isleader");
        }
    }

    public static class AddFatherid extends AlterTableMigration<CacheCompanyTable> {

        public AddFatherid(Class<CacheCompanyTable> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "fatherid");
        }
    }

    public static class AddOverTime extends AlterTableMigration<CacheSafeEventTable> {

        public AddOverTime(Class<CacheSafeEventTable> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "overTime");
        }
    }


    public static class AddUserRefund extends AlterTableMigration<RefundTypeEntity> {

        public AddUserRefund(Class<RefundTypeEntity> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Same column name as in AddUserOrgRefund, but on a different table, so the two do not
            // clash.
            addColumn(SQLiteType.TEXT, "userId");
        }
    }


    public static class AddUserOrgRefund extends AlterTableMigration<OrgListBean> {

        public AddUserOrgRefund(Class<OrgListBean> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, "userId");
        }
    }
}
