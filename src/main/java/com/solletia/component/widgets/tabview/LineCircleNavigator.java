/*
 * Variant of CircleNavigator that draws every page as a rounded bar 2 * radius high, whose width
 * and colour grow with how selected the page is. The current page shrinks from mLineWidth back to
 * a circle as the next one widens. Since the current and next weights add up to 1, the row keeps
 * the width from contentWidth, so startX centring and indexAt stay in step with onDraw.
 */
package com.solletia.component.widgets.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 选中页画成一段圆角短线（指示色），其余页为圆点；翻页时短线在两页之间伸缩、变色过渡
 */
public class LineCircleNavigator extends CircleNavigator {
    private final int mLineWidth;
    private final RectF mRect = new RectF();

    public LineCircleNavigator(Context context) {
        super(context);
        mLineWidth = UIUtil.dip2px(context, 12);
    }

    @Override
    protected int contentWidth() {
        if (mCircleCount <= 0) {
            return 0;
        }
        return (mCircleCount - 1) * (mRadius * 2 + mCircleSpacing) + Math.max(mLineWidth, mRadius * 2);
    }

    @Override
    protected float startX() {
        int free = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth();
        return getPaddingLeft() + Math.max(0, free / 2f);
    }

    /**
     * 第 i 页的“选中程度”：当前页 1 - offset，下一页 offset，其余 0
     */
    private float weight(int i) {
        if (i == mScrollPosition) {
            return 1 - mPositionOffset;
        }
        return i == mScrollPosition + 1 ? mPositionOffset : 0;
    }

    private float slotWidth(int i) {
        // A bar is 2r wide at weight 0 and max(mLineWidth, 2r) wide at weight 1. With r = 3, a
        // line of 12 and an offset of 0.5, both the current and the next bar are 6 + 6 * 0.5 = 9
        // wide.
        return mRadius * 2 + (Math.max(mLineWidth, mRadius * 2) - mRadius * 2) * weight(i);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = startX();
        float cy = centerY();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mCircleCount; i++) {
            float w = slotWidth(i);
            // The colour blends from the circle colour to the indicator colour by the same weight.
            mPaint.setColor(ArgbEvaluatorHolder.eval(weight(i), mCircleColor, mIndicatorColor));
            mRect.set(x, cy - mRadius, x + w, cy + mRadius);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
            x += w + mCircleSpacing;
        }
    }

    @Override
    protected int indexAt(float x) {
        float right = startX();
        for (int i = 0; i < mCircleCount; i++) {
            // Each page's hit area ends halfway into the spacing after it, so a touch in a gap
            // goes to the nearer bar; touches past the last bar return the last page.
            right += slotWidth(i) + mCircleSpacing / 2f;
            if (x < right) {
                return i;
            }
            right += mCircleSpacing / 2f;
        }
        return mCircleCount - 1;
    }
}
