package com.elnetra.work.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A check issue kept offline (`offline_issue_list_table`). unitId is the company the issue list was
 * synced for; the sync stamps it on every row.
 */
public class OfflineIssueTable extends BaseModel {
    private String id;
    private String name;
    private String unitId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
