/*
 * Groups a title, an int icon value and a message count into one mutable object. The constructor
 * sets all three, and the setters replace any of them later.
 */
package com.elnetra.work.data;

public class HomePageData {
    private String title;
    private int icon;
    private int messageCount;

    /**
     * Values are stored exactly as passed, so a null title or a negative count comes back
     * unchanged from the getters.
     */
    public HomePageData(String title, int icon, int messageCount) {
        this.title = title;
        this.icon = icon;
        this.messageCount = messageCount;
    }

    public int getIcon() {
        return icon;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
