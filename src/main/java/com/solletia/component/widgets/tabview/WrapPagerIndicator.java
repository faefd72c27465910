/*
 * Draws a pill of fill color behind every tab title, plus a gradient pill over the selected one
 * that glides to the next title during a page scroll. The title bounds list from
 * onPositionDataProvide feeds both layers. onDraw wraps each entry with fixed padding for the
 * backgrounds, and onPageScrolled interpolates the wrapped current and next entries into mRect for
 * the highlight. One paint serves both layers, switching between a plain color and a gradient
 * shader.
 */
package com.solletia.component.widgets.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 每个标题文字外包一块圆角底色（填充色），选中的标题再盖一块起止色渐变的圆角块，翻页时随页面移动
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Scratch rect reused for each background in onDraw and for the next title in onPageScrolled.
     * onDraw rewrites it before every use.
     */
    private final RectF mItemRect = new RectF();
    private List<PositionData> mPositionDataList;
    private int mFillColor;
    private int mStartColor;
    private int mEndColor;
    private final int mHorizontalPadding;
    private final int mVerticalPadding;

    public WrapPagerIndicator(Context context) {
        super(context);
        // The padding is fixed at 10dp sideways and 6dp vertically, converted to pixels once here.
        mHorizontalPadding = UIUtil.dip2px(context, 10);
        mVerticalPadding = UIUtil.dip2px(context, 6);
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        invalidate();
    }

    public void setStartColor(int startColor) {
        mStartColor = startColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
        invalidate();
    }

    private void wrap(PositionData data, RectF rect) {
        rect.set(data.mContentLeft - mHorizontalPadding, data.mContentTop - mVerticalPadding,
                data.mContentRight + mHorizontalPadding, data.mContentBottom + mVerticalPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList == null) {
            return;
        }
        // The shader left from the previous frame's highlight must be cleared, or the backgrounds
        // would be painted with the gradient instead of mFillColor.
        mPaint.setShader(null);
        mPaint.setColor(mFillColor);
        for (PositionData data : mPositionDataList) {
            wrap(data, mItemRect);
            canvas.drawRoundRect(mItemRect, mItemRect.height() / 2, mItemRect.height() / 2, mPaint);
        }
        // mRect is empty until the first scroll callback, so before then only the backgrounds
        // show.
        if (mRect.width() <= 0) {
            return;
        }
        mPaint.setShader(new LinearGradient(mRect.left, 0, mRect.right, 0, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(mRect, mRect.height() / 2, mRect.height() / 2, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int current = Math.min(Math.max(position, 0), mPositionDataList.size() - 1);
        int next = Math.min(current + 1, mPositionDataList.size() - 1);
        wrap(mPositionDataList.get(current), mRect);
        wrap(mPositionDataList.get(next), mItemRect);
        // Only the horizontal edges move. For example, wrapped current left 90, next left 190 and
        // offset 0.25 give 90 + 100 × 0.25 = 115. On the last page next equals current and nothing
        // moves.
        mRect.left += (mItemRect.left - mRect.left) * positionOffset;
        mRect.right += (mItemRect.right - mRect.right) * positionOffset;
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
