/*
 * Holds one supervision entry: an int event id, the user's name and picture, and the event's
 * state, location and unit as strings. It is Serializable, so all six fields are written with it;
 * eventid starts at 0 and each string at null until set.
 */
package com.elnetra.work.data;

import java.io.Serializable;
import java.util.List;

public class SupervisorInfoEntity implements Serializable {
    /**
     * Plain int with no range check, so an unset entry reads 0.
     */
    private int eventid;
    private String userName;
    private String userPicture;
    /**
     * Kept as a free string; nothing here limits it to a fixed set of values.
     */
    private String state;
    private String eventLocal;
    private String eventUnit;

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEventLocal() {
        return eventLocal;
    }

    public void setEventLocal(String eventLocal) {
        this.eventLocal = eventLocal;
    }

    public String getEventUnit() {
        return eventUnit;
    }

    public void setEventUnit(String eventUnit) {
        this.eventUnit = eventUnit;
    }
}
