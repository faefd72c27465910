/*
 * Page navigator for MagicIndicator. It draws one circle per page in a horizontally centred row,
 * plus a filled circle in the indicator colour whose place follows the pager's scroll offset.
 * onMeasure, onDraw and indexAt all work out positions from the same radius, spacing and stroke
 * width through contentWidth and startX, which LineCircleNavigator overrides to change the layout.
 * Size setters request a new layout, while colour setters only redraw.
 */
package com.solletia.component.widgets.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator.OnCircleClickListener;

/**
 * 圆点导航器：每页一个圆点，选中的圆点用指示色并随翻页移动；设置了点击监听时，点到哪个圆点就回调它的序号。
 * strokeWidth 为 0 时圆点实心，否则画空心圆圈。
 */
public class CircleNavigator extends View implements IPagerNavigator {
    protected int mRadius;
    protected int mCircleSpacing;
    protected int mStrokeWidth;
    protected int mCircleColor = 0xFFCCCCCC;
    protected int mIndicatorColor = 0xFFFFFFFF;
    protected int mCircleCount;
    /** 当前滚动所在页与向下一页滚过的比例 */
    protected int mScrollPosition;
    protected float mPositionOffset;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCircleClickListener mCircleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mCircleSpacing = UIUtil.dip2px(context, 8);
        mStrokeWidth = UIUtil.dip2px(context, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + contentWidth();
        // The height fits one diameter plus one stroke width, because a ring's stroke reaches half
        // a stroke width outside the circle on each side.
        int height = getPaddingTop() + getPaddingBottom() + mRadius * 2 + mStrokeWidth;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * 全部圆点所占的宽度
     */
    protected int contentWidth() {
        if (mCircleCount <= 0) {
            return 0;
        }
        // Example: 3 circles with radius 6, spacing 16 and stroke 2 give 3 * 12 + 2 * 16 + 2 = 70
        // px. The extra stroke width leaves room for half a stroke outside the first and last
        // circle.
        return mCircleCount * mRadius * 2 + (mCircleCount - 1) * mCircleSpacing + mStrokeWidth;
    }

    /**
     * 第一个圆点的左边缘（圆点整体水平居中）
     */
    protected float startX() {
        int free = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth();
        // When the view is narrower than the content, free is negative and the row starts at the
        // left padding instead of being centred. Half a stroke is added so the first ring's outer
        // edge stays inside.
        return getPaddingLeft() + Math.max(0, free / 2f) + mStrokeWidth / 2f;
    }

    protected float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        float step = mRadius * 2 + mCircleSpacing;
        float firstX = startX() + mRadius;
        float cy = centerY();
        mPaint.setColor(mCircleColor);
        if (mStrokeWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
        }
        for (int i = 0; i < mCircleCount; i++) {
            // Circle i is centred at firstX + i * step, where step is one diameter plus the
            // spacing.
            canvas.drawCircle(firstX + i * step, cy, mRadius, mPaint);
        }
        // The indicator is always filled, even when the other circles are rings.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mIndicatorColor);
        // Between pages the indicator moves in proportion: position 1 with offset 0.25 puts it a
        // quarter of a step past circle 1.
        canvas.drawCircle(firstX + (mScrollPosition + mPositionOffset) * step, cy, mRadius, mPaint);
    }

    /**
     * 横坐标 x 处最近的圆点序号
     */
    protected int indexAt(float x) {
        float step = mRadius * 2 + mCircleSpacing;
        // With step 28, a touch 40 px right of the first centre rounds 40 / 28 ≈ 1.43 to circle 1.
        // The result is kept within 0..count-1.
        int index = Math.round((x - startX() - mRadius) / step);
        return Math.min(Math.max(index, 0), mCircleCount - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener, or no circles, the default View touch handling applies.
        if (mCircleClickListener == null || mCircleCount <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mCircleClickListener.onClick(indexAt(event.getX()));
        }
        // Returning true for every event keeps the gesture coming after ACTION_DOWN so that
        // ACTION_UP arrives. The click is reported for the circle nearest to where the finger is
        // released.
        return true;
    }

    private int clamp(int position) {
        // With no circles the result is 0.
        return Math.min(Math.max(position, 0), Math.max(mCircleCount - 1, 0));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mCircleCount <= 0) {
            return;
        }
        mScrollPosition = clamp(position);
        // 最后一页之后没有圆点可去，停在最后一个
        mPositionOffset = mScrollPosition < mCircleCount - 1 ? positionOffset : 0;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // 滑动途中由 onPageScrolled 带着走；直接切页（没有滚动）时在这里定位
        if (mPositionOffset == 0) {
            mScrollPosition = clamp(position);
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        // A count of 0 or less makes measuring give no content width and drawing draw nothing.
        mScrollPosition = clamp(mScrollPosition);
        notifyDataSetChanged();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        notifyDataSetChanged();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        notifyDataSetChanged();
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        notifyDataSetChanged();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        mCircleClickListener = circleClickListener;
    }
}
