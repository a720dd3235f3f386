/*
 * Serializable element of RewardPunishDetailEntity.sendBackList: one record with a user's int id,
 * name, picture and sign, plus content and addtime text. All fields are private behind plain
 * accessors, and each text field stays null until its setter runs.
 */
package com.elnetra.work.data;

import java.io.Serializable;
import java.util.List;

public class PunishGoBackEntity implements Serializable {
    private int id;
    private String name;
    private String picture;
    private String sign;
    private String content;
    private String addtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
