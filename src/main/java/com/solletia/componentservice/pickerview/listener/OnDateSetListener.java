/*
 * Callback interface that receives the dialog that was confirmed and the chosen time in
 * milliseconds.
 */
package com.solletia.componentservice.pickerview.listener;

import com.solletia.componentservice.pickerview.TimePickerDialog;

/**
 * 点击确定后回调选中的时间
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
