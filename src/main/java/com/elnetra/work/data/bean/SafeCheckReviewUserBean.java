/*
 * Holds a lighter person record with id, name, pic and user_id, and has no reply text, time or
 * picture list.
 */
package com.elnetra.work.data.bean;

public final class SafeCheckReviewUserBean {

    private String id;
    private String name;
    private String pic;
    private String user_id;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPic() {
        return this.pic;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPic(String pic) {
        this.pic = pic;
    }

    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Gives the id, or "" when id is null, so a string-joined list shows only ids.
     */
    @Override
    public String toString() {
        return this.id != null ? this.id : "";
    }
}
