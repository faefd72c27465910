/*
 * Callback given a WheelView and the index of the clicked item.
 */
package com.selnerel.yingbasha.widget.wheel;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
