/*
 * Shows a date picker dialog on a FragmentActivity and passes the chosen time to the listener as a
 * Date. The selectable range is centered on the current time and runs ten years either way.
 */
package com.solletia.timepickerview;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.solletia.componentservice.pickerview.TimePickerDialog;
import com.solletia.componentservice.pickerview.data.Type;
import com.solletia.componentservice.service.TimePickerService;

import java.util.Date;

/**
 * 时间选择：弹出日期选择框，确定后回调所选日期（可选范围为前后十年）
 */
public class TimePickerServiceImpl implements TimePickerService {
    /**
     * 10*365*24*3600 = 315,360,000 still fits in an int, and the trailing 1000L makes the final
     * product a long: 315,360,000,000 ms, with leap days ignored.
     */
    private static final long TEN_YEARS = 10 * 365 * 24 * 3600 * 1000L;

    @Override
    public void showTimePicker(Activity activity, String type, OnTimeSelectListener listener) {
        // Any other Activity returns silently and the listener is never called.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        long now = System.currentTimeMillis();
        new TimePickerDialog.Builder()
                .setYearText("年").setMonthText("月").setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(now - TEN_YEARS)
                .setMaxMillseconds(now + TEN_YEARS)
                .setCurrentMillseconds(now)
                .setType(Type.valueOf(type))
                .setCallBack((dialog, millseconds) -> listener.onTimeSelect(new Date(millseconds)))
                .build()
                .show(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }
}
