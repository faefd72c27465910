package com.solletia.componentservice.utils;

import com.solletia.componentservice.vo.DateCompareVo;

import java.util.Calendar;
import java.util.Date;

public class DateCompareUtils {

    /**
     * 精确计算两个日期的年，月，日差值
     */
    public static DateCompareVo dateComparePrecise(Date fromDate,Date toDate){

        // Both dates are read in the default time zone and locale, so a change of zone can move
        // the day fields.
        Calendar from = Calendar.getInstance();
        from.setTime(fromDate);
        Calendar to = Calendar.getInstance();
        to.setTime(toDate);
        int fromYear = from.get(Calendar.YEAR);
        int fromMonth = from.get(Calendar.MONTH);
        int fromDay = from.get(Calendar.DAY_OF_MONTH);
        int toYear = to.get(Calendar.YEAR);
        int toMonth = to.get(Calendar.MONTH);
        int toDay = to.get(Calendar.DAY_OF_MONTH);

        DateCompareVo vo = new DateCompareVo();
        // Each field is subtracted, borrowing days from the length of the start month and months
        // from the year: Jan 31 to Feb 1 gives month 0, day 1.
        int day = toDay - fromDay;
        int month = toMonth - fromMonth;
        int year = toYear - fromYear;
        if (day < 0) {
            day += from.getActualMaximum(Calendar.DAY_OF_MONTH);
            month--;
        }
        if (month < 0) {
            month += 12;
            year--;
        }
        vo.setDay(day);
        vo.setMonth(month);
        vo.setYear(year);
        return vo;

    }
}
