/*
 * Holds one detail record decoded by fastjson, where @JSONField maps incoming keys such as userpic
 * or auditlist onto fields with different names. The file, check and image lists are kept as
 * given, and only the image list is created on demand. The edit, delete, cancel and approve
 * getters read a nested ButState object rather than the fields of the same names, so that object
 * must be present before they are called.
 */
package com.elnetra.work.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class QualityDetailEntity {
    @JSONField(name = "userpic")
    private String qualityHead;
    @JSONField(name = "username")
    private String qualityName;
    @JSONField(name = "createtime")
    private String qualityTime;
    @JSONField(name = "project")
    private String qualityProject;
    @JSONField(name = "id")
    private int qualityId;
    @JSONField(name = "status")
    private int qualityStatus;
    @JSONField(name = "subunit")
    private String skillChild;
    @JSONField(name = "branch")
    private String skillChildContent;
    @JSONField(name = "title")
    private String qualityTitle;
    private int approve;
    @JSONField(name = "filelist")
    private List<QualityDetailFileEntity> mFileList;
    @JSONField(name = "specialty")
    private String skillName;
    @JSONField(name = "auditlist")
    private List<QualityDetailCheckEntity> mCheckUserName;
    @JSONField(name = "imglist")
    private List<QualityImgData> mImgList;
    private int edit;
    private int delete;
    private int cancel;
    public int specialtyid;
    public int subunitid;
    public int branchid ;
    public int auditorid;
    public String auditorname;
    private int isvoid;
    /**
     * Decoded from the key isat; isAt treats only the value 1 as true.
     */
    @JSONField(name = "isat")
    public int atStatus;
    /**
     * Supplies the audit, cancel, delete and edit values returned by the getters below. It stays
     * null until it is decoded or passed to setButstate, and until then those getters throw
     * NullPointerException.
     */
    private ButState butstate;

    public int getApprove() {
        // Returns butstate.audit, so the result follows whichever ButState was decoded or set.
        return butstate.audit;
    }

    public int getAtStatus() {
        return atStatus;
    }

    public int getAuditorid() {
        return auditorid;
    }

    public String getAuditorname() {
        return auditorname;
    }

    public int getBranchid() {
        return branchid;
    }

    public ButState getButstate() {
        return butstate;
    }

    public int getCancel() {
        return butstate.cancel;
    }

    public List<QualityDetailCheckEntity> getCheckUserName() {
        // Returns null when the auditlist key was absent, unlike getImgList.
        return mCheckUserName;
    }

    public int getDelete() {
        return butstate.delete;
    }

    public int getEdit() {
        return butstate.edit;
    }

    public List<QualityDetailFileEntity> getFileList() {
        // Returns null when filelist was absent, so callers must check before iterating.
        return mFileList;
    }

    public List<QualityImgData> getImgList() {
        // On the first call with no decoded list, creates and stores an empty list, so callers can
        // iterate or add without a null check. Items added go into this entity's own list.
        if (mImgList == null) {
            mImgList = new ArrayList<>();
        }
        return mImgList;
    }

    public int getIsvoid() {
        return isvoid;
    }

    public String getQualityHead() {
        return qualityHead;
    }

    public int getQualityId() {
        return qualityId;
    }

    public String getQualityName() {
        return qualityName;
    }

    public String getQualityProject() {
        return qualityProject;
    }

    public int getQualityStatus() {
        return qualityStatus;
    }

    public String getQualityTime() {
        return qualityTime;
    }

    public String getQualityTitle() {
        return qualityTitle;
    }

    public String getSkillChild() {
        return skillChild;
    }

    public String getSkillChildContent() {
        return skillChildContent;
    }

    public String getSkillName() {
        return skillName;
    }

    public int getSpecialtyid() {
        return specialtyid;
    }

    public int getSubunitid() {
        return subunitid;
    }

    public boolean isAt() {
        // Any value other than 1, including the default 0, gives false.
        return atStatus == 1;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public void setAtStatus(int atStatus) {
        this.atStatus = atStatus;
    }

    public void setAuditorid(int auditorid) {
        this.auditorid = auditorid;
    }

    public void setAuditorname(String auditorname) {
        this.auditorname = auditorname;
    }

    public void setBranchid(int branchid) {
        this.branchid = branchid;
    }

    public void setButstate(ButState butstate) {
        this.butstate = butstate;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    /**
     * The setter repeats the auditlist key, so decoding through the setter uses the same key as
     * the field.
     */
    @JSONField(name = "auditlist")
    public void setCheckUserName(List<QualityDetailCheckEntity> mCheckUserName) {
        this.mCheckUserName = mCheckUserName;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public void setFileList(List<QualityDetailFileEntity> mFileList) {
        this.mFileList = mFileList;
    }

    public void setImgList(List<QualityImgData> mImgList) {
        this.mImgList = mImgList;
    }

    public void setIsvoid(int isvoid) {
        this.isvoid = isvoid;
    }

    public void setQualityHead(String qualityHead) {
        this.qualityHead = qualityHead;
    }

    public void setQualityId(int qualityId) {
        this.qualityId = qualityId;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public void setQualityProject(String qualityProject) {
        this.qualityProject = qualityProject;
    }

    public void setQualityStatus(int qualityStatus) {
        this.qualityStatus = qualityStatus;
    }

    public void setQualityTime(String qualityTime) {
        this.qualityTime = qualityTime;
    }

    public void setQualityTitle(String qualityTitle) {
        this.qualityTitle = qualityTitle;
    }

    public void setSkillChild(String skillChild) {
        this.skillChild = skillChild;
    }

    public void setSkillChildContent(String skillChildContent) {
        this.skillChildContent = skillChildContent;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setSpecialtyid(int specialtyid) {
        this.specialtyid = specialtyid;
    }

    public void setSubunitid(int subunitid) {
        this.subunitid = subunitid;
    }
}
