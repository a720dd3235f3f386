/*
 * Holds a person with id, user_id, name, user picture, sign picture and time, which are the fields
 * of SafeCheckReplyUserBean without detail and replyPic. Unlike that class and
 * SafeCheckReviewUserBean, it keeps Object's default toString, so printing one shows the class
 * name and hash rather than the id.
 */
package com.elnetra.work.data.bean;

public final class SafeCheckUserBean {
    private String id;
    private String name;
    private String signPic;
    private String time;
    private String userPic;
    private String user_id;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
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

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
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
}
