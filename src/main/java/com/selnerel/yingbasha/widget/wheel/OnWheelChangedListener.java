/*
 * Callback given a WheelView with its old and new int values.
 */
package com.selnerel.yingbasha.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
