package com.solletia.home.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PageTransformerScale implements ViewPager.PageTransformer {

    private ViewPager mViewPager;
    private int mClientWidth;
    private float mScale;

    public PageTransformerScale(ViewPager mViewPager, float scale) {
        this.mViewPager = mViewPager;
        // The width is read once here, so the pager must already be measured.
        this.mClientWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        this.mScale = scale;
    }

    @Override
    public void transformPage(View view, float position) {
        // Scroll cancels out. With no padding, a position in [1, 2) gives 0 and scale 1; other
        // pages get mScale.
        int value = (int) ((mViewPager.getScrollX() + position*mClientWidth-mViewPager.getPaddingLeft() - mViewPager.getScrollX())/mClientWidth) - 1;
        if(value >= -1 && value <= 1) {
            float scale = Math.max(mScale, 1 - Math.abs(value));
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            view.setScaleX(mScale);
            view.setScaleY(mScale);
        }
    }
}
