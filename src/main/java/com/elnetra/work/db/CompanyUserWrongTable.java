package com.elnetra.work.db;

/**
 * A user's violation in the company database (`work_u_wrong`): wrong_userid, wrong_detail,
 * wrong_time and wrong_byid are userId, content, time and byId here.
 */
public class CompanyUserWrongTable {
    private int id;
    private int userId;
    private String content;
    private String time;
    private int byId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getById() {
        return byId;
    }

    public void setById(int byId) {
        this.byId = byId;
    }
}
