/*
 * Groups a check time, a check type and two lists, entry details and users, into one object; the
 * constructor creates both lists empty.
 */
package com.elnetra.work.data.bean;

import java.util.ArrayList;
import java.util.List;

public final class SafeCreateCacheBean {
    private String checkTime;
    /**
     * A boxed Integer that starts null, so an unset type can be told apart from 0; unboxing it
     * into an int while it is null throws NullPointerException.
     */
    private Integer checkType;
    private List<SafeCheckEntryDetailBean> mCheckEntryList;
    private List<SafeCheckReplyUserBean> mCheckUserList;

    public SafeCreateCacheBean() {
        this.mCheckEntryList = new ArrayList<>();
        this.mCheckUserList = new ArrayList<>();
    }

    public final String getCheckTime() {
        return this.checkTime;
    }

    public final Integer getCheckType() {
        return this.checkType;
    }

    /**
     * The m prefix on the field gives this accessor the name getMCheckEntryList.
     */
    public final List<SafeCheckEntryDetailBean> getMCheckEntryList() {
        return this.mCheckEntryList;
    }

    public final List<SafeCheckReplyUserBean> getMCheckUserList() {
        return this.mCheckUserList;
    }

    public final void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public final void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

    public final void setMCheckEntryList(List<SafeCheckEntryDetailBean> mCheckEntryList) {
        this.mCheckEntryList = mCheckEntryList;
    }

    public final void setMCheckUserList(List<SafeCheckReplyUserBean> mCheckUserList) {
        this.mCheckUserList = mCheckUserList;
    }
}
