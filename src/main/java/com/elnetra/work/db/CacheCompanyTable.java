/*
 * Holds one row of `company_list_table` in public fields, which CacheCompanyTable_Table reads and
 * assigns directly instead of calling these getters and setters. The id is the table's
 * non-generated primary key, so the caller supplies it. Renaming a field also means editing the
 * matching column strings in that adapter.
 */
package com.elnetra.work.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CacheCompanyTable extends BaseModel {
    public int id;         //公司的id号
    public String name;     //公司的名称
    public int sign;
    public int fatherid;
    public String dbupdatetime;
    public String dburl;

    public String getDbupdatetime() {
        return dbupdatetime;
    }

    public void setDbupdatetime(String dbupdatetime) {
        this.dbupdatetime = dbupdatetime;
    }

    public String getDburl() {
        return dburl;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    public int getFatherid() {
        return fatherid;
    }

    public void setFatherid(int fatherid) {
        this.fatherid = fatherid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

}
