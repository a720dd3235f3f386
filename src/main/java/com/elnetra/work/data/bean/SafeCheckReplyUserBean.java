/*
 * Describes one person's reply or sign-off: id, user_id, name, user picture and sign picture
 * strings, time, detail text and a list of reply pictures. replyPic starts as an empty list from
 * the constructor; the other fields start null. toString returns the id and never null.
 */
package com.elnetra.work.data.bean;

import java.util.ArrayList;
import java.util.List;

public final class SafeCheckReplyUserBean {
    private String detail;
    private String id;
    private String name;
    private List<String> replyPic;
    private String signPic;
    private String time;
    private String userPic;
    /**
     * Two identifiers are kept, id and user_id, and nothing here ties them together.
     */
    private String user_id;

    public SafeCheckReplyUserBean() {
        this.replyPic = new ArrayList<>();
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final List<String> getReplyPic() {
        return this.replyPic;
    }

    public final String getSignPic() {
        return this.signPic;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getUserPic() {
        return this.userPic;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setReplyPic(List<String> replyPic) {
        this.replyPic = replyPic;
    }

    public final void setSignPic(String signPic) {
        this.signPic = signPic;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns "" when id is null, so string-joining a list of these beans never prints the word
     * null.
     */
    @Override
    public String toString() {
        return this.id != null ? this.id : "";
    }
}
