/*
 * Carries the detail of one planned safety check: several ids, project and unit names, area,
 * location, basis, method, content, serial number, check and create times, a creator, a button
 * status and five people lists. The constructor creates all five lists empty, while btnStatus,
 * creator and every String start null. approver, editor and reviewer hold SafeCheckReplyUserBean;
 * checkGrouper and checker hold SafeCheckReviewUserBean. Getters return the stored objects
 * themselves, so edits made through them show up in this bean.
 */
package com.elnetra.work.data.bean;

import java.util.ArrayList;
import java.util.List;

public final class SafePlanCheckDetailBean {
    private List<SafeCheckReplyUserBean> approver;
    private String area;
    private String basis;
    /**
     * Null until its setter runs, so readers must check it before use.
     */
    private SafeBigCheckBtnBean btnStatus;
    private List<SafeCheckReviewUserBean> checkGrouper;
    /**
     * checkTime and createTime are kept as raw Strings; no parsing or format check happens here.
     */
    private String checkTime;
    private List<SafeCheckReviewUserBean> checker;
    /**
     * The project, plan, record, unit and own ids are separate Strings with no cross-check between
     * them.
     */
    private String constructionProjectId;
    private String constructionProjectName;
    private String content;
    private String createTime;
    /**
     * Like btnStatus, creator has no default, so getCreator returns null until setCreator runs.
     */
    private SafeCheckCreateUserBean creator;
    private List<SafeCheckReplyUserBean> editor;
    private String id;
    private String inspectedProjectName;
    private String location;
    private String method;
    private String planId;
    private String recordsId;
    /**
     * Holds SafeCheckReplyUserBean, unlike the reviewer field of SafeCheckEntryDetailBean, which
     * holds SafeCheckReviewUserBean, so the two lists cannot be assigned to each other directly.
     */
    private List<SafeCheckReplyUserBean> reviewer;
    private String serialnumber;
    private String unitId;
    private String unitName;

    /**
     * Only the five list fields get values here. Any setter may later replace one with another
     * list or with null, so the empty default holds only until then.
     */
    public SafePlanCheckDetailBean() {
        this.checkGrouper = new ArrayList<>();
        this.checker = new ArrayList<>();
        this.editor = new ArrayList<>();
        this.approver = new ArrayList<>();
        this.reviewer = new ArrayList<>();
    }

    public final List<SafeCheckReplyUserBean> getApprover() {
        return this.approver;
    }

    public final String getArea() {
        return this.area;
    }

    public final String getBasis() {
        return this.basis;
    }

    public final SafeBigCheckBtnBean getBtnStatus() {
        return this.btnStatus;
    }

    public final List<SafeCheckReviewUserBean> getCheckGrouper() {
        return this.checkGrouper;
    }

    public final String getCheckTime() {
        return this.checkTime;
    }

    public final List<SafeCheckReviewUserBean> getChecker() {
        return this.checker;
    }

    public final String getConstructionProjectId() {
        return this.constructionProjectId;
    }

    public final String getConstructionProjectName() {
        return this.constructionProjectName;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final SafeCheckCreateUserBean getCreator() {
        return this.creator;
    }

    public final List<SafeCheckReplyUserBean> getEditor() {
        return this.editor;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInspectedProjectName() {
        return this.inspectedProjectName;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getPlanId() {
        return this.planId;
    }

    public final String getRecordsId() {
        return this.recordsId;
    }

    public final List<SafeCheckReplyUserBean> getReviewer() {
        return this.reviewer;
    }

    public final String getSerialnumber() {
        return this.serialnumber;
    }

    public final String getUnitId() {
        return this.unitId;
    }

    public final String getUnitName() {
        return this.unitName;
    }

    /**
     * Stores the list reference passed in, so later changes the caller makes to that list show
     * here.
     */
    public final void setApprover(List<SafeCheckReplyUserBean> approver) {
        this.approver = approver;
    }

    public final void setArea(String area) {
        this.area = area;
    }

    /**
     * basis and method are free-text Strings with no default value.
     */
    public final void setBasis(String basis) {
        this.basis = basis;
    }

    public final void setBtnStatus(SafeBigCheckBtnBean btnStatus) {
        this.btnStatus = btnStatus;
    }

    public final void setCheckGrouper(List<SafeCheckReviewUserBean> checkGrouper) {
        this.checkGrouper = checkGrouper;
    }

    public final void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * Replacing checker leaves checkGrouper unchanged; the two lists are kept separate.
     */
    public final void setChecker(List<SafeCheckReviewUserBean> checker) {
        this.checker = checker;
    }

    public final void setConstructionProjectId(String constructionProjectId) {
        this.constructionProjectId = constructionProjectId;
    }

    public final void setConstructionProjectName(String constructionProjectName) {
        this.constructionProjectName = constructionProjectName;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setCreator(SafeCheckCreateUserBean creator) {
        this.creator = creator;
    }

    public final void setEditor(List<SafeCheckReplyUserBean> editor) {
        this.editor = editor;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInspectedProjectName(String inspectedProjectName) {
        this.inspectedProjectName = inspectedProjectName;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setPlanId(String planId) {
        this.planId = planId;
    }

    public final void setRecordsId(String recordsId) {
        this.recordsId = recordsId;
    }

    public final void setReviewer(List<SafeCheckReplyUserBean> reviewer) {
        this.reviewer = reviewer;
    }

    public final void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
