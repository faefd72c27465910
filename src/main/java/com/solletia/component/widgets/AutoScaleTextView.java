/*
 * Keeps text on one line by shrinking the font until the text fits the width. The text size from
 * the layout attributes is saved once as the maximum. Each size change or text change searches
 * down from that maximum, so shorter text can grow back to it.
 */
package com.solletia.component.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 单行放不下时自动缩小字号的 TextView（最小为原字号的一半）
 */
public class AutoScaleTextView extends AppCompatTextView {

    private float mMaxTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured before any refit runs; every later search starts from this value.
        mMaxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refitText(getText().toString(), w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    private void refitText(String text, int width) {
        if (width <= 0 || mMaxTextSize <= 0) {
            return;
        }
        // Example: with a 40 px maximum, the loop tries 40, 39 and so on, and stops at the first
        // size whose measured width fits or at 20 px. At 20 px the text may still overflow.
        int available = width - getPaddingLeft() - getPaddingRight();
        // Works on a copy of the paint so that the trial sizes do not touch the view's own paint.
        Paint paint = new Paint(getPaint());
        float size = mMaxTextSize;
        float min = mMaxTextSize / 2;
        paint.setTextSize(size);
        while (size > min && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Set in pixels because getTextSize returns pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
