/*
 * Holds one row of `cache_user_wrong_v2_table` for DBFlow; the fields are private, so
 * CacheAddWrongV2Table_Table reads and fills them through these getters and setters. The id starts
 * at the int default 0, which that adapter's exists check treats as not yet stored, until an
 * insert writes the generated key back through setId. sPunishedId, sPunisherId, sDetail and time
 * are stored as TEXT and status as INTEGER.
 */
package com.elnetra.work.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public final class CacheAddWrongV2Table extends BaseModel {
    private int id;

    private String sPunishedId;
    private String sPunisherId;
    private String sDetail;
    private String time;

    private int status;

    public final int getId() {
        return id;
    }

    public final String getSDetail() {
        return this.sDetail;
    }

    public final String getSPunishedId() {
        return this.sPunishedId;
    }

    public final String getSPunisherId() {
        return this.sPunisherId;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setSDetail(String sDetail) {
        this.sDetail = sDetail;
    }

    public final void setSPunishedId(String sPunishedId) {
        this.sPunishedId = sPunishedId;
    }

    public final void setSPunisherId(String sPunisherId) {
        this.sPunisherId = sPunisherId;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTime(String time) {
        this.time = time;
    }
}
