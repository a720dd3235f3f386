/*
 * Serializable entry of SafeEventEntity.validatelist, holding a user's int id, name and picture, a
 * url, a time, detail text and a picture. Most fields are public, so they can be read directly as
 * well as through the accessors.
 */
package com.elnetra.work.data;

import java.io.Serializable;
import java.util.List;

public class ApproveEntity implements Serializable {
    public int userid;
    public String username;
    public String userpic;
    public String url;
    /**
     * Unlike the other fields, time is private and is reachable only through getTime and setTime.
     */
    private String time;
    public String detail;
    public String pic;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
