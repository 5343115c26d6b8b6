package com.evlavo.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing between the patterns that answers and screens use, and the date
 * rules built on them (birthday from an ID number, once-a-day tips).
 */
public class DateUtils {
    /** Pattern of {@link #timeFormat(long, String)} when none is given: "MM-dd  HH:mm". */
    public static final String DEFAULT_PATTERN = "MM-dd  HH:mm";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Date parse(String value, String pattern) {
        if (StrUtils.isEmpty(value) || StrUtils.isEmpty(pattern)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        sdf.setLenient(false);
        try {
            return sdf.parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Re-formats value from the pattern from to the pattern to ("20240105", "yyyyMMdd",
     * "yyyy-MM-dd" gives "2024-01-05"); a value that doesn't parse is returned as it is.
     */
    public static String timeFormat(String value, String from, String to) {
        Date d = parse(value, from);
        if (d == null || StrUtils.isEmpty(to)) {
            return value;
        }
        return new SimpleDateFormat(to, Locale.CHINA).format(d);
    }

    /** Same as {@link #timeFormat(String, String, String)}. */
    public static String dateFormat(String value, String from, String to) {
        return timeFormat(value, from, to);
    }

    /** Formats a time in milliseconds; a null pattern uses {@link #DEFAULT_PATTERN}. */
    public static String timeFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String timeFormat(Long millis, String pattern) {
        return millis == null ? "" : timeFormat(millis.longValue(), pattern);
    }

    /** The time in milliseconds of value in the pattern, or 0 when it doesn't parse. */
    public static long getTimeFormatLong(String value, String pattern) {
        Date d = parse(value, pattern);
        return d == null ? 0 : d.getTime();
    }

    /** Today as "yyyy-MM-dd". */
    public static String getDate() {
        return timeFormat(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** The weekday of a "yyyy-M-d" date in brackets, e.g. "(周五)", or "" when it doesn't parse. */
    public static String getWeek(String date) {
        Date d = parse(date, "yyyy-M-d");
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return "(" + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1] + ")";
    }

    /** True if two times in milliseconds (as text) fall on the same calendar day. */
    public static boolean isSameDay(String millis1, String millis2) {
        try {
            return timeFormat(Long.parseLong(millis1), "yyyyMMdd").equals(timeFormat(Long.parseLong(millis2), "yyyyMMdd"));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A tip closed at closeMillis shows again from the next day on: true when it was never closed
     * (0) or closed on another day than today.
     */
    public static boolean shouldShowTip(long closeMillis) {
        if (closeMillis <= 0) {
            return true;
        }
        return !timeFormat(closeMillis, "yyyyMMdd").equals(timeFormat(System.currentTimeMillis(), "yyyyMMdd"));
    }

    /** The "MMdd" birthday of an 18-digit (or old 15-digit) ID number, or null. */
    private static String birthdayMMdd(String idNo) {
        if (idNo == null) {
            return null;
        }
        String id = idNo.trim();
        if (id.length() == 18) {
            return id.substring(10, 14);
        }
        if (id.length() == 15) {
            return id.substring(8, 12);
        }
        return null;
    }

    /** The birthday of an ID number as "M月d日", or "" when it has none. */
    public static String getBirthdayStr(String idNo) {
        String mmdd = birthdayMMdd(idNo);
        if (mmdd == null || !mmdd.matches("\\d{4}")) {
            return "";
        }
        return Integer.parseInt(mmdd.substring(0, 2)) + "月" + Integer.parseInt(mmdd.substring(2)) + "日";
    }

    /**
     * True if today is the birthday of the ID number's holder. Today is the server time
     * sysTime ("yyyy-MM-dd HH:mm:ss") when given, else the device's time.
     */
    public static boolean checkBirthdayByIdNum(String idNo, String sysTime) {
        String mmdd = birthdayMMdd(idNo);
        if (mmdd == null) {
            return false;
        }
        Date now = StrUtils.isEmpty(sysTime) ? null : parse(sysTime, "yyyy-MM-dd HH:mm:ss");
        String today = new SimpleDateFormat("MMdd", Locale.CHINA).format(now == null ? new Date() : now);
        return mmdd.equals(today);
    }
}
