/*
 * ViewPager whose detach handling runs only after setHasDestroy(true); until then
 * onDetachedFromWindow does nothing, so scroll state survives detaching and reattaching.
 */
package com.solletia.mall.album.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 放在列表头部的ViewPager：头部滑出屏幕时会从窗口上摘下，ViewPager 默认此时丢掉滑动状态，
 * 再滑回来后翻页没有动画。这里只在页面销毁后才走默认的摘下处理
 */
public class CustomViewPager extends ViewPager {

    private boolean mHasDestroy;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 页面销毁时置为 true
     */
    public void setHasDestroy(boolean hasDestroy) {
        mHasDestroy = hasDestroy;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag has to be set before the final detach, or the default detach handling never
        // runs.
        if (mHasDestroy) {
            super.onDetachedFromWindow();
        }
    }
}
