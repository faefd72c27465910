/*
 * An AppBarLayout behavior that, when built from layout attributes, places its own OverScroller
 * into a superclass field named mScroller by reflection so it can stop that scroller's fling. On a
 * non-touch nested pre-scroll it aborts any running fling and, while the offset is zero, stops the
 * target's nested scroll, then always passes the event to the superclass.
 */
package com.solletia.channel.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * 修复AppBarLayout内recyclerview回弹效果
 *
 */
public class FixBounceV26Behavior extends AppBarLayout.Behavior {
    /**
     * Created once and reused; also written into the grandparent class's mScroller field when that
     * succeeds.
     */
    private OverScroller mScroller1;

    /**
     * This constructor binds nothing, so the scroller is first bound from the target's context on
     * a non-touch pre-scroll.
     */
    public FixBounceV26Behavior() {
    }

    public FixBounceV26Behavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindScrollerValue(context);
    }

    private void bindScrollerValue(Context context) {
        if (mScroller1 != null) {
            return;
        }
        mScroller1 = new OverScroller(context);

        try {
            // Looks two classes up; if the field is missing or cannot be set, the exception is
            // swallowed and only the local scroller exists.
            Field scrollerField = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, mScroller1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Type 1 is ViewCompat.TYPE_NON_TOUCH, the fling phase; touch scrolls go straight to the
        // superclass.
        if (type == 1) {
            bindScrollerValue(target.getContext());
            if (mScroller1.computeScrollOffset()) {
                //外部的AppBar被收起/展开的时候，把正在执行的fling动画停止拉
                mScroller1.abortAnimation();
            }
            if (getTopAndBottomOffset() == 0) {//展开态 && 永远拦截，不然将导致内部的recyclerview继续滚动带来的视图bug
                ViewCompat.stopNestedScroll(target, type);//type=1非触摸以惰性滑动时，返回
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
