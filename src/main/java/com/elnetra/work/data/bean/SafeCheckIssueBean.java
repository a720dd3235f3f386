/*
 * Holds one selectable issue type: an id, a display name and an isCheck flag that starts false,
 * written by setCheck and read by isCheck.
 */
package com.elnetra.work.data.bean;

public final class SafeCheckIssueBean {
    private String id;
    private boolean isCheck;
    private String name;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
