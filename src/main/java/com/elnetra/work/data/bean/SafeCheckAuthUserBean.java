/*
 * Plain holder for one approver entry: record id, user id, name, picture references, save time,
 * review detail and signature picture, all strings.
 */
package com.elnetra.work.data.bean;

/**
 * 安全检查入口详情 - 已审批人员
 */
public final class SafeCheckAuthUserBean {
    /**
     * No constructor is declared, so every field is null until its setter runs, and setters store
     * values without checks.
     */
    private String id;//">id
    private String user_id;//">人员id
    private String name;//">姓名
    private String userPic;//">用户头像
    private String time;//">保存时间
    private String detail;//">审核详情
    private String signPic;//">签名照片

    public final String getDetail() {
        return detail;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getSignPic() {
        return signPic;
    }

    public final String getTime() {
        return time;
    }

    public final String getUserPic() {
        return userPic;
    }

    /**
     * Accessor names keep the underscore of user_id, so callers use getUser_id and setUser_id.
     */
    public final String getUser_id() {
        return user_id;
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
