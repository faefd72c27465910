/*
 * An AppBarLayout behavior that records the direction of the last nested pre-scroll and uses it to
 * adjust later flings. The pre-scroll must come first so the direction is current; the fling's
 * sign is then aligned to it and, for a negative fling on a RecyclerView, consumed is recomputed
 * from how far the list is scrolled.
 */
package com.solletia.channel.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * The first visible child's adapter position must exceed this, so positions 0 to 3 count as
     * near the top.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;

    /**
     * True when the last pre-scroll had dy greater than 0; false initially.
     */
    private boolean isPositive;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        //fling速度方向与最近一次滚动方向相反时，将velocityY取反
        if (velocityY > 0 && !isPositive || velocityY < 0 && isPositive) {
            // Example: velocityY 800 after a pre-scroll with dy -10 becomes -800; zero is never
            // flipped.
            velocityY = velocityY * -1;
        }
        //滑动consumed用于描述RecyclerView是否满足消耗条件.
        //第一个可见项位置不超过阈值时不视为已消耗
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            // Overrides the incoming flag: position 5 gives true, position 2 gives false.
            consumed = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    /**
     * 记录最近一次滚动的方向
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Set after the superclass call, so the next fling sees this scroll's direction.
        isPositive = dy > 0;
    }
}
