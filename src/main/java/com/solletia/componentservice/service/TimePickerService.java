/*
 * Contract for showing a time picker on an activity and delivering the chosen date through a
 * callback.
 */
package com.solletia.componentservice.service;

import android.app.Activity;

import java.util.Date;

/**
 * 时间选择服务，由时间选择模块注册
 */
public interface TimePickerService {

    /**
     * 弹出时间选择
     *
     * @param type 选择的精度，如 "YEAR_MONTH_DAY"
     */
    void showTimePicker(Activity activity, String type, OnTimeSelectListener listener);

    /**
     * Receives the date the user picked.
     */
    interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
