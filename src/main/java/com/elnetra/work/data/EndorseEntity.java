/*
 * Holds one endorsement list item as parsed by fastjson. Four annotated fields take their values
 * from the signCount, signedCount, publishTime and title keys, and the rest bind by their own
 * names. A nested UserInfo supplies the name and picture returned by getUsername and getUserpic.
 */
package com.elnetra.work.data;

import com.alibaba.fastjson.annotation.JSONField;

public class EndorseEntity {

    @JSONField(name = "status")
    private int status;

    /**
     * userCount comes from the signCount key and totalCount from signedCount, so check the key,
     * not the field name, when using either.
     */
    @JSONField(name = "signCount")
    public int userCount;

    @JSONField(name = "signedCount")
    public int totalCount;

    @JSONField(name = "publishTime")
    public String fileconfirm_publishtime;

    @JSONField(name = "title")
    public String fileconfirm_title;

    /**
     * No annotation, so sign and isSigned bind from keys with those exact names; both read 0 when
     * absent.
     */
    private int sign;

    private int isSigned;

    public String id;

    public int fileconfirm_userid;

    private UserInfo user;

    public int getStatus() {
        return status;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getSign() {
        return sign;
    }

    public int getIsSigned() {
        return isSigned;
    }

    public UserInfo getUser() {
        return user;
    }

    // 用户名
    public String getUsername() {
        // Delegates to the nested user, so this method and getUserpic throw NullPointerException
        // when no user object was parsed or set.
        return user.getName();
    }

    // 用户头像
    public String getUserpic() {
        return user.getPicture();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setIsSigned(int isSigned) {
        this.isSigned = isSigned;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getFileconfirm_publishtime() {
        return fileconfirm_publishtime;
    }

    public void setFileconfirm_publishtime(String fileconfirm_publishtime) {
        this.fileconfirm_publishtime = fileconfirm_publishtime;
    }

    public String getFileconfirm_title() {
        return fileconfirm_title;
    }

    public void setFileconfirm_title(String fileconfirm_title) {
        this.fileconfirm_title = fileconfirm_title;
    }

    public int getFileconfirm_userid() {
        return fileconfirm_userid;
    }

    public void setFileconfirm_userid(int fileconfirm_userid) {
        this.fileconfirm_userid = fileconfirm_userid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Package-private, with id, name and picture bound by their own key names; picture is what
     * getUserpic returns.
     */
    static class UserInfo {

        private String id;
        private String name;
        private String picture;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
