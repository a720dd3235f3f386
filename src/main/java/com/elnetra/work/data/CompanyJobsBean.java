/*
 * Holds one organisation-unit entry: org and unit ids and names, an ouId, two module strings, an
 * inherited marker and a boolean choice flag. Each has a final getter and setter, and the class
 * supports Java serialization.
 */
package com.elnetra.work.data;

import java.io.Serializable;

public final class CompanyJobsBean implements Serializable {

    private String orgId;
    /**
     * Module values are kept as single strings; the class does not split or merge orgModules and
     * selfModules.
     */
    private String orgModules;
    private String orgName;
    private String ouId;
    private String selfModules;
    private String unitId;
    private String unitName;
    /**
     * The only boolean; it starts false and only setChoice changes it.
     */
    private boolean isChoice;
    /**
     * Kept as a String, so isInherited() returns text, not a boolean, and returns null when unset;
     * callers must compare the value themselves.
     */
    private String isInherited;

    public final String getOrgId() {
        return orgId;
    }

    public final String getOrgModules() {
        return orgModules;
    }

    public final String getOrgName() {
        return orgName;
    }

    public final String getOuId() {
        return ouId;
    }

    public final String getSelfModules() {
        return selfModules;
    }

    public final String getUnitId() {
        return unitId;
    }

    public final String getUnitName() {
        return unitName;
    }

    public final String isInherited() {
        return isInherited;
    }

    public final boolean isChoice() {
        return isChoice;
    }

    public final void setChoice(boolean choice) {
        isChoice = choice;
    }

    public final void setInherited(String inherited) {
        isInherited = inherited;
    }

    public final void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public final void setOrgModules(String orgModules) {
        this.orgModules = orgModules;
    }

    public final void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public final void setOuId(String ouId) {
        this.ouId = ouId;
    }

    public final void setSelfModules(String selfModules) {
        this.selfModules = selfModules;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
