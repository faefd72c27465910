/*
 * Extends the AppBarLayout scroll behavior so that a fling moving the app bar can be halted when a
 * non-touch nested scroll arrives. The two-argument constructor creates its own OverScroller and
 * injects it by reflection into the private mScroller field two superclasses up, keeping a
 * reference. onNestedPreScroll then aborts that scroller's running animation. It also stops the
 * target's nested scroll when the bar offset is zero, and only then delegates to the normal
 * behavior.
 */
package com.solletia.mall.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixBounceV26Behavior extends AppBarLayout.Behavior {
    /**
     * Scroller injected into the ancestor's mScroller field; it stays null when the behavior is
     * built with the no-argument constructor.
     */
    private OverScroller mScroller1;

    public FixBounceV26Behavior() {}

    public FixBounceV26Behavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindScrollerValue(context);
    }

    /**
     * 通过反射把HeaderBehavior的mScroller替换为mScroller1,
     * 以便在惯性滚动时能够停止它.
     *
     * @param context 上下文
     */
    private void bindScrollerValue(Context context) {
        // Returns early so that a second call cannot replace a scroller that is already installed.
        if (null != mScroller1) {
            return;
        }
        mScroller1 = new OverScroller(context);
        try {
            // Walks two superclasses up from the runtime class to find the one that declares
            // mScroller. Any lookup or access failure is swallowed, which leaves mScroller1 set
            // but not injected.
            Field header = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            header.setAccessible(true);
            header.set(this, mScroller1);
        } catch (Exception ex) {}
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // A non-touch type means the nested scroll comes from a fling rather than a finger drag.
        if (ViewCompat.TYPE_NON_TOUCH == type) {
            if (mScroller1 != null && mScroller1.computeScrollOffset()) {
                //清除Scroller模拟计算的值，停止滚动(关键)
                mScroller1.abortAnimation();
            }
            // Once the app bar offset is back at zero, the target's fling-driven nested scroll is
            // ended here.
            if (getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        // Delegates afterwards so that normal pre-scroll consumption still runs, for touch scrolls
        // as well.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}
