// Stand-in for com.ldf.calendar.Utils of the ldf CalendarView library (not on Maven Central).
package com.ldf.calendar;

import java.util.HashMap;

public final class Utils {
    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    /** 标记数据：键为 CalendarDate.toString()（y-m-d） */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data;
    }

    /** 某年某月的天数，month 从 1 开始 */
    public static int getMonthDays(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** 该月 1 号是星期几：0 为星期日 */
    public static int getFirstDayWeekPosition(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }
}
