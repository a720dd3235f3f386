/*
 * Plain holder of get/set pairs for a cache id, a unit id, a table name and two update-time
 * values, one kept as a String and one as a long. It extends no base class, so it has no save or
 * load behaviour of its own, and nothing in the class links the two time fields.
 */
package com.elnetra.work.db;

public final class OfflineUnitUpdateTimeTable {

    private String cacheId;
    private String unitId;
    private String tableName;
    private String lastUpdateTime;
    private long updateTime;

    public final String getCacheId() {
        return cacheId;
    }

    public final void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public final String getUnitId() {
        return this.unitId;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final String getTableName() {
        return this.tableName;
    }

    public final void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public final String getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public final void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
