/*
 * A HorizontalScrollView that passes every scroll change, after the framework has handled it, to
 * one optional listener. The listener receives this view, so a shared listener can tell which bar
 * moved and scroll the others to match.
 */
package com.solletia.mall.channel.travel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可监听横向滚动的 HorizontalScrollView（多个标签栏联动滚动）
 */
public class HorizontalScrollViewNav extends HorizontalScrollView {

    public interface OnScrollChangeListenerNav {
        /**
         * l and t are the new horizontal and vertical scroll offsets, oldl and oldt the previous
         * ones, as in View.onScrollChanged.
         */
        void OnScrollChanged(HorizontalScrollViewNav scrollViewNav, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListenerNav mOnScrollChangeListenerNav;

    public HorizontalScrollViewNav(Context context) {
        super(context);
    }

    public HorizontalScrollViewNav(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListenerNav(OnScrollChangeListenerNav onScrollChangeListenerNav) {
        mOnScrollChangeListenerNav = onScrollChangeListenerNav;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListenerNav != null) {
            mOnScrollChangeListenerNav.OnScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
