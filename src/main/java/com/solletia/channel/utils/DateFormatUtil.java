/*
 * Two independent static time helpers: date2Mill parses a date string into whole seconds since the
 * epoch, trying three patterns in turn, and showTime4 splits a millisecond duration into
 * zero-padded day, hour, minute and second strings. They share no state.
 */
package com.solletia.channel.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {
    public static long date2Mill(String date){
        // New formatter instances on every call mean concurrent callers never share a
        // SimpleDateFormat, which is not thread-safe; all three parse in the default time zone.
        DateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat sdf2 =new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        DateFormat sdf3 =new SimpleDateFormat("yyyy-MM-dd");
        Date mDate;
        long time;
        // Tries dash-separated date and time, then slash-separated, then date only (read as local
        // midnight); if all three fail it returns 0 instead of throwing, and only the first
        // failure prints a stack trace.
        try {
            mDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                mDate = sdf2.parse(date);
            } catch (Exception e2){
                try {
                    mDate = sdf3.parse(date);
                } catch (Exception e3){
                    return 0;
                }
            }
        }
        // Integer division drops the milliseconds, so the result is seconds, not milliseconds.
        time= mDate.getTime()/1000;

        return time;
    }
    /**
     *将毫秒时长拆分为天、时、分、秒，返回各两位补0的字符串数组
     * */

    public static String[] showTime4(long Time){
        long second=1000;
        // Despite the names, Ehour is milliseconds per day, Eminute per hour and esecond per
        // minute; the cast keeps the products in long arithmetic.
        long Ehour=(long)24*60*60*1000;
        long Eminute=(long)60*60*1000;
        long esecond=(long)60*1000;

        // Each unit comes from what remains after the larger ones: 90061000 ms gives 1 day, 1
        // hour, 1 minute and 1 second.
        long day=Time/(Ehour);
        long hour=(Time-day*Ehour)/Eminute;
        long minute=(Time-day*Ehour-hour*Eminute)/esecond;
        long timesecond=(Time-day*Ehour-hour*Eminute-minute*esecond)/second;
        //处理时分秒 数据如果小于10，前面补0
        String mday;
        if(day>=10L){
            mday=day+"";
        }else if(day!=0){
            mday="0"+day;
        }else{
            mday="00";
        }

        String mhour;
        if(hour>=10L){
            mhour=hour+"";
        }else if(hour!=0){
            mhour="0"+hour;
        }else{
            mhour="00";
        }

        String mmin;
        if(minute>=10L){
            mmin=minute+"";
        }else if(minute!=0){
            mmin="0"+minute;
        }else{
            mmin="00";
        }

        String msecond;
        if(timesecond>=10L){
            msecond=timesecond+"";
        }else if(timesecond!=0){
            msecond="0"+timesecond;
        }else{
            msecond="00";
        }

        // Order is day, hour, minute, second, so the example above returns "01","01","01","01";
        // days are not capped and may exceed two digits.
        String  sb1[]=new String[]{mday,mhour,mmin,msecond};

        return sb1;

    }
}
