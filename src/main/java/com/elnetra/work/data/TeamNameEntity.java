package com.elnetra.work.data;

import java.io.Serializable;

/**
 * A team (user group) in a selection list. teamId is the local group id, newTeamId the server's
 * org id of a reader group.
 */
public class TeamNameEntity implements Serializable {

    /**
     * 团队名字
     */
    private String teamName;
    /**
     * 团队id
     */
    private int teamId;
    /**
     * 组织id
     */
    private String newTeamId;
    /**
     * 是否选中
     */
    private boolean isSelect;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getNewTeamId() {
        return newTeamId;
    }

    public void setNewTeamId(String newTeamId) {
        this.newTeamId = newTeamId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
