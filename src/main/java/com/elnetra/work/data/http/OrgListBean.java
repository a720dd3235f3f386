/*
 * Node of an organisation tree that DBFlow persists through OrgListBean_Table. Each node holds its
 * id, parent id, code, name, sort, level and grade numbers, member count, owning user and a time
 * value, plus links to its parent object and child list. It also carries view-state flags for
 * selection, expansion and whether selection is allowed. Only the id through time fields and
 * children are written to the table; father, orgid and the three flags live only in memory and
 * come back at their defaults after a load. The accessors read and write fields directly, with no
 * checks.
 */
package com.elnetra.work.data.http;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class OrgListBean extends BaseModel implements Serializable {

    private String id;
    /**
     * Parent object reference, not persisted; together with children it lets code walk both up and
     * down the tree.
     */
    private OrgListBean father;
    private boolean isChoice;
    private String name;
    private int sort;
    private String pId;
    private String code;
    private int level;
    private int grade;
    private int orgid;
    private String memberCount;
    private String userId;
    private long time;
    /**
     * Null until setChildren is called; the table adapter stores the list as one converted string
     * in the children column and binds NULL when the list is null.
     */
    private List<OrgListBean> children;
    private boolean isExpansion;
    private boolean canChoice;

    public List<OrgListBean> getChildren() {
        return this.children;
    }

    public String getCode() {
        return this.code;
    }

    public OrgListBean getFather() {
        return this.father;
    }

    public int getGrade() {
        return this.grade;
    }

    public String getId() {
        return this.id;
    }

    public int getLevel() {
        return this.level;
    }

    public String getMemberCount() {
        return this.memberCount;
    }

    public String getName() {
        return this.name;
    }

    public int getOrgid() {
        return this.orgid;
    }

    public String getPId() {
        return this.pId;
    }

    public int getSort() {
        return this.sort;
    }

    public long getTime() {
        return this.time;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Reads the same pId field as getPId, and setpId writes the same field as setPId, so either
     * spelling changes what both getters return; the table adapter uses getPId and setPId.
     */
    public String getpId() {
        return this.pId;
    }

    public boolean isCanChoice() {
        return this.canChoice;
    }

    public boolean isChoice() {
        return this.isChoice;
    }

    public boolean isExpansion() {
        return this.isExpansion;
    }

    public void setCanChoice(boolean canChoice) {
        this.canChoice = canChoice;
    }

    public void setChildren(List<OrgListBean> children) {
        this.children = children;
    }

    public void setChoice(boolean isChoice) {
        this.isChoice = isChoice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpansion(boolean isExpansion) {
        this.isExpansion = isExpansion;
    }

    public void setFather(OrgListBean father) {
        this.father = father;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
