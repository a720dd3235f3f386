/*
 * Holds one reply as text fields, an int status and a boolean flag, with plain accessors.
 */
package com.elnetra.work.data;

public class QualityReplyEntity {

    private String content;
    /**
     * Under bean naming, the accessors isAt and setAt expose this field as a property called at,
     * not isAt.
     */
    private boolean isAt;
    private String replyTime;
    private int status;
    /**
     * statusContent is stored apart from status, and nothing here derives one from the other.
     */
    private String statusContent;
    private String title;

    public String getContent() {
        return content;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusContent() {
        return statusContent;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAt() {
        return isAt;
    }

    public void setAt(boolean at) {
        isAt = at;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
