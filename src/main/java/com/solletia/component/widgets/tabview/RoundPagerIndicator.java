/*
 * Draws one pill-shaped highlight behind the selected tab title and slides it between titles as
 * the pager scrolls. The navigator hands in the title bounds through onPositionDataProvide. Each
 * onPageScrolled call turns the current and next bounds plus the scroll offset into mRect. onDraw
 * paints that rect with a horizontal gradient fill, then a thin outline. Color setters redraw at
 * once, while the paddings only apply from the next scroll callback.
 */
package com.solletia.component.widgets.tabview;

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
 * 包住选中标题文字的圆角块：起止色横向渐变，外加一圈描边；翻页时随页面移动
 */
public class RoundPagerIndicator extends View implements IPagerIndicator {
    /**
     * The fill paint gets a new gradient shader on every draw because the gradient endpoints
     * follow the moving rect.
     */
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<PositionData> mPositionDataList;
    private int mStartColor;
    private int mEndColor;
    private int mHorizontalPadding;
    private int mVerticalPadding;

    public RoundPagerIndicator(Context context) {
        super(context);
        // The outline is a 1-pixel stroke whose color starts at 0, which is fully transparent, so
        // no border shows until setStrokeColor is called.
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(1);
        mStrokePaint.setColor(0);
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // mRect stays all zero until the first scroll callback, so nothing is drawn before then.
        if (mRect.width() <= 0) {
            return;
        }
        mFillPaint.setShader(new LinearGradient(mRect.left, 0, mRect.right, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        // Half the height as corner radius turns the short ends into semicircles. The fill is
        // drawn before the stroke so the outline stays on top.
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        canvas.drawRoundRect(mRect, radius, radius, mStrokePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // The position is clamped into the list. On the last page next equals current, so the rect
        // stops moving.
        int current = Math.min(Math.max(position, 0), mPositionDataList.size() - 1);
        int next = Math.min(current + 1, mPositionDataList.size() - 1);
        PositionData c = mPositionDataList.get(current);
        PositionData n = mPositionDataList.get(next);
        // The left and right edges interpolate between the two titles. For example, current
        // content 100..160, next 200..300, padding 10 and offset 0.5 give left 90 + 100 × 0.5 =
        // 140 and right 170 + 140 × 0.5 = 240. Top and bottom follow the current title only.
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
    }
}
