/*
 * An edit text that shows a clear icon at its right edge only while it has focus and holds text,
 * and clears the text when that icon is tapped. The icon is the right compound drawable from the
 * layout, stored once in the constructor. A text watcher and the focus callback both call
 * updateClearIcon, which puts the icon back or removes it and leaves the other three drawables as
 * they are. Without a right drawable in the layout, the view acts as a plain edit text.
 */
package com.solletia.component.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示清除图标（取 drawableRight），点击清空
 */
public class DelContentEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public DelContentEditText(Context context) {
        this(context, null);
    }

    public DelContentEditText(Context context, AttributeSet attrs) {
        // Passes the platform edit text style so that the view keeps the usual edit text look when
        // no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DelContentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable != null) {
            // Bounds must be set because setCompoundDrawables draws each drawable with the bounds
            // it already has.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at construction, so an icon from the layout stays hidden until the view has
        // both focus and text.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Reads the current drawables first so that the left, top and bottom ones survive each
        // toggle.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit range spans the right drawable area, between the total right padding and the
            // plain right padding. Example: width 300, padding 10, a 24 px icon and no drawable
            // padding give x from 266 to 290.
            int start = getWidth() - getTotalPaddingRight();
            if (event.getX() > start && event.getX() < getWidth() - getPaddingRight()) {
                // Clearing the text fires the watcher, which hides the icon again, and the event
                // is consumed.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
