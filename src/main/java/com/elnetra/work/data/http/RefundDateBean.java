/*
 * Holds one year and month as ints. Both read 0 until set, and nothing here checks the range, so a
 * month of 0 or 13 is stored as given.
 */
package com.elnetra.work.data.http;

/**
 * 报销日期列表（reimbManage/getReimbDateList）的一项：有报销单的年和月。
 */
public final class RefundDateBean {
    private int year;
    private int month;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
