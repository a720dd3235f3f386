/*
 * Summary of one fault feedback entry: an id, a picture string, the fault description, a status, a
 * time and the submitting user. The user is held in the nested UserBean, which has an id, a name,
 * an org and a picture. No field has a default or a check, so the strings and the user are null
 * and status is 0 until set.
 */
package com.elnetra.work.data.feedback;

/**
 * 故障反馈单
 */
public final class FeedbackBean {
    private String id;
    /**
     * 图片
     */
    private String pic;
    /**
     * 故障描述
     */
    private String remark;
    /**
     * Int with no range check; its meaning comes from whatever fills it.
     */
    private int status;
    private String time;

    /**
     * Refers to FeedbackBean.UserBean below, not FeedbackDetail.UserBean, which has two more
     * fields, so the two cannot be passed for each other.
     */
    private UserBean user;

    public final String getId() {
        return id;
    }

    public final String getPic() {
        return pic;
    }

    public final String getRemark() {
        return remark;
    }

    public final int getStatus() {
        return status;
    }

    public final String getTime() {
        return time;
    }

    public final UserBean getUser() {
        return user;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPic(String pic) {
        this.pic = pic;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested type, so it can be built without an outer FeedbackBean instance.
     */
    public static final class UserBean {
        private String id;
        private String name;
        private String org;
        private String picture;

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getOrg() {
            return org;
        }

        public final String getPicture() {
            return picture;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setOrg(String org) {
            this.org = org;
        }

        public final void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
