/*
 * Draws a rounded, horizontally graded pill behind the selected tab title. The navigator passes
 * each tab's content bounds to onPositionDataProvide. onPageScrolled interpolates between the
 * current and next tab into mRect, which onDraw paints. Nothing is drawn until position data has
 * arrived.
 */
package com.solletia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 包住选中标题的圆角渐变底色，翻页时随页面移动
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<PositionData> mPositionDataList;
    private int mStartColor;
    private int mEndColor;
    private final int mHorizontalPadding;
    private final int mVerticalPadding;

    public WrapPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The pill extends 10dp left and right and 4dp above and below the title. These are
        // converted to pixels once, here.
        mHorizontalPadding = (int) (10 * density);
        mVerticalPadding = (int) (4 * density);
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRect.width() <= 0) {
            return;
        }
        // The shader is rebuilt on every draw because the gradient's ends follow the moving rect.
        mPaint.setShader(new LinearGradient(mRect.left, 0, mRect.right, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // position is clamped into the list, and next stops at the last tab, so scrolling past
        // either end pins the pill to the first or last title.
        int current = Math.min(Math.max(position, 0), mPositionDataList.size() - 1);
        int next = Math.min(current + 1, mPositionDataList.size() - 1);
        PositionData c = mPositionDataList.get(current);
        PositionData n = mPositionDataList.get(next);
        // The edges slide linearly. For example, contentLeft 100, next contentLeft 200, offset
        // 0.25 and 10dp padding at density 2 give 100 − 20 + 25 = 105. Top and bottom come from
        // the current tab only.
        mRect.left = c.mContentLeft - mHorizontalPadding + (n.mContentLeft - c.mContentLeft) * positionOffset;
        mRect.right = c.mContentRight + mHorizontalPadding + (n.mContentRight - c.mContentRight) * positionOffset;
        mRect.top = c.mContentTop - mVerticalPadding;
        mRect.bottom = c.mContentBottom + mVerticalPadding;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        // Places the pill on the first tab right away, before any scroll event.
        onPageScrolled(0, 0, 0);
    }
}
