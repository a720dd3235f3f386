/*
 * Four public int flags, cancel, audit, edit and delete, that can be read or written either
 * directly as fields or through their getters and setters; each starts at 0.
 */
package com.elnetra.work.data;

public class ButState {

    public int cancel;
    public int audit;
    public int edit;
    public int delete;

    public int getAudit() {
        return audit;
    }

    public int getCancel() {
        return cancel;
    }

    public int getDelete() {
        return delete;
    }

    public int getEdit() {
        return edit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }
}
