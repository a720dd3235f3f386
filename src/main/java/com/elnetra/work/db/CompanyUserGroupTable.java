/*
 * A plain holder for a user group's `id`, name, list of member ids, index, company and leader
 * flag, which `CompanyUserGroupTable_Table` reads and fills through its getters and setters.
 */
package com.elnetra.work.db;

import java.util.List;

public class CompanyUserGroupTable {
    private int id;
    private String groupName;
    private List<Integer> userList;
    private int indexid;
    private int company;
    private int leaderflag;

    public int getCompany() {
        return company;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public int getIndexid() {
        return indexid;
    }

    public int getLeaderflag() {
        return leaderflag;
    }

    /**
     * Returns the list object held by the field, not a copy, so changes made through it change
     * this object. It is null until a list is set.
     */
    public List<Integer> getUserList() {
        return userList;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndexid(int indexid) {
        this.indexid = indexid;
    }

    public void setLeaderflag(int leaderflag) {
        this.leaderflag = leaderflag;
    }

    /**
     * Keeps the caller's list reference as given.
     */
    public void setUserList(List<Integer> userList) {
        this.userList = userList;
    }
}
