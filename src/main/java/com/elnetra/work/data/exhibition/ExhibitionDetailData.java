/*
 * Detailed view of one exhibition record. It gathers the record's approvals, action flags, class
 * path, files, groups, members, creator, status, title and creation time. ApproveBean holds each
 * approval entry, and ButtonsBean turns its flags into the actions that are offered. No field has
 * a default, so every list and object here is null, and status is 0, until set, unlike the
 * always-present lists in ExhibitionCreate.
 */
package com.elnetra.work.data.exhibition;

import java.util.List;

public final class ExhibitionDetailData {

    /**
     * 审批部分
     */
    private List<ApproveBean> approve;
    /**
     * Call getButtonMap on this to get only the actions whose flag equals 1; the field itself is
     * null until set, so check it before calling.
     */
    private ButtonsBean buttons;
    private String classid;
    private List<ClasspathBean> classpath;
    private String createtime;
    private List<FilesBean> files;
    private List<GroupBean> group;
    private String id;
    private List<MemberBean> member;
    /**
     * Plain int with no range check here, defaulting to 0 when never set.
     */
    private int status;
    private String title;
    private UserBean user;

    public final List<ApproveBean> getApprove() {
        return approve;
    }

    public final ButtonsBean getButtons() {
        return buttons;
    }

    public final String getClassid() {
        return classid;
    }

    public final List<ClasspathBean> getClasspath() {
        return classpath;
    }

    public final String getCreatetime() {
        return createtime;
    }

    public final List<FilesBean> getFiles() {
        return files;
    }

    public final List<GroupBean> getGroup() {
        return group;
    }

    public final String getId() {
        return id;
    }

    public final List<MemberBean> getMember() {
        return member;
    }

    public final int getStatus() {
        return status;
    }

    public final String getTitle() {
        return title;
    }

    public final UserBean getUser() {
        return user;
    }

    /**
     * Unlike the list setters in ExhibitionCreate, this and the other list setters here store null
     * as given.
     */
    public final void setApprove(List<ApproveBean> approve) {
        this.approve = approve;
    }

    public final void setButtons(ButtonsBean buttons) {
        this.buttons = buttons;
    }

    public final void setClassid(String classid) {
        this.classid = classid;
    }

    public final void setClasspath(List<ClasspathBean> classpath) {
        this.classpath = classpath;
    }

    public final void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public final void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public final void setGroup(List<GroupBean> group) {
        this.group = group;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMember(List<MemberBean> member) {
        this.member = member;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUser(UserBean user) {
        this.user = user;
    }
}
