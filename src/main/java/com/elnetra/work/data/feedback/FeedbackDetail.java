/*
 * Full record of one fault feedback and its replies. It holds the reporter's description, attached
 * files, account and password strings, a status, a time, the user, and a list of replies that each
 * carry their own remark, time and files. Three static nested types carry the parts. UserBean adds
 * status and time to the fields FeedbackBean.UserBean has. FilesBean pairs an id and a name with a
 * url. ReplyBean reuses FilesBean for its attachments. Every field starts null or 0, and the
 * setters store whatever they get, null lists included.
 */
package com.elnetra.work.data.feedback;

import java.util.List;

/**
 * 故障反馈回复单
 */
public final class FeedbackDetail {
    private String account;
    /**
     * Uses the FilesBean nested below, the same type each ReplyBean holds, so code that shows a
     * file can take one from either list.
     */
    private List<FilesBean> files;
    private String id;
    /**
     * Held beside account as a plain String, read and written like every other field.
     */
    private String password;
    private String remark;
    /**
     * Null, not empty, until set, so code that iterates it must check first.
     */
    private List<ReplyBean> reply;
    /**
     * Status of the feedback itself, separate from the status inside UserBean; both default to 0.
     */
    private int status;
    private String time;
    private UserBean user;

    public final String getAccount() {
        return account;
    }

    public final List<FilesBean> getFiles() {
        return files;
    }

    public final String getId() {
        return id;
    }

    public final String getPassword() {
        return password;
    }

    public final String getRemark() {
        return remark;
    }

    public final List<ReplyBean> getReply() {
        return reply;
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

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setReply(List<ReplyBean> reply) {
        this.reply = reply;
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
     * Differs from FeedbackBean.UserBean by its extra status and time fields, so the two types are
     * not interchangeable even though their shared fields have the same names.
     */
    public static final class UserBean {
        private String id;
        private String name;
        private String org;
        private String picture;
        private int status;
        private String time;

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

        public final int getStatus() {
            return status;
        }

        public final String getTime() {
            return time;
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

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Shared by the outer files list and by ReplyBean.files; url is a String with no format check.
     */
    public static final class FilesBean {
        private String id;
        private String name;
        private String url;

        public final String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getUrl() {
            return url;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One entry of the reply list. Its files list refers to the FilesBean above because both are
     * nested in FeedbackDetail, and that list is null until set, like the outer one.
     */
    public static final class ReplyBean {
        private List<FilesBean> files;
        private String id;
        /**
         * 故障维修说明
         */
        private String remark;
        /**
         * Kept as a String like the other times, so comparing two replies by time is textual
         * unless the value is parsed.
         */
        private String time;

        public final List<FilesBean> getFiles() {
            return files;
        }

        public final String getId() {
            return id;
        }

        public final String getRemark() {
            return remark;
        }

        public final String getTime() {
            return time;
        }

        public final void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setRemark(String remark) {
            this.remark = remark;
        }

        public final void setTime(String time) {
            this.time = time;
        }
    }
}
