/*
 * Holds one user's profile as plain fields with getters and setters, extending DBFlow's BaseModel
 * so instances gain its save, update, delete and load calls, which run through the model adapter
 * DBFlow finds for this class. Most values are text; id, onJob, loginCount, stopFlag and sex are
 * ints that read 0 until set. org and unit are nested UserInfoUnitBean objects, the type
 * UnitTypeConverter turns to and from a JSON string.
 */
package com.elnetra.work.db.elnetra;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserInfoTable extends BaseModel {


    /**
     * An int, so a user whose id was never set reads 0 rather than null.
     */
    private int id;
    private int onJob;
    /**
     * 岗位
     */
    private String position;
    /**
     * 工种
     */
    private String workType;
    private String identitycode;
    private String account;
    private String workerTeam;
    private String sign;
    private String health;
    private String learn;
    /**
     * openTime and lastTime are kept as raw strings; nothing in this class parses or checks their
     * format.
     */
    private String openTime;

    private String insure;
    private String lastTime;
    private String lastIp;
    /**
     * A plain int with no bounds check; setLoginCount accepts any value, negatives included.
     */
    private int loginCount;
    /**
     * 头像
     */
    private String picture;
    /**
     * stopFlag and sex are bare ints; this class defines no allowed values, so callers decide what
     * each number means.
     */
    private int stopFlag;
    private String learning;
    private String guid;
    private int sex;

    /**
     * org and unit share the UserInfoUnitBean type but are separate references, so setting one
     * leaves the other unchanged.
     */
    private UserInfoUnitBean org;
    private UserInfoUnitBean unit;
    private String name;
    private String companyName;


    /**
     * The accessors only read or replace fields, with no copying or validation, so the
     * UserInfoUnitBean objects returned by getOrg and getUnit are the instances held here and
     * changes to them show through.
     */
    public String getAccount() {
        return this.account;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getHealth() {
        return this.health;
    }

    public int getId() {
        return this.id;
    }

    public String getIdentitycode() {
        return this.identitycode;
    }

    public String getInsure() {
        return this.insure;
    }

    public String getLastIp() {
        return this.lastIp;
    }

    public String getLastTime() {
        return this.lastTime;
    }

    public String getLearn() {
        return this.learn;
    }

    public String getLearning() {
        return this.learning;
    }

    public int getLoginCount() {
        return this.loginCount;
    }

    public String getName() {
        return this.name;
    }

    public int getOnJob() {
        return this.onJob;
    }

    public String getOpenTime() {
        return this.openTime;
    }

    public UserInfoUnitBean getOrg() {
        return this.org;
    }

    public String getPicture() {
        return this.picture;
    }

    public String getPosition() {
        return this.position;
    }

    public int getSex() {
        return this.sex;
    }

    public String getSign() {
        return this.sign;
    }

    public int getStopFlag() {
        return this.stopFlag;
    }

    public UserInfoUnitBean getUnit() {
        return this.unit;
    }

    public String getWorkType() {
        return this.workType;
    }

    public String getWorkerTeam() {
        return this.workerTeam;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentitycode(String identitycode) {
        this.identitycode = identitycode;
    }

    public void setInsure(String insure) {
        this.insure = insure;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLearn(String learn) {
        this.learn = learn;
    }

    public void setLearning(String learning) {
        this.learning = learning;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnJob(int onJob) {
        this.onJob = onJob;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setOrg(UserInfoUnitBean org) {
        this.org = org;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStopFlag(int stopFlag) {
        this.stopFlag = stopFlag;
    }

    public void setUnit(UserInfoUnitBean unit) {
        this.unit = unit;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkerTeam(String workerTeam) {
        this.workerTeam = workerTeam;
    }
}
