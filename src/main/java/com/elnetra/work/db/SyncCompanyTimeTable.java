/*
 * Plain DBFlow model that pairs a company id with a long timestamp, which
 * SyncCompanyTimeTable_Table reads and writes through these getters and setters.
 */
package com.elnetra.work.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * description: 公司最后同步的时间
 */
public class SyncCompanyTimeTable extends BaseModel {

    private int companyID;  //公司id

    private long synTime;//最近同步时间戳

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public long getSynTime() {
        return synTime;
    }

    public void setSynTime(long synTime) {
        this.synTime = synTime;
    }
}
