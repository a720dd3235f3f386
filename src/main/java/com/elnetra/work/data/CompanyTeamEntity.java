/*
 * Groups a team name with its member list and three view flags for selection, @ status and
 * expansion. The setters change each flag independently, and none of them touches the member
 * entries.
 */
package com.elnetra.work.data;

import java.util.List;

public class CompanyTeamEntity {

    /**
     * 团队名字
     */
    private String teamName;
    /**
     * 是否选中
     */
    private boolean isSelect;
    /**
     * 是否有@状态
     */
    private boolean isAt;
    /**
     * 是否展开
     */
    private boolean isExpansion;

    /**
     * 团队成员实体
     */
    private List<CommonUserEntity> teamUserEntities;

    public String getTeamName() {
        return teamName;
    }

    /**
     * Returns the stored list itself, which is null until setTeamUserEntities is called.
     */
    public List<CommonUserEntity> getTeamUserEntities() {
        return teamUserEntities;
    }

    public boolean isAt() {
        return isAt;
    }

    public boolean isExpansion() {
        return isExpansion;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAt(boolean at) {
        isAt = at;
    }

    public void setExpansion(boolean expansion) {
        isExpansion = expansion;
    }

    /**
     * Affects only the team flag; the members' own isSelect values are not changed.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamUserEntities(List<CommonUserEntity> teamUserEntities) {
        this.teamUserEntities = teamUserEntities;
    }
}
