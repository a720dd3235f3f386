/*
 * A DBFlow row model: extending BaseModel gives it save, insert, update, delete and exists, which
 * work through the generated adapter for this class. Besides the local row key, it holds two user
 * ids, a content string, a time string, an addWrongId and a status int, all mutable through plain
 * setters.
 */
package com.elnetra.work.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row model for `cache_user_wrong_table`, a violation recorded offline. id stays 0 until the
 * database assigns one, and exists() treats 0 as unsaved.
 */
public class CacheAddWrongTable extends BaseModel {
    private int id;
    /**
     * userId and byUserId are two separate ints and both read 0 until set, so one can be filled
     * without the other.
     */
    private int userId;
    private int byUserId;
    private String content;
    /**
     * Kept as a string with no parsing, so any format the caller gives is stored unchanged.
     */
    private String time;
    /**
     * Separate from the local row key id: id comes from the database, while this value is only
     * what setAddWrongId stores.
     */
    private int addWrongId;
    /**
     * Plain int defaulting to 0; this class defines no named values for it.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getByUserId() {
        return byUserId;
    }

    public void setByUserId(int byUserId) {
        this.byUserId = byUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAddWrongId() {
        return addWrongId;
    }

    public void setAddWrongId(int addWrongId) {
        this.addWrongId = addWrongId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
