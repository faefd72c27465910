package com.solletia.home.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PageTransformerScale implements ViewPager.PageTransformer {

    private ViewPager mViewPager;
    private int mClientWidth;
    private float mScale;

    public PageTransformerScale(ViewPager mViewPager, float scale) {
        this.mViewPager = mViewPager;
        this.mScale = scale;
    }

    @Override
    public void transformPage(View view, float position) {
        // The width is read here, once the pager is measured (it is not yet when the page is bound).
        mClientWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        // Scroll cancels out. The centered page gives 0 and scale 1; the scale falls smoothly
        // toward mScale as a page moves one page away.
        float value = (mViewPager.getScrollX() + position*mClientWidth-mViewPager.getPaddingLeft() - mViewPager.getScrollX())/mClientWidth;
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
