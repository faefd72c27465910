/*
 * Callback pair notified when a WheelView starts and finishes scrolling.
 */
package com.selnerel.yingbasha.widget.wheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
