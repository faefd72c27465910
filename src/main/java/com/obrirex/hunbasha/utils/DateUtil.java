/*
 * Converts between Date objects, epoch-millisecond values and formatted strings through
 * SimpleDateFormat, reached through a lazily created shared instance or through static helpers.
 * Null or empty input and parse failures fall back to the current time instead of throwing, except
 * where noted.
 */
package com.obrirex.hunbasha.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private static final String DATA_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSS";
    private static DateUtil instance;

    private DateUtil() {
    }

    public static DateUtil getInstance() {
        if (instance == null) {
            instance = new DateUtil();
        }
        return instance;
    }

    public String getDateForString(Date date, String format) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        return format1.format(date);
    }

    public long getLongForDateString(String s, String format) {
        Date date;
        // An empty or null string yields the current time in milliseconds, and so does text that
        // does not match the pattern.
        if (s == null || "".equals(s)) {
            date = new Date();
        } else {
            SimpleDateFormat format1 = new SimpleDateFormat(format);
            try {
                date = format1.parse(s);
            } catch (ParseException e) {
                date = new Date();
            }
        }
        return date.getTime();
    }

    /**
     * 根据字符创转时间
     */
    public Date getDateForString(String s, String format){
        Date date;
        if (s == null || "".equals(s)) {
            date = new Date();
        } else {
            SimpleDateFormat format1 = new SimpleDateFormat(format);
            try {
                date = format1.parse(s);
            } catch (ParseException e) {
                date = new Date();
            }
        }
        return date;

    }

    /**
     * 根据时间戳转时间
     */
    public Date getDateForLong(long lon) {
        Date date;
        try {
            date = new Date(lon);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    public static int getDays(Date startDate, Date endDate){
        // Subtracts milliseconds and divides by 86,400,000, truncating toward zero: a 36-hour gap
        // gives 1, and an end before the start gives a negative count.
        return (int)((endDate.getTime() - startDate.getTime())/ (1000*60*60*24));

    }
    public static void main(String[] args) {
        long l = getInstance().getLongForDateString("2016-09-27 08:12:33", "yyyy-MM-dd HH:mm:ss");
        System.out.println(l);
    }


    public static String getTime(String time) {

        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Empty input formats the current time with the same pattern.
        if(TextUtils.isEmpty(time)){
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        }

        // The value is taken as seconds since the epoch, so "1000" becomes 1,000,000 milliseconds
        // before formatting.
        long parseLong = ParseUtil.parseLong(time);

        return format.format(new Date(parseLong*1000));
    }


    public static String getStringForLong(Long date, String format){
        String s=null;
        try {
            SimpleDateFormat format1 = new SimpleDateFormat(format);
             // Any failure, such as an invalid pattern or a null date, leaves s null, so the
             // caller gets null.
             s = format1.format(date);
        }catch (Exception e){

        }

        return s;
    }

}
