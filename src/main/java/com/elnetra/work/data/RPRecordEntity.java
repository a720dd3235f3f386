/*
 * Serializable record with a user's int id, name and picture, signatureImg, signTime and
 * replyContent text, an int state and two flags, edit and at. All fields are private behind plain
 * accessors; the strings start null and the flags false until set.
 */
package com.elnetra.work.data;

import java.io.Serializable;
import java.util.List;

public class RPRecordEntity implements Serializable {
    private int userID;
    private String userName;
    private String userPic;
    private String signatureImg;
    private String signTime;
    private String replyContent;
    /**
     * An int with no named values in this class; a record reports 0 before setState is called.
     */
    private int state;
    /**
     * edit and at use is-getters, so bean-style readers see them as the properties edit and at.
     */
    private boolean edit;
    private boolean at;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getSignatureImg() {
        return signatureImg;
    }

    public void setSignatureImg(String signatureImg) {
        this.signatureImg = signatureImg;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isAt() {
        return at;
    }

    public void setAt(boolean at) {
        this.at = at;
    }
}
