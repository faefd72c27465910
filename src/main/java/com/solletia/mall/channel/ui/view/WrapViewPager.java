/*
 * An AutoScrollViewPager whose height is set to the tallest child's unconstrained height.
 */
package com.solletia.mall.channel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.demono.AutoScrollViewPager;

/**
 * 高度随内容的自动轮播ViewPager：高度取最高一页的高度
 */
public class WrapViewPager extends AutoScrollViewPager {

    public WrapViewPager(Context context) {
        super(context);
    }

    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with the pager's width spec and an UNSPECIFIED height to get
            // its natural height; pages of 180 and 240 px make the pager exactly 240 px.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Only pages currently added are measured, so the height can change as pages are created
        // or destroyed. With no children, or all of height 0, the original spec is used unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
