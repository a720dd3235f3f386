/*
 * Holds one organisation node that DBFlow can save through OfflineOrgListTable_Table and that can
 * also be posted as an event through EventPoster. Its eight scalar fields are the ones that
 * adapter reads and writes. children and isCheck are never touched by the adapter's bind or load
 * methods, so they live only in memory.
 */
package com.elnetra.work.db;

import app.event.BusEvent;
import app.event.EventPoster;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class OfflineOrgListTable extends BaseModel implements Serializable, BusEvent {
    private String id;
    private String name;
    private String code;
    private String pId;
    private int sort;
    private int level;
    private int grade;
    private String memberCount;

    /**
     * Not a column, so it is lost on save and reload, and a freshly loaded node starts with false.
     */
    private boolean isCheck;

    /**
     * Not a column, so it is null after loading from the database until something sets it.
     */
    private List<OfflineOrgListTable> children;

    public List<OfflineOrgListTable> getChildren() {
        return children;
    }

    public void setChildren(List<OfflineOrgListTable> children) {
        this.children = children;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * getPId/setPId and getpId/setpId read and write the same pId field, so a value set through
     * either pair is seen through the other. The adapter uses getPId/setPId.
     */
    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * Posts this object itself, with its children list, through EventPoster; postSticky below
     * differs only in calling postStickyEvent.
     */
    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }
}
