/*
 * Formats epoch milliseconds as text through a SimpleDateFormat the caller passes in, and offers a
 * shared year-month-day pattern.
 */
package com.selnerel.yingbasha.component.mine.mineitem.TrialCenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * For example, 86400000 ms with DATE_FORMAT_DATE gives "1970-01-02" when the default time zone
     * is UTC.
     */
    public static String getTimeString(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }
}
