package com.elnetra.work.data;

import java.io.Serializable;

/**
 * A project (unit) with its worker team, as chosen in the project and team pickers. character is the
 * sort key of ProjectTeamComparator ("@" first, "#" last).
 */
public class ProjectTeamEntity implements Serializable {

    /**
     * 单位id
     */
    private String unitID;
    /**
     * 单位名字
     */
    private String unitName;
    /**
     * 项目队伍名字
     */
    private String projectTeamName;
    /**
     * 首字母
     */
    private String character;
    /**
     * 劳务队伍id，-1 为不选队伍
     */
    private int companyID;
    /**
     * 劳务队伍名字
     */
    private String workTeamName;

    public String getUnitID() {
        return unitID;
    }

    public void setUnitID(String unitID) {
        this.unitID = unitID;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * The unit name when no team name was set.
     */
    public String getProjectTeamName() {
        return projectTeamName != null ? projectTeamName : unitName;
    }

    public void setProjectTeamName(String projectTeamName) {
        this.projectTeamName = projectTeamName;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public String getWorkTeamName() {
        return workTeamName;
    }

    public void setWorkTeamName(String workTeamName) {
        this.workTeamName = workTeamName;
    }
}
