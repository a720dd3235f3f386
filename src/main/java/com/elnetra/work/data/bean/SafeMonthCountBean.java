/*
 * Holds a finished count and an unfinished count for one day string. Both counts start at 0, and
 * nothing here checks that they are non-negative or adds them up.
 */
package com.elnetra.work.data.bean;

public final class SafeMonthCountBean {
    private String day;
    private int finishedCount;
    private int unFinishedCount;

    public final String getDay() {
        return this.day;
    }

    public final int getFinishedCount() {
        return this.finishedCount;
    }

    public final int getUnFinishedCount() {
        return this.unFinishedCount;
    }

    public final void setDay(String day) {
        this.day = day;
    }

    public final void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public final void setUnFinishedCount(int unFinishedCount) {
        this.unFinishedCount = unFinishedCount;
    }
}
