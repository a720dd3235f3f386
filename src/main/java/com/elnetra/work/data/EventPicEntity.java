/*
 * Holds an int picid and a String picurl in public fields, which callers can read and write
 * directly or through the plain getters and setters.
 */
package com.elnetra.work.data;

public class EventPicEntity {

    public int picid;
    public String picurl;

    public int getPicid() {
        return picid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
