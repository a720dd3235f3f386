/*
 * Turns server time text into epoch milliseconds and milliseconds into display strings. toMillis
 * is the single parser, and every text formatter goes through formatText, which falls back to the
 * raw text when parsing fails. The millisecond formatters share one private format that uses the
 * China locale and the device's default time zone. The many same-shaped public names are aliases
 * of these.
 */
package com.elnetra.work.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析。服务端的时间文本可以是毫秒数、/Date(毫秒)/、yyyy-MM-ddTHH:mm:ss、
 * yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 或 yyyy/MM/dd HH:mm:ss；解析不了的文本原样显示。
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Order matters, because the first pattern that parses wins and DateFormat.parse accepts
     * leftover text after a match. Longer forms therefore come first; otherwise "2020-01-02 10:00"
     * would match yyyy-MM-dd and lose its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", DATE_TIME, TIME, DATE, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    private static String format(long millis, String pattern) {
        // A fresh formatter per call lets these static methods run on several threads, since
        // SimpleDateFormat keeps mutable state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 解析不了时返回 -1。
     */
    public static long toMillis(String text) {
        if (text == null) {
            return -1;
        }
        String s = text.trim();
        if (s.startsWith("/Date(")) {
            // For "/Date(1500000000000+0800)/" this keeps "1500000000000+0800", and the next step
            // cuts it at the zone sign to "1500000000000". The offset is dropped, not applied. The
            // sign search starts at index 1, so a leading minus of a negative number survives.
            s = s.substring(6, s.indexOf(')') < 0 ? s.length() : s.indexOf(')'));
            int zone = Math.max(s.indexOf('+', 1), s.indexOf('-', 1));
            if (zone > 0) {
                s = s.substring(0, zone);
            }
        }
        // Nine or more digits count as raw milliseconds. Shorter digit runs fall through to the
        // patterns and end as -1. A digit run too long for a long makes parseLong throw
        // NumberFormatException to the caller.
        if (s.matches("-?\\d{9,}")) {
            return Long.parseLong(s);
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            try {
                // Text longer than 19 characters, such as "2020-05-06T07:08:09.123", is cut to its
                // first 19 before the patterns that end in seconds, which drops fractions or a
                // zone suffix. The other patterns get the whole text.
                return format.parse(s.length() > 19 && pattern.endsWith("ss") ? s.substring(0, 19) : s).getTime();
            } catch (ParseException e) {
                // 试下一个格式
            }
        }
        return -1;
    }

    public static long toTimestamp(String text) {
        return toMillis(text);
    }

    public static long parseToMillis(String text) {
        return toMillis(text);
    }

    public static Long parseDate(String text) {
        long millis = toMillis(text);
        // Any negative result counts as a failure here. That includes real times before 1970,
        // which come back as null.
        return millis < 0 ? null : millis;
    }

    private static String formatText(String text, String pattern) {
        long millis = toMillis(text);
        // Unparseable text is shown as given, and null as an empty string. As in parseDate, times
        // before 1970 count as unparseable and are shown raw.
        return millis < 0 ? (text == null ? "" : text) : format(millis, pattern);
    }

    public static String formatDate(long millis) {
        return format(millis, DATE);
    }

    public static String formatDate(Long millis) {
        return millis == null ? "" : formatDate(millis.longValue());
    }

    public static String formatDate(String text) {
        return formatText(text, DATE);
    }

    public static String format(String text) {
        return formatDate(text);
    }

    public static String formatYDate(long millis) {
        return formatDate(millis);
    }

    public static String formatTime(long millis) {
        return format(millis, TIME);
    }

    public static String formatTime(String text) {
        return formatText(text, TIME);
    }

    public static String formatDateTime(long millis) {
        return format(millis, DATE_TIME);
    }

    public static String formatDateTime(String text) {
        return formatText(text, DATE_TIME);
    }

    public static String formatMillis(long millis) {
        return formatDateTime(millis);
    }

    public static String getCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 把日期移动 offset 天。
     */
    public static Date offsetDate(Date date, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries across month and year ends, so 31 January plus 1 gives 1 February.
        // A negative offset moves the date back.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime();
    }

    /**
     * 把时间移动 offset 毫秒。
     */
    public static Date addTimeOffset(Date date, int offset) {
        // This is plain millisecond arithmetic. The int offset limits the shift to about 24.8 days
        // in either direction.
        return new Date(date.getTime() + offset);
    }
}
