/*
 * Audit record with the reviewer's int id and name, a time, an int status and a back reason, plus
 * two flags, select and at, that start false. It is not Serializable, and every field sits behind
 * plain accessors.
 */
package com.elnetra.work.data;

/**
 * 详情中的一条审核记录（auditlist）：审核人、时间、状态（1 为通过）与退回理由。
 */
public class QualityDetailCheckEntity {

    private int userId;
    private String userName;
    private String time;
    /**
     * An int, so a record whose status was never set reports 0.
     */
    private int status;
    private String backreason;
    private boolean select;
    private boolean at;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBackreason() {
        return backreason;
    }

    public void setBackreason(String backreason) {
        this.backreason = backreason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAt() {
        return at;
    }

    public void setAt(boolean at) {
        this.at = at;
    }
}
