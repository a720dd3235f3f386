/*
 * Holds one cached record of event content as plain fields, extending the DBFlow BaseModel base
 * class. Callers create it either empty or with an event type, fill it through setters, and read
 * it back through getters. No method checks or converts a value, so each getter returns exactly
 * what the matching setter last stored, or the field default.
 */
package com.elnetra.work.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class CacheContentTable extends BaseModel {

    /**
     * Stays 0 until setId is called, because nothing in this class assigns it.
     */
    private int id;

    private int eventId,
            userid,
            company;
    private String time,
            local,
            unit,
            troubletype,
            workerteam,
            detail,
            changemust,
            pic,
            checker,
            review,
            related,
            read,
            overTime;
    /**
     * setImageList stores the caller's list reference without copying it, so later changes to that
     * list show through getImageList.
     */
    private List<String> imageList;
    /**
     * uploadStatus and eventType default to 0 when no value is given.
     */
    private int uploadStatus;
    private int eventType;

    /**
     * Because the field name starts with "is", its accessors are isSave() and setSave() rather
     * than getIsSave() and setIsSave().
     */
    private boolean isSave;

    /**
     * With this constructor every field keeps its default: ints are 0, strings and imageList are
     * null, and isSave is false.
     */
    public CacheContentTable() {
    }

    // 初始类型
    public CacheContentTable(int eventType) {
        // Only eventType is set here, and every other field keeps its default.
        this.eventType = eventType;
    }

    public String getChangemust() {
        return changemust;
    }

    public String getChecker() {
        return checker;
    }

    public int getCompany() {
        return company;
    }

    public String getDetail() {
        return detail;
    }

    public int getEventId() {
        return eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public int getId() {
        return id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getLocal() {
        return local;
    }

    public String getOverTime() {
        return overTime;
    }

    public String getPic() {
        return pic;
    }

    public String getRead() {
        return read;
    }

    public String getRelated() {
        return related;
    }

    public String getReview() {
        return review;
    }

    public String getTime() {
        return time;
    }

    public String getTroubletype() {
        return troubletype;
    }

    public String getUnit() {
        return unit;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public int getUserid() {
        return userid;
    }

    public String getWorkerteam() {
        return workerteam;
    }

    public boolean isSave() {
        return isSave;
    }


    public void setChangemust(String changemust) {
        this.changemust = changemust;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    /**
     * This is the only setter that returns this, so a call can be chained, as in new
     * CacheContentTable(2).setPic(path).setTime(t). Because the other setters return void, the
     * chain must end at the first of them.
     */
    public CacheContentTable setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setRelated(String related) {
        this.related = related;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTroubletype(String troubletype) {
        this.troubletype = troubletype;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setWorkerteam(String workerteam) {
        this.workerteam = workerteam;
    }

}
