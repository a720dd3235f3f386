/*
 * Holds a request body of string and string-list fields for fastjson; the sXxx and aXxx fields and
 * sConstructionProjectId make up the JSON, while id, isUpload, unitId and userId are marked
 * serialize=false and kept out of it. Unlike SafeCheckRequest, its id is excluded from JSON and
 * its list fields start as null rather than empty, so readers must expect null lists. Each getter
 * returns the stored reference, and only sId has a non-null default.
 */
package com.elnetra.work.network.request;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Kept whole by code shrinking, since fastjson finds these accessors by name at run time.
 */
@Keep
public final class SafePlanCheckRequest {

    /**
     * Excluded from JSON, unlike the id of SafeCheckRequest; it defaults to 0.
     */
    @JSONField(serialize = false)
    private int id;

    /**
     * Left out of the JSON; false until setUpload is called.
     */
    @JSONField(serialize = false)
    private boolean isUpload;

    /**
     * Starts as "", and setSId refuses null, so getSId stays non-null as long as only the setter
     * changes it.
     */
    private String sId = "";
    private String sSerialnumber;
    private String sContent;
    private String sInspectedProjectName;
    private String sArea;
    private String sLocation;
    private String sMethod;
    private String sBasis;
    /**
     * Start and end times are plain strings; nothing here checks their format or that the start
     * comes before the end.
     */
    private String sCheckTimeStart;
    private String sCheckTimeEnd;
    /**
     * None of the list fields has an initializer, so each is null on a new object; whether
     * fastjson then writes it as null or leaves it out depends on its serializer features.
     */
    private List<String> sConstructionProjectId;
    private List<String> aChecker;
    private List<String> aEditor;
    private List<String> aLeader;
    private List<String> aReviewer;
    private List<String> aApprover;
    private String sTime;
    /**
     * sUnitId goes into the JSON, while the unitId field below does not; nothing here ties the two
     * together.
     */
    private String sUnitId;
    private String sOrgid;

    /**
     * Excluded from JSON; it defaults to null.
     */
    @JSONField(serialize = false)
    private String unitId;

    /**
     * Excluded from JSON; it defaults to 0.
     */
    @JSONField(serialize = false)
    private int userId;

    /**
     * List getters return the stored list itself, possibly null, so callers must check for null,
     * and any change they make is seen by this object.
     */
    public final List<String> getAApprover() {
        return aApprover;
    }

    public final List<String> getAChecker() {
        return aChecker;
    }

    public final List<String> getAEditor() {
        return aEditor;
    }

    public final List<String> getALeader() {
        return aLeader;
    }

    public final List<String> getAReviewer() {
        return aReviewer;
    }

    public final int getId() {
        return id;
    }

    public final String getSArea() {
        return sArea;
    }

    public final String getSBasis() {
        return sBasis;
    }

    public final String getSCheckTimeEnd() {
        return sCheckTimeEnd;
    }

    public final String getSCheckTimeStart() {
        return sCheckTimeStart;
    }

    public final List<String> getSConstructionProjectId() {
        return sConstructionProjectId;
    }

    public final String getSContent() {
        return sContent;
    }

    public final String getSId() {
        return sId;
    }

    public final String getSInspectedProjectName() {
        return sInspectedProjectName;
    }

    public final String getSLocation() {
        return sLocation;
    }

    public final String getSMethod() {
        return sMethod;
    }

    public final String getSOrgid() {
        return sOrgid;
    }

    public final String getSSerialnumber() {
        return sSerialnumber;
    }

    public final String getSTime() {
        return sTime;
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
     * Stores the given reference, null included; later changes to that list by the caller show up
     * in the serialized request.
     */
    public final void setAApprover(List<String> aApprover) {
        this.aApprover = aApprover;
    }

    public final void setAChecker(List<String> aChecker) {
        this.aChecker = aChecker;
    }

    public final void setAEditor(List<String> aEditor) {
        this.aEditor = aEditor;
    }

    public final void setALeader(List<String> aLeader) {
        this.aLeader = aLeader;
    }

    public final void setAReviewer(List<String> aReviewer) {
        this.aReviewer = aReviewer;
    }

    /**
     * Stores any int with no check on sign or range; fastjson ignores it either way.
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final void setSArea(String sArea) {
        this.sArea = sArea;
    }

    public final void setSBasis(String sBasis) {
        this.sBasis = sBasis;
    }

    public final void setSCheckTimeEnd(String sCheckTimeEnd) {
        this.sCheckTimeEnd = sCheckTimeEnd;
    }

    public final void setSCheckTimeStart(String sCheckTimeStart) {
        this.sCheckTimeStart = sCheckTimeStart;
    }

    public final void setSConstructionProjectId(List<String> sConstructionProjectId) {
        this.sConstructionProjectId = sConstructionProjectId;
    }

    public final void setSContent(String sContent) {
        this.sContent = sContent;
    }

    /**
     * Only the sId setter makes the Intrinsics.checkParameterIsNotNull call. Every other setter stores its value exactly as
     * given.
     */
    public final void setSId(String sId) {
        Intrinsics.checkParameterIsNotNull(sId, "<set-?>");
        this.sId = sId;
    }

    public final void setSInspectedProjectName(String sInspectedProjectName) {
        this.sInspectedProjectName = sInspectedProjectName;
    }

    public final void setSLocation(String sLocation) {
        this.sLocation = sLocation;
    }

    public final void setSMethod(String sMethod) {
        this.sMethod = sMethod;
    }

    public final void setSOrgid(String sOrgid) {
        this.sOrgid = sOrgid;
    }

    public final void setSSerialnumber(String sSerialnumber) {
        this.sSerialnumber = sSerialnumber;
    }

    public final void setSTime(String sTime) {
        this.sTime = sTime;
    }

    public final void setSUnitId(String sUnitId) {
        this.sUnitId = sUnitId;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Named setUpload to pair with isUpload(); the field stays out of the JSON whatever its value.
     */
    public final void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }
}
