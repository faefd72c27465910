/*
 * A ViewPager whose paging can be switched off with setNoScroll. Both touch entry points then
 * return false, and any IllegalArgumentException thrown by ViewPager's own handling is swallowed
 * and treated as an unhandled event.
 */
package com.solletia.component.widgets.imagepreview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片预览的 ViewPager：可暂停左右滑动（拖动大图时），并忽略多点缩放时 ViewPager 的触摸下标异常
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mNoScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the whole gesture with the child page, so a dragged image moves
        // instead of the pager.
        if (mNoScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also means the pager does not consume touches that reach it
        // directly while paging is off.
        if (mNoScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
