/*
 * Holds a team member's name, int id, and selection and @ flags, and posts itself through
 * EventPoster as either a normal or a sticky bus event.
 */
package com.elnetra.work.data;

import app.event.BusEvent;
import app.event.EventPoster;

/**
 * No constructor is declared, so instances start with a null name, id 0 and both flags false.
 */
public class CompanyTeamUserEntity implements BusEvent{
    /**
     * 用户名
     */
    private String userName;
    /**
     * 用户id
     */
    private int userID;
    /**
     * 是否选中
     */
    private boolean isSelect;
    /**
     * 是否当前@状态
     */
    private boolean isAt;

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
