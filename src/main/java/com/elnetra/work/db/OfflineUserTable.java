/*
 * Holds one user's profile as plain mutable fields: counters such as wrongCount and loginCount,
 * many string fields, five separate lists about units, and nested lists of WrongsBean and OrgBean
 * records. Callers fill it through the setters and read it back through the getters, and no method
 * here validates or derives any value. Because it implements BusEvent, the same instance can be
 * sent as an event through post or postSticky. Because it implements Serializable, its nested
 * record types implement Serializable as well.
 */
package com.elnetra.work.db;

import app.event.BusEvent;
import app.event.EventPoster;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable lets the whole object, lists included, go through Java serialization,
 * which is why WrongsBean and OrgBean also implement it; a list holding a non-serializable element
 * would make writing fail with NotSerializableException.
 */
public class OfflineUserTable extends BaseModel implements Serializable, BusEvent {
    /**
     * Numeric fields stay 0 and isCheck stays false until their setters are called.
     */
    private long id;
    private long sex;
    private long stopFlag;
    private int wrongCount;
    private int loginCount;
    private String remark;
    private String name;
    private String identitycode;
    private String workType;
    private String health;
    private String picture;

    private String position;
    private String companyName;
    private String sign;
    private String lastTime;
    private String lastIp;
    private String insure;
    private String openTime;
    private String guid;
    private String learn;
    private String learning;
    private String t_learn;
    private String t_learning;
    /**
     * wrongs and org start as null, unlike the unit lists below, so callers must check for null
     * before iterating them.
     */
    private List<WrongsBean> wrongs;
    private List<OrgBean> org;
    private String t_openTime;
    /**
     * The five unit lists start empty, but nothing here keeps them the same length or in the same
     * order; each setter replaces the whole list, and passing null removes the empty default.
     */
    private List<String> unitId = new ArrayList<>();
    private List<String> unitName = new ArrayList<>();
    private List<String> unitCode = new ArrayList<>();
    private List<Long> unitlevel = new ArrayList<>();
    private List<Long> unitgrade = new ArrayList<>();
    private long onJob;
    private boolean isCheck;
    private String workerTeam;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdentitycode() {
        return identitycode;
    }

    public void setIdentitycode(String identitycode) {
        this.identitycode = identitycode;
    }

    public String getInsure() {
        return insure;
    }

    public void setInsure(String insure) {
        this.insure = insure;
    }

    public String getLastIp() {
        return lastIp;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLearn() {
        return learn;
    }

    public void setLearn(String learn) {
        this.learn = learn;
    }

    public String getLearning() {
        return learning;
    }

    public void setLearning(String learning) {
        this.learning = learning;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOnJob() {
        return onJob;
    }

    public void setOnJob(long onJob) {
        this.onJob = onJob;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Returns the live list, or null when setOrg was never called.
     */
    public List<OrgBean> getOrg() {
        return org;
    }

    public void setOrg(List<OrgBean> org) {
        this.org = org;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getSex() {
        return sex;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getStopFlag() {
        return stopFlag;
    }

    public void setStopFlag(long stopFlag) {
        this.stopFlag = stopFlag;
    }

    public String getT_learn() {
        return t_learn;
    }

    public void setT_learn(String t_learn) {
        this.t_learn = t_learn;
    }

    public String getT_learning() {
        return t_learning;
    }

    public void setT_learning(String t_learning) {
        this.t_learning = t_learning;
    }

    public String getT_openTime() {
        return t_openTime;
    }

    public void setT_openTime(String t_openTime) {
        this.t_openTime = t_openTime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this object's
     * unitCode.
     */
    public List<String> getUnitCode() {
        return unitCode;
    }

    /**
     * Stores the caller's list reference, so later changes made by the caller show up here as
     * well.
     */
    public void setUnitCode(List<String> unitCode) {
        this.unitCode = unitCode;
    }

    public List<String> getUnitId() {
        return unitId;
    }

    public void setUnitId(List<String> unitId) {
        this.unitId = unitId;
    }

    public List<String> getUnitName() {
        return unitName;
    }

    public void setUnitName(List<String> unitName) {
        this.unitName = unitName;
    }

    public List<Long> getUnitgrade() {
        return unitgrade;
    }

    public void setUnitgrade(List<Long> unitgrade) {
        this.unitgrade = unitgrade;
    }

    public List<Long> getUnitlevel() {
        return unitlevel;
    }

    public void setUnitlevel(List<Long> unitlevel) {
        this.unitlevel = unitlevel;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    /**
     * Returns the live list, which stays null until setWrongs is called.
     */
    public List<WrongsBean> getWrongs() {
        return wrongs;
    }

    public void setWrongs(List<WrongsBean> wrongs) {
        this.wrongs = wrongs;
    }

    /**
     * The getter is isCheck and the setter setCheck, so JavaBeans-style introspection names this
     * property check rather than isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getWorkerTeam() {
        return workerTeam;
    }

    public void setWorkerTeam(String workerTeam) {
        this.workerTeam = workerTeam;
    }

    /**
     * Sends this instance itself as the event, so subscribers get the same object and see any
     * later setter changes.
     */
    @Override
    public void post() {
        EventPoster.postEvent(this);
    }

    /**
     * Works like post but goes through EventPoster.postStickyEvent, again handing over this
     * instance without copying it.
     */
    @Override
    public void postSticky() {
        EventPoster.postStickyEvent(this);
    }

    /**
     * One record of the wrongs list: a detail text, a time, and the punisher's identity code and
     * name, all kept as strings with no parsing.
     */
    public static class WrongsBean implements Serializable {
        private String detail;
        private String time;
        private String punisherIdentitycode;
        private String punisherName;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPunisherIdentitycode() {
            return punisherIdentitycode;
        }

        public void setPunisherIdentitycode(String punisherIdentitycode) {
            this.punisherIdentitycode = punisherIdentitycode;
        }

        public String getPunisherName() {
            return punisherName;
        }

        public void setPunisherName(String punisherName) {
            this.punisherName = punisherName;
        }
    }

    /**
     * One record of the org list. Its id, code, name, level and grade fields have the same types
     * as the elements of the outer class's unitId, unitCode, unitName, unitlevel and unitgrade
     * lists, but nothing here copies values between them.
     */
    public static class OrgBean implements Serializable {
        private String id;
        private String code;
        private String name;
        /**
         * level and grade are long values that stay 0 when never set.
         */
        private long level;
        private long grade;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getGrade() {
            return grade;
        }

        public void setGrade(long grade) {
            this.grade = grade;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getLevel() {
            return level;
        }

        public void setLevel(long level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
