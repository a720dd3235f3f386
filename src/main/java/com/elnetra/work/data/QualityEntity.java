/*
 * Carries a summary record as public lower-case, underscore-named fields, each also reachable
 * through a getter and setter. Nothing is checked or converted: the strings stay null and
 * quality_id stays 0 until assigned. quality_id is the only numeric field; the time, place, unit
 * and state are all kept as raw text.
 */
package com.elnetra.work.data;

public class QualityEntity {
    public String company_name;
    public int quality_id;
    public String quality_local;
    public String quality_time;
    public String quality_unit;
    /**
     * state is free text, not an enum, so no set of allowed values is enforced here.
     */
    public String state;
    public String user_name;
    public String user_picture;

    public String getCompany_name() {
        return company_name;
    }

    public int getQuality_id() {
        return quality_id;
    }

    public String getQuality_local() {
        return quality_local;
    }

    public String getQuality_time() {
        return quality_time;
    }

    public String getQuality_unit() {
        return quality_unit;
    }

    public String getState() {
        return state;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_picture() {
        return user_picture;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setQuality_id(int quality_id) {
        this.quality_id = quality_id;
    }

    public void setQuality_local(String quality_local) {
        this.quality_local = quality_local;
    }

    public void setQuality_time(String quality_time) {
        this.quality_time = quality_time;
    }

    public void setQuality_unit(String quality_unit) {
        this.quality_unit = quality_unit;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_picture(String user_picture) {
        this.user_picture = user_picture;
    }
}
