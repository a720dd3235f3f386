/*
 * Stores one offline safety event as a DBFlow row. It holds ids (row key, eventId, userid,
 * company), a set of descriptive strings, an image list, an upload status and startGroundTime.
 * BaseModel supplies save, update, delete and exists through the generated adapter. eventData is
 * only an in-memory field and is not part of the row. Every field is mutable through a plain
 * setter, and none is validated here.
 */
package com.elnetra.work.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A safety event created offline (`cache_create_event_table`). id is given by the database: 0
 * means not inserted yet. imageList is one TEXT column through ListImgTypeConverter.
 */
public class CacheSafeEventTable extends BaseModel {
    private int id;
    /**
     * A separate int from the row key id: id is given by the database, while eventId is only what
     * setEventId stores, 0 by default.
     */
    private int eventId;
    private int userid;
    /**
     * An int, unlike the unit and team fields, which are strings; it reads 0 until set.
     */
    private int company;
    /**
     * time and overTime are strings stored without parsing, so their format is whatever the caller
     * supplies.
     */
    private String time;
    private String local;
    private String unit;
    /**
     * Free text as given; no list of allowed types is checked here.
     */
    private String troubletype;
    private String workerteam;
    private String detail;
    private String changemust;
    private String pic;
    private String checker;
    private String review;
    private String related;
    private String at;
    private String read;
    private String overTime;
    /**
     * The whole list shares one column. setImageList keeps the caller's list, so in-memory edits
     * to it change this object but reach the database only on the next save.
     */
    private List<String> imageList;
    /**
     * An int defaulting to 0, so a freshly built event reads 0 until set; this class names no
     * states.
     */
    private int uploadStatus;

    /**
     * Filled in before upload, not stored.
     */
    private String eventData;
    /**
     * Held as an int, unlike time and overTime, which are strings, and 0 when never set.
     */
    private int startGroundTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getCompany() {
        return company;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTroubletype() {
        return troubletype;
    }

    public void setTroubletype(String troubletype) {
        this.troubletype = troubletype;
    }

    public String getWorkerteam() {
        return workerteam;
    }

    public void setWorkerteam(String workerteam) {
        this.workerteam = workerteam;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getChangemust() {
        return changemust;
    }

    public void setChangemust(String changemust) {
        this.changemust = changemust;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getRelated() {
        return related;
    }

    public void setRelated(String related) {
        this.related = related;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        // Stores the reference as is; passing null leaves the row with no list.
        this.imageList = imageList;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getEventData() {
        return eventData;
    }

    public void setEventData(String eventData) {
        // Because this field is not stored, a row loaded back from the database has eventData null
        // until this is called again.
        this.eventData = eventData;
    }

    public int getStartGroundTime() {
        return startGroundTime;
    }

    public void setStartGroundTime(int startGroundTime) {
        this.startGroundTime = startGroundTime;
    }
}
