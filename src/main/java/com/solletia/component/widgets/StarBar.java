/*
 * Draws five stars as paths and fills each star from the left in proportion to the score, so
 * fractional scores show part-filled stars. The score always goes through setStarMark, whether set
 * in code or by touch. setStarMark rounds up in integer mode, clamps to 0..5, redraws and reports
 * to the listener. Measuring makes the bar one star high and spreads the stars across the width.
 */
package com.solletia.component.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 评分星星条：5 颗星，分数 0～5，可设为只显示整数分、可触摸打分
 */
public class StarBar extends View {

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private static final int STAR_COUNT = 5;

    /**
     * The score from 0 to 5, where each whole unit is one star.
     */
    private float mStarMark;
    private boolean mIntegerMark;
    private boolean mTouchable = true;
    private OnStarChangeListener mOnStarChangeListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Fill color for the scored part; mEmptyColor is drawn under every star as its background.
     */
    private int mStarColor = 0xFFFFB400;
    private int mEmptyColor = 0xFFE1E1E1;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        mOnStarChangeListener = onStarChangeListener;
    }

    /**
     * 设置分数（0～5），整数模式下向上取整
     */
    public void setStarMark(float mark) {
        // Example: 3.2 becomes 4 in integer mode, and out-of-range values such as -1 or 7 are
        // clamped to 0 and 5.
        float value = mIntegerMark ? (float) Math.ceil(mark) : mark;
        mStarMark = Math.max(0, Math.min(STAR_COUNT, value));
        invalidate();
        // Fires on every call, whether or not the value changed, and touch moves call this method
        // repeatedly.
        if (mOnStarChangeListener != null) {
            mOnStarChangeListener.onStarChange(mStarMark);
        }
    }

    public float getStarMark() {
        return mStarMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 16 dp, used when the parent does not fix it.
        int defaultSize = (int) (16 * getResources().getDisplayMetrics().density);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // The default width is five height-sized squares with gaps of 30% of the height. At 32 px
        // high that is 160 + 9 * 4 = 196 px.
        int width = resolveSize(height * STAR_COUNT + (int) (height * 0.3f) * (STAR_COUNT - 1), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight();
        if (size <= 0) {
            return;
        }
        // The step puts the first star at the left edge and the last star flush with the right
        // edge, whatever the measured width.
        float step = STAR_COUNT > 1 ? (getWidth() - size) / (float) (STAR_COUNT - 1) : 0;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * step;
            // The fraction of star i to fill. With a score of 3.4, stars 0 to 2 get 1, star 3 gets
            // 0.4 and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            drawStar(canvas, left, size, mEmptyColor, 1f);
            if (fill > 0) {
                canvas.save();
                // The colored star is drawn over the empty one, clipped to the left part of its
                // square, so the fill ends at a straight vertical line.
                canvas.clipRect(left, 0, left + size * fill, size);
                drawStar(canvas, left, size, mStarColor, 1f);
                canvas.restore();
            }
        }
    }

    private void drawStar(Canvas canvas, float left, int size, int color, float scale) {
        mPath.reset();
        float cx = left + size / 2f;
        float cy = size / 2f;
        float outer = size / 2f * scale;
        float inner = outer * 0.4f;
        // Ten vertices, 36 degrees apart, alternate between the outer radius at even k and an
        // inner radius of 40% at odd k. They start straight up, so the star points upward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
        // A color of 0, which is fully transparent, is drawn as gray instead.
        mPaint.setColor(color == 0 ? Color.GRAY : color);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchable || getWidth() <= 0) {
            // With touch off, events go to the normal View handling and the score does not change.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Touch x is clamped to the view and mapped linearly to 0..5. On a 200 px bar, x =
                // 90 gives 90 * 5 / 200 = 2.25, or 3 in integer mode.
                float x = Math.max(0, Math.min(getWidth(), event.getX()));
                setStarMark(x * STAR_COUNT / getWidth());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
