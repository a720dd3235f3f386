/*
 * Plain mutable holder pairing an int count with a day string; count starts at 0 and day at null,
 * and neither setter checks its input.
 */
package com.elnetra.work.model;

/**
 * 事件统计数据模型
 */
public class EventCountData {
    private int count;
    private String day;

    public int getCount() {
        return count;
    }

    public String getDay() {
        return day;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
