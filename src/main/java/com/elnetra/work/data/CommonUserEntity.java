/*
 * Carries one user's numeric id, name, picture address, a separate string id, and selection and
 * @-mention flags. Instances are filled from raw values, an approval record, a record entity or a
 * company user row, and can post themselves through EventPoster as normal or sticky bus events.
 */
package com.elnetra.work.data;

import com.elnetra.work.db.CompanyUserData;

import app.event.BusEvent;
import app.event.EventPoster;

import java.io.Serializable;

/**
 * <p>Description: 公共用户实类</p>
 */
public class CommonUserEntity implements BusEvent, Serializable {

    /**
     * 用户在当局的唯一标识
     */
    private String id;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 用户id
     */
    private int userId;
    /**
     * 是否选中
     */
    private boolean isSelect;
    /**
     * 用户头像地址
     */
    private String userPic;
    /**
     * 是否被艾特
     */
    private boolean isAt;

    /**
     * Leaves the string id null and both flags false.
     */
    public CommonUserEntity(String userName , String userPic , int userId){
        this.userName = userName;
        this.userPic = userPic;
        this.userId = userId;
    }

    // 审核实体转为默认用户转为公共用户
    public CommonUserEntity(ApproveEntity approveEntity) {

        this.setUserId(approveEntity.userid);
        this.setUserPic(approveEntity.userpic);
        this.setUserName(approveEntity.username);
        // Users taken from an approval record start selected.
        this.setSelect(true);
    }

    public CommonUserEntity() {

    }

    public CommonUserEntity(RPRecordEntity recordEntity) {
        this.setUserName(recordEntity.getUserName());
        this.setUserId(recordEntity.getUserID());
        this.setUserPic(recordEntity.getUserPic());
        // Keeps the record's @ flag and, like the approval form, marks the user selected.
        this.setAt(recordEntity.isAt());
        this.setSelect(true);
    }

    /**
     * Overwrites name, picture and numeric id in place and returns this for chaining; the flags
     * and the string id keep their previous values.
     */
    public CommonUserEntity convertUser(CompanyUserData userData){
        this.userName = userData.getName();
        this.userPic = userData.getPhoto();
        this.userId = userData.getId();
        return this;
    }

    @Override
    public String toString() {
        // Only the numeric id, as text: userId 42 gives "42".
        return "" +userId;
    }

    public String getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {

        // Null becomes an empty string, so callers get a non-null picture address; the other
        // getters return fields as stored.
        if (userPic == null) {
            return "";
        } else {
            return userPic;
        }
    }

    public boolean isAt() {
        return isAt;
    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }

    public void setAt(boolean at) {
        isAt = at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
