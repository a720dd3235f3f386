/*
 * Holds the values of one user row. These are a token, user id, guid and name, the org and unit
 * ids, names, levels and grades, a child unit count and a list of module strings. The class
 * extends DBFlow's BaseModel. LoginEntity_Table maps each field to a column of user_info_table,
 * with userId as the primary key and modules stored through a list converter. The only members are
 * plain getters and setters, which the adapter calls to bind a row and to load one back.
 */
package com.elnetra.work.data;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class LoginEntity extends BaseModel {
    private String token;
    /**
     * Stored in a single TEXT column through the adapter's converter. When that column is null the
     * adapter passes null to the converter, so the loaded value depends on what the converter
     * returns.
     */
    private List<String> modules;
    private String userGuid;
    /**
     * userId is the table's primary key: update, delete and exists match rows only on this value.
     */
    private String userId;
    private String userName;
    /**
     * The int fields default to 0 when unset, and the adapter writes that 0 to the table as it is.
     */
    private int userOrgGrade;
    private String userOrgId;
    private int userOrgLevel;
    private String userOrgName;
    private int userUnitGrade;
    private String userUnitId;
    private int userUnitLevel;
    private String userUnitName;
    private int childUnitCount;

    public int getChildUnitCount() {
        return childUnitCount;
    }

    public List<String> getModules() {
        return modules;
    }

    public String getToken() {
        return token;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserOrgGrade() {
        return userOrgGrade;
    }

    public String getUserOrgId() {
        return userOrgId;
    }

    public int getUserOrgLevel() {
        return userOrgLevel;
    }

    public String getUserOrgName() {
        return userOrgName;
    }

    public int getUserUnitGrade() {
        return userUnitGrade;
    }

    public String getUserUnitId() {
        return userUnitId;
    }

    public int getUserUnitLevel() {
        return userUnitLevel;
    }

    public String getUserUnitName() {
        return userUnitName;
    }

    public void setChildUnitCount(int childUnitCount) {
        this.childUnitCount = childUnitCount;
    }

    public void setModules(List<String> modules) {
        this.modules = modules;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserOrgGrade(int userOrgGrade) {
        this.userOrgGrade = userOrgGrade;
    }

    public void setUserOrgId(String userOrgId) {
        this.userOrgId = userOrgId;
    }

    public void setUserOrgLevel(int userOrgLevel) {
        this.userOrgLevel = userOrgLevel;
    }

    public void setUserOrgName(String userOrgName) {
        this.userOrgName = userOrgName;
    }

    public void setUserUnitGrade(int userUnitGrade) {
        this.userUnitGrade = userUnitGrade;
    }

    public void setUserUnitId(String userUnitId) {
        this.userUnitId = userUnitId;
    }

    public void setUserUnitLevel(int userUnitLevel) {
        this.userUnitLevel = userUnitLevel;
    }

    public void setUserUnitName(String userUnitName) {
        this.userUnitName = userUnitName;
    }



}
