package com.elnetra.work.db;

import com.elnetra.work.data.LoginUserInfoEntity;
import com.elnetra.work.data.http.OrgListBean;
import com.elnetra.work.data.http.RefundTypeEntity;

import e.m.a.a.f.d_2;
import e.m.a.a.f.g.a;

public class ElnetraDb {

    /**
     * Each nested class is bound to one model through its type argument. That is why the same
     * column name, such as userId below, can be added to several tables.
     */
    public static class AddIsLeader extends a<LoginUserInfoEntity> {

        public AddIsLeader(Class<LoginUserInfoEntity> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(d_2.BLOB, "isleader");
        }
    }

    public static class AddFatherid extends a<CacheCompanyTable> {

        public AddFatherid(Class<CacheCompanyTable> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(d_2.INTEGER, "fatherid");
        }
    }

    public static class AddOverTime extends a<CacheSafeEventTable> {

        public AddOverTime(Class<CacheSafeEventTable> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(d_2.TEXT, "overTime");
        }
    }


    public static class AddUserRefund extends a<RefundTypeEntity> {

        public AddUserRefund(Class<RefundTypeEntity> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // RefundTypeEntity and OrgListBean each get their own userId column, and adding it to
            // one table leaves the other unchanged.
            addColumn(d_2.TEXT, "userId");
        }
    }


    public static class AddUserOrgRefund extends a<OrgListBean> {

        public AddUserOrgRefund(Class<OrgListBean> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(d_2.TEXT, "userId");
        }
    }
}
