/*
 * Aggregates one check detail: id, type, check and create times as strings, the checker list, the
 * creator, the check type text, the entry list, a plan id and the button state. btnStatus is a
 * SafeCheckBtnBean, whose getButtonMap turns its flags into display labels. Every field, lists
 * included, is null until its setter runs, unlike CommonSafeGroupListItem, whose list starts
 * empty.
 */
package com.elnetra.work.data.bean;

import java.util.List;

/**
 * 安全检查详情 - 实体
 */
public final class SafeCheckDetailBean {

    private String id;
    /**
     * Integer rather than int, so getType can return null, and unboxing that into an int throws
     * NullPointerException.
     */
    private Integer type;
    private String checkTime;
    private String createTime;
    private List<SafeCheckReplyUserBean> checker;
    private SafeCheckCreateUserBean creator;
    private String checkType;
    private List<SafeCheckEntryDetailBean> entry;
    private String planId;
    private SafeCheckBtnBean btnStatus;

    public final SafeCheckBtnBean getBtnStatus() {
        return this.btnStatus;
    }

    public final String getCheckTime() {
        return this.checkTime;
    }

    public final String getCheckType() {
        return this.checkType;
    }

    /**
     * Getters return the stored lists themselves, so changes by the caller affect this bean.
     */
    public final List<SafeCheckReplyUserBean> getChecker() {
        return this.checker;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final SafeCheckCreateUserBean getCreator() {
        return this.creator;
    }

    public final List<SafeCheckEntryDetailBean> getEntry() {
        return this.entry;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPlanId() {
        return this.planId;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setBtnStatus(SafeCheckBtnBean btnStatus) {
        this.btnStatus = btnStatus;
    }

    public final void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public final void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public final void setChecker(List<SafeCheckReplyUserBean> checker) {
        this.checker = checker;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(SafeCheckCreateUserBean creator) {
        this.creator = creator;
    }

    public final void setEntry(List<SafeCheckEntryDetailBean> entry) {
        this.entry = entry;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPlanId(String planId) {
        this.planId = planId;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
