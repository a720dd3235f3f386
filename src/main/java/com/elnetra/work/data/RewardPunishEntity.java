/*
 * Serializable list row of a penalty: an int id, punishCode, punishCompany, createTime, status
 * text and a creator picture, all private behind plain accessors. It carries a subset of
 * RewardPunishDetailEntity's fields, and its status field is named status where the detail has
 * punishState.
 */
package com.elnetra.work.data;

import java.io.Serializable;
import java.util.List;

public class RewardPunishEntity implements Serializable {
    /**
     * The same int type as RewardPunishDetailEntity.id.
     */
    private int id;
    private String punishCode;
    private String punishCompany;
    private String createTime;
    private String status;
    private String createUserPic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPunishCode() {
        return punishCode;
    }

    public void setPunishCode(String punishCode) {
        this.punishCode = punishCode;
    }

    public String getPunishCompany() {
        return punishCompany;
    }

    public void setPunishCompany(String punishCompany) {
        this.punishCompany = punishCompany;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateUserPic() {
        return createUserPic;
    }

    public void setCreateUserPic(String createUserPic) {
        this.createUserPic = createUserPic;
    }
}
