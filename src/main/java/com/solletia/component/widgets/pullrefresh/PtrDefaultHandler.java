/*
 * Decides whether a pull-to-refresh gesture may start: the content may be pulled down only while
 * it cannot scroll further up. checkCanDoRefresh routes through the static checks, which
 * subclasses can also call.
 */
package com.solletia.component.widgets.pullrefresh;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AbsListView;

public abstract class PtrDefaultHandler implements PtrHandler {
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
        return checkContentCanBePulledDown(frame, content, headerView);
    }

    public static boolean canChildScrollUp(View v) {
        // Before API 14, View has no canScrollVertically, so a list counts as scrolled when its
        // first visible item is past position zero or its first child sits above the top padding.
        if (Build.VERSION.SDK_INT < 14) {
            if (v instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) v;
                return absListView.getChildCount() > 0 &&
                        (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                                .getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(v, -1) || v.getScrollY() > 0;
            }
        } else {
            // A direction of -1 asks whether the view can still scroll toward its top.
            return v.canScrollVertically(-1);
        }
    }

    /**
     * 下拉是否需要偏移
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout ptrPtrFrameLayout, View content, View header) {
        return !canChildScrollUp(content);
    }
}
