/*
 * Turns an AutoCompleteTextView into a pick-only dropdown. Typing is disabled, the filter
 * threshold is ignored, and both gaining focus and lifting a touch filter with an empty string and
 * open the full list.
 */
package com.selnerel.yingbasha.component.smalltool;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * 下拉选择框：不能输入，点击弹出全部选项，选中后显示在框内
 */
public class BetterSpinner extends AutoCompleteTextView {

    public BetterSpinner(Context context) {
        this(context, null);
    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null key listener blocks keyboard input, so the text can only come from a dropdown
        // choice or from code.
        setKeyListener(null);
        setCursorVisible(false);
        setThreshold(0);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && getAdapter() != null) {
            // Filtering with "" matches every adapter entry, so the whole list appears instead of
            // only matches for the current text.
            performFiltering("", 0);
            showDropDown();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getAdapter() != null) {
            performFiltering("", 0);
            showDropDown();
        }
        // Super still handles the touch so the normal focus and click behaviour stays.
        return super.onTouchEvent(event);
    }
}
