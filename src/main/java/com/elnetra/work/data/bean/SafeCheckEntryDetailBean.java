/*
 * Carries the full detail of one safety-check entry: id, type name, location, unit, worker team,
 * level, status, time limit, rectification text, pictures and several people lists. Every list
 * field starts empty, pic through its field initializer and the other six through the constructor,
 * while btnStatus and the Strings start null and the numbers start at zero. identifier and
 * replyList hold SafeCheckReplyUserBean; rectificationPerson and reviewer hold
 * SafeCheckReviewUserBean, whose toString gives the id. Getters return the stored lists
 * themselves, so edits made through them change this bean.
 */
package com.elnetra.work.data.bean;

import java.util.ArrayList;
import java.util.List;

public final class SafeCheckEntryDetailBean {
    /**
     * Null until set, so callers reading its values must check for null first.
     */
    private SafeCheckEntryBtnBean btnStatus;
    private String checkTypeName;
    private String detail;
    private String id;
    /**
     * Shares its element type with replyList, so each entry carries detail text, reply pictures, a
     * sign picture and a time.
     */
    private List<SafeCheckReplyUserBean> identifier;
    private boolean isShowModify;
    private boolean isShowReply;
    /**
     * level and status are plain ints defaulting to 0; no range is enforced here.
     */
    private int level;
    private String location;
    private List<String> pic = new ArrayList<>();
    private String rectification;
    private List<SafeCheckReviewUserBean> rectificationPerson;
    private List<SafeCheckReplyUserBean> replyList;
    private List<SafeCheckReviewGroupBean> reviewGroup;
    private List<SafeCheckReviewUserBean> reviewer;
    private boolean showContent;
    private int status;
    private String timeLimit;
    /**
     * Uses SafeCheckIssueBean, which carries an id, unlike the id-less
     * SafeCheckEntryBean.IssueBean checklist rows.
     */
    private List<SafeCheckIssueBean> troubleType;
    /**
     * A long, unlike the int level and status fields; it starts at 0.
     */
    private long unitCount;
    private String unitId;
    private String unitName;
    private String workerTeam;

    /**
     * Six of the seven list fields are created here. A later setter may replace any of them, null
     * included, so the empty list is guaranteed only until then.
     */
    public SafeCheckEntryDetailBean() {
        this.troubleType = new ArrayList<>();
        this.rectificationPerson = new ArrayList<>();
        this.replyList = new ArrayList<>();
        this.identifier = new ArrayList<>();
        this.reviewGroup = new ArrayList<>();
        this.reviewer = new ArrayList<>();
    }

    public final SafeCheckEntryBtnBean getBtnStatus() {
        return this.btnStatus;
    }

    public final String getCheckTypeName() {
        return this.checkTypeName;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getId() {
        return this.id;
    }

    public final List<SafeCheckReplyUserBean> getIdentifier() {
        return this.identifier;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getLocation() {
        return this.location;
    }

    public final List<String> getPic() {
        return this.pic;
    }

    public final String getRectification() {
        return this.rectification;
    }

    public final List<SafeCheckReviewUserBean> getRectificationPerson() {
        return this.rectificationPerson;
    }

    public final List<SafeCheckReplyUserBean> getReplyList() {
        return this.replyList;
    }

    public final List<SafeCheckReviewGroupBean> getReviewGroup() {
        return this.reviewGroup;
    }

    public final List<SafeCheckReviewUserBean> getReviewer() {
        return this.reviewer;
    }

    /**
     * showContent is independent of isShowModify and isShowReply; setting one leaves the others
     * unchanged.
     */
    public final boolean getShowContent() {
        return this.showContent;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTimeLimit() {
        return this.timeLimit;
    }

    public final List<SafeCheckIssueBean> getTroubleType() {
        return this.troubleType;
    }

    public final long getUnitCount() {
        return this.unitCount;
    }

    public final String getUnitId() {
        return this.unitId;
    }

    public final String getUnitName() {
        return this.unitName;
    }

    public final String getWorkerTeam() {
        return this.workerTeam;
    }

    /**
     * The field is named isShowModify, but its setter is setShowModify, so the accessor pair is
     * isShowModify/setShowModify.
     */
    public final boolean isShowModify() {
        return this.isShowModify;
    }

    public final boolean isShowReply() {
        return this.isShowReply;
    }

    /**
     * Stores the given object reference, so later changes to that object show through
     * getBtnStatus.
     */
    public final void setBtnStatus(SafeCheckEntryBtnBean btnStatus) {
        this.btnStatus = btnStatus;
    }

    public final void setCheckTypeName(String checkTypeName) {
        this.checkTypeName = checkTypeName;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIdentifier(List<SafeCheckReplyUserBean> identifier) {
        this.identifier = identifier;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setPic(List<String> pic) {
        this.pic = pic;
    }

    public final void setRectification(String rectification) {
        this.rectification = rectification;
    }

    public final void setRectificationPerson(List<SafeCheckReviewUserBean> rectificationPerson) {
        this.rectificationPerson = rectificationPerson;
    }

    public final void setReplyList(List<SafeCheckReplyUserBean> replyList) {
        this.replyList = replyList;
    }

    public final void setReviewGroup(List<SafeCheckReviewGroupBean> reviewGroup) {
        this.reviewGroup = reviewGroup;
    }

    public final void setReviewer(List<SafeCheckReviewUserBean> reviewer) {
        this.reviewer = reviewer;
    }

    public final void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public final void setShowModify(boolean isShowModify) {
        this.isShowModify = isShowModify;
    }

    public final void setShowReply(boolean isShowReply) {
        this.isShowReply = isShowReply;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    /**
     * Replacing troubleType drops the previous list, along with any isCheck flags set on its
     * items.
     */
    public final void setTroubleType(List<SafeCheckIssueBean> troubleType) {
        this.troubleType = troubleType;
    }

    public final void setUnitCount(long unitCount) {
        this.unitCount = unitCount;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public final void setWorkerTeam(String workerTeam) {
        this.workerTeam = workerTeam;
    }
}
