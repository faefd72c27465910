/*
 * Bottom dialog with three NumberPickers for year, month and day, bounded by a start and an end
 * date parsed from "yyyy-MM-dd HH:mm" strings. The constructor parses both bounds, builds the
 * dialog and sets the first ranges. Each change to the year or month runs updateRange again, so
 * the month and day limits follow the chosen year and month. Confirm hands the chosen date to the
 * ResultHandler as "yyyy-MM-dd" and closes; show only displays the dialog already built.
 */
package com.selnerel.yingbasha.widget.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.widget.timeselector.Utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择器：在开始与结束时间（yyyy-MM-dd HH:mm）之间选年月日，确定后回调 “yyyy-MM-dd”
 */
public class TimeSelector {

    public enum MODE {
        YMD
    }

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private Context context;
    private ResultHandler handler;
    /**
     * Both bounds keep their hour and minute, but only year, month and day are compared below.
     */
    private Calendar start = Calendar.getInstance();
    private Calendar end = Calendar.getInstance();
    private Dialog dialog;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
        // An end before the start is set equal to the start, so the range always holds at least
        // one day.
        if (end.before(start)) {
            end.setTime(start.getTime());
        }
        initDialog();
    }

    /**
     * Unparseable or null input is caught and falls back to the current moment, so a bad bound
     * becomes today.
     */
    private static Date parse(String s) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(s);
        } catch (Exception e) {
            return new Date();
        }
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.time_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.time_selector_layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the dialog to the full screen width as cached by ScreenUtil.
        lp.width = ScreenUtil.getInstance(context).getScreenWidth();
        window.setAttributes(lp);

        yearPicker = (NumberPicker) dialog.findViewById(R.id.ts_year);
        monthPicker = (NumberPicker) dialog.findViewById(R.id.ts_month);
        dayPicker = (NumberPicker) dialog.findViewById(R.id.ts_day);
        // The year range comes straight from the bounds. Starting on the start year makes the
        // start's month and day lower limits apply at first.
        yearPicker.setMinValue(start.get(Calendar.YEAR));
        yearPicker.setMaxValue(end.get(Calendar.YEAR));
        yearPicker.setValue(start.get(Calendar.YEAR));
        monthPicker.setValue(1);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRange();
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        // The first month range begins at the start month; updateRange below lowers the top when
        // start and end share a year.
        monthPicker.setMinValue(start.get(Calendar.MONTH) + 1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(start.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        // The day maximum of 31 is provisional; updateRange replaces it with the real length of
        // the month.
        dayPicker.setValue(start.get(Calendar.DAY_OF_MONTH));
        updateRange();

        dialog.findViewById(R.id.ts_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ts_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(getSelected());
                dialog.dismiss();
            }
        });
    }

    /**
     * 按所选年月限制月份与日期的范围
     */
    private void updateRange() {
        int year = yearPicker.getValue();
        // Calendar months are 0-based and the pickers 1-based, hence the +1.
        int minMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        monthPicker.setMinValue(minMonth);
        monthPicker.setMaxValue(maxMonth);
        // Read after the new limits are set, because NumberPicker moves an out-of-range value
        // inside them.
        int month = monthPicker.getValue();
        Calendar c = Calendar.getInstance();
        // Day 1 of the chosen month, used only to ask how many days that month has.
        c.set(year, month - 1, 1);
        int minDay = (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1)
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
        // Example: with an end of 2024-02-20, year 2024 and month 2 give a maximum of 20, while
        // year 2023 and month 2 give the month length, 28.
        int maxDay = (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1)
                ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMinValue(minDay);
        dayPicker.setMaxValue(maxDay);
    }

    private String getSelected() {
        // Zero-padded: year 2024, month 3 and day 7 give "2024-03-07".
        return String.format(Locale.CHINA, "%04d-%02d-%02d",
                yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    /**
     * 只支持年月日
     */
    public void setMode(MODE mode) {
    }

    public void setIsLoop(boolean isLoop) {
        // Turns wrap-around on or off for all three wheels; the pickers already exist because the
        // constructor builds the dialog.
        yearPicker.setWrapSelectorWheel(isLoop);
        monthPicker.setWrapSelectorWheel(isLoop);
        dayPicker.setWrapSelectorWheel(isLoop);
    }

    public void show() {
        dialog.show();
    }
}
