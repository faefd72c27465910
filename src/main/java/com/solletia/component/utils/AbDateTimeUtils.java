/*
 * Date and time helpers that use Locale.CHINA patterns. Timestamps pass through toMillis, which
 * treats small values as seconds, so both second and millisecond inputs work. getSpecialTime
 * builds relative labels from elapsed milliseconds under an hour and from the calendar-day gap
 * beyond that.
 */
package com.solletia.component.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class AbDateTimeUtils {

    /**
     * 小于此值的时间戳按秒处理（服务端多以秒返回，本地选择器以毫秒返回）
     */
    private static final long SECONDS_LIMIT = 100000000000L;

    private static long toMillis(long time) {
        // For example, 1500000000 is below the limit and becomes 1500000000000 ms, while
        // 1500000000000 is kept as is. Math.abs makes negative second values scale too.
        return Math.abs(time) < SECONDS_LIMIT ? time * 1000 : time;
    }

    public static String getStringByFormat(long time, String format) {
        // A new SimpleDateFormat is built on each call because that class is not thread-safe to
        // share.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(toMillis(time)));
    }

    public static String getStringByFormat(Long time, String format) {
        // A null Long becomes 0, which formats as the epoch in the default time zone.
        return getStringByFormat(time == null ? 0 : time.longValue(), format);
    }

    public static String getStringByFormat(String time, String format) {
        return getStringByFormat(AbStringUtils.toLong(time), format);
    }

    /**
     * 按格式解析日期
     */
    public static Date getDate(String date, String format) throws ParseException {
        if (date == null) {
            // A null date is turned into ParseException at offset 0, so callers handle a single
            // exception type.
            throw new ParseException("date is null", 0);
        }
        // parse(String) needs only the start of the text to match the pattern, and ignores any
        // trailing characters.
        return new SimpleDateFormat(format, Locale.CHINA).parse(date);
    }

    /**
     * 按默认格式 yyyy-MM-dd HH:mm 解析日期
     */
    public static Date getDate(String date) throws ParseException {
        return getDate(date, "yyyy-MM-dd HH:mm");
    }

    public static long getDateToLong(Date date) {
        return date == null ? 0 : date.getTime();
    }

    public static Date getDateByLongTime(long time) {
        return new Date(toMillis(time));
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static long getCurrentDateToLong() {
        return System.currentTimeMillis();
    }

    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 两个日期相差的天数（按自然日，end - start）
     */
    public static int getGapDay(Date start, Date end) {
        // Neither date may be null, because setTime reads the date directly.
        Calendar s = getCalendar(start);
        Calendar e = getCalendar(end);
        clearTime(s);
        clearTime(e);
        // Both times are cut to midnight before subtracting, then the difference is divided and
        // truncated. For example, 23:50 on one day to 00:10 the next gives 1. An end before the
        // start gives a negative result.
        return (int) ((e.getTimeInMillis() - s.getTimeInMillis()) / (24 * 3600 * 1000L));
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 友好时间：刚刚、x分钟前、x小时前、昨天、x天前，更早显示日期
     */
    public static String getSpecialTime(Date date) {
        if (date == null) {
            return "";
        }
        // A future date gives a negative diff, which is below one minute, so it shows "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 3600 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        // Past one hour, the calendar day decides the label. For example, 09:00 seen at 14:30
        // gives "5小时前", while 23:00 seen at 01:00 the next day gives "昨天".
        int gapDay = getGapDay(date, new Date());
        if (gapDay == 0) {
            return diff / (3600 * 1000L) + "小时前";
        }
        if (gapDay == 1) {
            return "昨天";
        }
        // Gaps of 2 to 6 days show a count, and 7 or more show the date.
        if (gapDay < 7) {
            return gapDay + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
