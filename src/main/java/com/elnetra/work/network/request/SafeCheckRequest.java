/*
 * Holds one inspection submission, a set of top-level fields plus a list of ARecordsBean records,
 * which fastjson turns into JSON and SafeCheckRequestAdapter saves as one row. The adapter writes
 * each field to a column, stores aChecker and aRecords as single TEXT values through its
 * converters, and sets id from the generated key after insert. isUpload, unitId and userId are
 * saved in the row but marked serialize=false so they stay out of the JSON. The list fields and
 * sId start non-null, and their setters throw on null.
 */
package com.elnetra.work.network.request;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class SafeCheckRequest {

    /**
     * Local row key, 0 on a new object until the adapter's updateAutoIncrement stores the
     * generated value. It has no serialize=false, so unlike the other local fields it is also
     * written into the JSON.
     */
    private int id;

    /**
     * Starts as "" instead of null, and the adapter writes "" for a null sId and reads "" back
     * when the column is missing, so sId holds a string at every step of a save and load.
     */
    private String sId = "";
    /**
     * The Java name is sPlainId but the JSON key is sPlanId; the database column keeps the Java
     * spelling, sPlainId.
     */
    @JSONField(name = "sPlanId")
    private String sPlainId;
    private String sUnitId;
    private String sTime;
    private String sType;
    /**
     * Initialized empty so a new request serializes an empty array rather than null; the adapter
     * stores it as one TEXT column through ListImgTypeConverter.
     */
    private List<String> aChecker = new ArrayList<>();
    /**
     * The whole list is flattened into one TEXT column by ListSafeListConverter and rebuilt from
     * it on load; the records have no table of their own.
     */
    private List<ARecordsBean> aRecords = new ArrayList<>();
    //是否同步过
    @JSONField(serialize = false)
    private boolean isUpload;

    /**
     * Local-only and separate from sUnitId, which is serialized; nothing in this class keeps the
     * two in step.
     */
    @JSONField(serialize = false)
    private String unitId;

    /**
     * Excluded from JSON but saved as the userId INTEGER column, read back as 0 when missing.
     */
    @JSONField(serialize = false)
    private int userId;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter what is later
     * serialized and saved.
     */
    public final List<String> getAChecker() {
        return aChecker;
    }

    public final List<ARecordsBean> getARecords() {
        return aRecords;
    }

    public final int getId() {
        return id;
    }

    public final String getSId() {
        return sId;
    }

    public final String getSPlainId() {
        return sPlainId;
    }

    public final String getSTime() {
        return sTime;
    }

    public final String getSType() {
        return sType;
    }

    public final String getSUnitId() {
        return sUnitId;
    }

    public final String getUnitId() {
        return unitId;
    }

    public final int getUserId() {
        return userId;
    }

    public final boolean isUpload() {
        return isUpload;
    }

    /**
     * Intrinsics.checkParameterIsNotNull throws on null, which keeps the list non-null for the
     * adapter and fastjson; the caller's list is kept by reference.
     */
    public final void setAChecker(List<String> aChecker) {
        Intrinsics.checkParameterIsNotNull(aChecker, "<set-?>");
        this.aChecker = aChecker;
    }

    public final void setARecords(List<ARecordsBean> aRecords) {
        Intrinsics.checkParameterIsNotNull(aRecords, "<set-?>");
        this.aRecords = aRecords;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * Throws on null like the list setters, so a null can only reach the adapter's sId binding
     * through other means than this setter.
     */
    public final void setSId(String sId) {
        Intrinsics.checkParameterIsNotNull(sId, "<set-?>");
        this.sId = sId;
    }

    /**
     * Accepts null; the adapter binds it as SQL NULL and reads it back as null.
     */
    public final void setSPlainId(String sPlainId) {
        this.sPlainId = sPlainId;
    }

    public final void setSTime(String sTime) {
        this.sTime = sTime;
    }

    public final void setSType(String sType) {
        this.sType = sType;
    }

    public final void setSUnitId(String sUnitId) {
        this.sUnitId = sUnitId;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Named setUpload to pair with isUpload(); the adapter calls it with false when the stored
     * value is NULL.
     */
    public final void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * One record inside aRecords, reaching the database only as part of the aRecords TEXT value
     * and the JSON as an element of that array.
     */
    @Keep
    public static final class ARecordsBean {
        private String recification;
        private String detail;
        private String location;
        private String timeLimit;
        private String unitId;
        private String workerTeam;
        /**
         * Plain int, so 0 when never set; no range is enforced here.
         */
        private int level;
        /**
         * Each list field starts empty and its setter rejects null, while each String field stays
         * null until set.
         */
        private List<String> reviewer = new ArrayList<>();
        private List<String> reviewGroup = new ArrayList<>();
        private List<String> checker = new ArrayList<>();
        private List<String> rectificationPerson = new ArrayList<>();
        private List<String> troubleType = new ArrayList<>();
        private List<String> pic = new ArrayList<>();

        /**
         * Returns the live list, so additions by the caller go straight into this record.
         */
        public final List<String> getChecker() {
            return checker;
        }

        public final String getDetail() {
            return detail;
        }

        public final int getLevel() {
            return level;
        }

        public final String getLocation() {
            return location;
        }

        public final List<String> getPic() {
            return pic;
        }

        public final String getRecification() {
            return recification;
        }

        public final List<String> getRectificationPerson() {
            return rectificationPerson;
        }

        public final List<String> getReviewGroup() {
            return reviewGroup;
        }

        public final List<String> getReviewer() {
            return reviewer;
        }

        public final String getTimeLimit() {
            return timeLimit;
        }

        public final List<String> getTroubleType() {
            return troubleType;
        }

        public final String getUnitId() {
            return unitId;
        }

        public final String getWorkerTeam() {
            return workerTeam;
        }

        /**
         * Throws via Intrinsics on null; the list is stored by reference, so later changes by the
         * caller show up here.
         */
        public final void setChecker(List<String> checker) {
            Intrinsics.checkParameterIsNotNull(checker, "<set-?>");
            this.checker = checker;
        }

        public final void setDetail(String detail) {
            this.detail = detail;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setLocation(String location) {
            this.location = location;
        }

        public final void setPic(List<String> pic) {
            Intrinsics.checkParameterIsNotNull(pic, "<set-?>");
            this.pic = pic;
        }

        public final void setRecification(String recification) {
            this.recification = recification;
        }

        public final void setRectificationPerson(List<String> rectificationPerson) {
            Intrinsics.checkParameterIsNotNull(rectificationPerson, "<set-?>");
            this.rectificationPerson = rectificationPerson;
        }

        public final void setReviewGroup(List<String> reviewGroup) {
            Intrinsics.checkParameterIsNotNull(reviewGroup, "<set-?>");
            this.reviewGroup = reviewGroup;
        }

        public final void setReviewer(List<String> reviewer) {
            Intrinsics.checkParameterIsNotNull(reviewer, "<set-?>");
            this.reviewer = reviewer;
        }

        public final void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public final void setTroubleType(List<String> troubleType) {
            Intrinsics.checkParameterIsNotNull(troubleType, "<set-?>");
            this.troubleType = troubleType;
        }

        public final void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public final void setWorkerTeam(String workerTeam) {
            this.workerTeam = workerTeam;
        }
    }
}
