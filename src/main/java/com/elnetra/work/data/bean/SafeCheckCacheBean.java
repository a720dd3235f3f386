/*
 * Stores ten text values for a check, such as code, location, unit, project, engineering name,
 * area, content and method, each starting as "" so the getters return non-null until a setter
 * stores null. The ids and names (unitId/unitName, projectId/projectName) are set independently,
 * and nothing here keeps them matching.
 */
package com.elnetra.work.data.bean;

public final class SafeCheckCacheBean {
    /**
     * Because every field starts non-null, callers can use the values in string operations without
     * null checks, as long as no setter passes null.
     */
    private String code = "";
    private String location = "";
    private String unitId = "";
    private String unitName = "";
    private String projectName = "";
    private String projectId = "";
    private String engineeringName = "";
    private String area = "";
    private String content = "";
    private String method = "";

    public final String getArea() {
        return this.area;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getEngineeringName() {
        return this.engineeringName;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getProjectId() {
        return this.projectId;
    }

    public final String getProjectName() {
        return this.projectName;
    }

    public final String getUnitId() {
        return this.unitId;
    }

    public final String getUnitName() {
        return this.unitName;
    }

    /**
     * Setters assign the value as given, with no trimming or validation.
     */
    public final void setArea(String area) {
        this.area = area;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setEngineeringName(String engineeringName) {
        this.engineeringName = engineeringName;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public final void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setUnitName(String unitName) {
        this.unitName = unitName;
    }

}
