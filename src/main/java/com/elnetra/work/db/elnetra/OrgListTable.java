package com.elnetra.work.db.elnetra;

import java.util.List;

/**
 * Holds one organization node: id, name and code, pId, the numbers sort, level, grade and orgid,
 * and a member count. The children list nests nodes into a tree in memory only: OrgListTable_Table
 * maps every other field to a column but leaves children out, so rows read back have no children.
 */
public class OrgListTable {
    private String id;
    private String name;
    private String code;
    /**
     * Two accessor pairs, getPId/setPId and getpId/setpId, read and write this same field; the
     * table adapter uses getPId/setPId.
     */
    private String pId;
    private int sort;
    private int level;
    private int grade;
    private int orgid;
    /**
     * Kept as a String and stored in a TEXT column, so no numeric checks or arithmetic happen
     * here.
     */
    private String memberCount;

    /**
     * Has no column; it stays null unless a caller sets it.
     */
    private List<OrgListTable> children;

    public List<OrgListTable> getChildren() {
        return children;
    }

    public void setChildren(List<OrgListTable> children) {
        this.children = children;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }


    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }


    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }


    public final String getPId() {
        return this.pId;
    }

    public final void setPId(String pId) {
        this.pId = pId;
    }


    public final int getSort() {
        return this.sort;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }


    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }


    public final int getGrade() {
        return this.grade;
    }

    public final void setGrade(int grade) {
        this.grade = grade;
    }


    public int getOrgid() {
        return this.orgid;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }


    public final String getMemberCount() {
        return this.memberCount;
    }

    public final void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
