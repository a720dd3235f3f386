/*
 * Collects the values used to create an exhibition: id lists for files, groups, members and
 * approvers, string ids for the class, the unit and the record itself, and a title. The four lists
 * start empty and their setters reject null. Each getter returns the live list, so a caller can
 * add ids to it directly. The four strings have no default and accept anything, including null.
 */
package com.elnetra.work.data.exhibition;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ExhibitionCreate {
    /**
     * 新建展会时，所选择后的文件id
     */
    private List<String> aFiles = new ArrayList<>();
    /**
     * 新建展会时，选择分组的id
     */
    private List<String> aGroup = new ArrayList<>();

    /**
     * Member ids. Like the other three lists, it is mutated in place by whoever holds the
     * reference that getAMember returns.
     */
    private List<String> aMember = new ArrayList<>();

    private List<String> sApprove = new ArrayList<>();
    /**
     * This and the three strings below stay null on a fresh object until set, unlike the lists,
     * which are never null.
     */
    private String sClassId;
    private String sId;
    private String sTitle;
    private String sUnitId;

    public final List<String> getAFiles() {
        return aFiles;
    }

    public final List<String> getAGroup() {
        return aGroup;
    }

    public final List<String> getAMember() {
        return aMember;
    }

    public final List<String> getSApprove() {
        return sApprove;
    }

    public final String getSClassId() {
        return sClassId;
    }

    public final String getSId() {
        return sId;
    }

    public final String getSTitle() {
        return sTitle;
    }

    public final String getSUnitId() {
        return sUnitId;
    }

    /**
     * Replaces the list reference itself, so a list fetched earlier through getAFiles no longer
     * affects this object after the call.
     */
    public final void setAFiles(List<String> aFiles) {
        Intrinsics.checkParameterIsNotNull(aFiles, "<set-?>");
        this.aFiles = aFiles;
    }

    public final void setAGroup(List<String> aGroup) {
        Intrinsics.checkParameterIsNotNull(aGroup, "<set-?>");
        this.aGroup = aGroup;
    }

    public final void setAMember(List<String> aMember) {
        Intrinsics.checkParameterIsNotNull(aMember, "<set-?>");
        this.aMember = aMember;
    }

    public final void setSApprove(List<String> sApprove) {
        Intrinsics.checkParameterIsNotNull(sApprove, "<set-?>");
        this.sApprove = sApprove;
    }

    public final void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    public final void setSId(String sId) {
        this.sId = sId;
    }

    public final void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public final void setSUnitId(String sUnitId) {
        this.sUnitId = sUnitId;
    }
}
