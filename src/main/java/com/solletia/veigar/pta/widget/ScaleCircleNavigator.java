/*
 * Dot page indicator for MagicIndicator. The pager scroll callbacks store the page and the scroll
 * offset, and onDraw turns them into a radius and a color for each dot, growing the dot being left
 * and the dot being entered in proportion to the scroll. Sizes start as dp values times screen
 * density; the setters change them and trigger a new layout or a redraw.
 */
package com.solletia.veigar.pta.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 圆点指示器：选中的圆点放大并换色，翻页时两点之间按滑动比例过渡
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private int mMinRadius;
    private int mMaxRadius;
    private int mNormalCircleColor = Color.LTGRAY;
    private int mSelectedCircleColor = Color.GRAY;
    private int mCircleSpacing;
    private int mCircleCount;
    private int mCurrentIndex;
    private int mScrollIndex;
    private float mScrollOffset;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 these give radii of 6 and 8 px and a spacing of 16 px.
        mMinRadius = (int) (3 * density);
        mMaxRadius = (int) (4 * density);
        mCircleSpacing = (int) (8 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every dot but one is sized at the small diameter and one at the large. With 5 dots at
        // density 2, 4*12 + 16 + 4*16 = 128 px, plus horizontal padding.
        int width = mCircleCount <= 0 ? 0 : (mCircleCount - 1) * mMinRadius * 2 + mMaxRadius * 2
                + (mCircleCount - 1) * mCircleSpacing + getPaddingLeft() + getPaddingRight();
        int height = mMaxRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        int contentWidth = (mCircleCount - 1) * (mMinRadius * 2 + mCircleSpacing) + mMaxRadius * 2;
        // The row is centered in the full width with padding ignored, and x starts at the first
        // dot's center.
        float x = (getWidth() - contentWidth) / 2f + mMaxRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            float fraction = 0;
            // Only the current dot and the next one get a nonzero fraction. At offset 0.25 the
            // current dot gets 0.75 and radius 6 + 2*0.75 = 7.5, and the next gets 0.25 and radius
            // 6.5.
            if (i == mScrollIndex) {
                fraction = 1 - mScrollOffset;
            } else if (i == mScrollIndex + 1) {
                fraction = mScrollOffset;
            }
            float radius = mMinRadius + (mMaxRadius - mMinRadius) * fraction;
            // The selected color moves to the next dot once the scroll passes halfway.
            mPaint.setColor(fraction >= 0.5f ? mSelectedCircleColor : mNormalCircleColor);
            canvas.drawCircle(x, y, radius, mPaint);
            // Centers are spaced by the small diameter plus the spacing, so an enlarged dot eats
            // into the gap.
            x += mMinRadius * 2 + mCircleSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollIndex = position;
        mScrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        mScrollIndex = position;
        // Clearing the offset makes the selected page's dot full size and every other dot small.
        mScrollOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setMinRadius(int minRadius) {
        mMinRadius = minRadius;
        requestLayout();
    }

    public void setMaxRadius(int maxRadius) {
        mMaxRadius = maxRadius;
        requestLayout();
    }

    public void setNormalCircleColor(int normalCircleColor) {
        mNormalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        mSelectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        requestLayout();
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        requestLayout();
    }
}
