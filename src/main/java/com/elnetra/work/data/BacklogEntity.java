/*
 * Holds one pending-item row: its int id, name, company, a type code with a separate type string,
 * a creation time, the launcher's name and picture, and a second creation-time value. Each has a
 * plain getter and setter, with no validation or conversion.
 */
package com.elnetra.work.data;

public class BacklogEntity {

    /**
     * Primitive, so an item whose id was never set reports 0.
     */
    private int pendingid;
    private String pendingname;
    private String companyname;
    private String pendingtype;
    /**
     * Stored independently of pendingtype; nothing here keeps the two consistent.
     */
    private String pendingtypestr;
    private String createtime;
    private String launcher;
    private String launcherpic;
    /**
     * Kept as text like createtime; the class neither parses nor compares these values, so any
     * ordering is up to the caller.
     */
    private String createtimeorder;

    public String getCompanyname() {
        return companyname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreatetimeorder() {
        return createtimeorder;
    }

    public String getLauncher() {
        return launcher;
    }

    public String getLauncherpic() {
        return launcherpic;
    }

    public int getPendingid() {
        return pendingid;
    }

    public String getPendingname() {
        return pendingname;
    }

    public String getPendingtype() {
        return pendingtype;
    }

    public String getPendingtypestr() {
        return pendingtypestr;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreatetimeorder(String createtimeorder) {
        this.createtimeorder = createtimeorder;
    }

    public void setLauncher(String launcher) {
        this.launcher = launcher;
    }

    public void setLauncherpic(String launcherpic) {
        this.launcherpic = launcherpic;
    }

    public void setPendingid(int pendingid) {
        this.pendingid = pendingid;
    }

    public void setPendingname(String pendingname) {
        this.pendingname = pendingname;
    }

    public void setPendingtype(String pendingtype) {
        this.pendingtype = pendingtype;
    }

    public void setPendingtypestr(String pendingtypestr) {
        this.pendingtypestr = pendingtypestr;
    }
}
