/*
 * Holds one row of the offline work company table as public fields with getters and setters;
 * OfflineWorkCompanyTable_Table reads and writes the fields directly.
 */
package com.elnetra.work.db;

public class OfflineWorkCompanyTable {
    public int id;
    public String workerTeamName;
    public String unitId;

    public int getId() {
        return id;
    }

    public String getWorkerTeamName() {
        return workerTeamName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWorkerTeamName(String workerTeamName) {
        this.workerTeamName = workerTeamName;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
