/*
 * Holds two int values, check and reply, each starting at zero; nothing here limits their range.
 */
package com.elnetra.work.data.bean;

public final class SafeCheckEntryBtnBean {
    private int check;
    private int reply;

    public final int getCheck() {
        return this.check;
    }

    public final int getReply() {
        return this.reply;
    }

    public final void setCheck(int check) {
        this.check = check;
    }

    public final void setReply(int reply) {
        this.reply = reply;
    }
}
