/*
 * Formats millisecond time stamps with SimpleDateFormat in the default time zone and Locale.CHINA,
 * and counts whole days between two parsed times. Each call builds its own formatter, so calls on
 * different threads share none, since SimpleDateFormat is not thread-safe.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond time stamps to text, and the days between two dates.
 */
public class TimeUtils {
    public static String stampToDateCommon(long stamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(stamp));
    }

    public static String stampToDate(long stamp) {
        return stampToDateCommon(stamp, "yyyy-MM-dd");
    }

    public static String stampToDate(String stamp) {
        // The text must be a decimal millisecond count, or parseLong throws NumberFormatException.
        return stampToDate(Long.parseLong(stamp));
    }

    public static String stampToDateMDHS(long stamp) {
        return stampToDateCommon(stamp, "MM-dd HH:mm");
    }

    public static String stampToDateYMDHMS(long stamp) {
        return stampToDateCommon(stamp, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getTodayDate(String pattern) {
        return getTime(new Date(), pattern);
    }

    /** The whole days from start to end, both "yyyy-MM-dd HH:mm:ss". */
    public static String getDay2(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long millis = format.parse(end).getTime() - format.parse(start).getTime();
            // Division truncates toward zero: 36 hours is 129600000 ms, giving "1天", and an end 36
            // hours before the start gives "-1天".
            return String.valueOf(millis / (24L * 60 * 60 * 1000)) + "天";
        } catch (ParseException e) {
            // If either string fails to match the pattern, the result is "".
            return "";
        }
    }
}
