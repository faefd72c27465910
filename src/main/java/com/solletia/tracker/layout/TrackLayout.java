/*
 * Transparent overlay that watches touches without taking them. On each ACTION_DOWN it searches
 * its parent's view tree for the clickable view under the finger and reports that view to Tracker
 * with the event and a timestamp.
 */
package com.solletia.tracker.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solletia.tracker.Tracker;

/**
 * 铺满窗口的透明统计层：按下时找到触点下可点击的控件并上报点击，事件本身不消费，照常传给下层控件
 */
public class TrackLayout extends FrameLayout {

    public TrackLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() instanceof ViewGroup) {
            View target = findClickable((ViewGroup) getParent(), (int) ev.getRawX(), (int) ev.getRawY());
            if (target != null) {
                Tracker.getInstance().trackView(target, ev, System.currentTimeMillis());
            }
        }
        // Returning false leaves the touch unconsumed, so the parent goes on to offer it to the
        // views below.
        return false;
    }

    /**
     * 由上往下找触点所在的最内层可点击控件（跳过统计层自己）
     */
    private View findClickable(ViewGroup parent, int x, int y) {
        Rect rect = new Rect();
        // Walks children from last to first, so the topmost drawn view is tested first and wins.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child == this || child.getVisibility() != View.VISIBLE || !child.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
                continue;
            }
            if (child instanceof ViewGroup) {
                // A clickable view nested inside wins over a clickable container, because the
                // inner search runs before the child itself is tested.
                View inner = findClickable((ViewGroup) child, x, y);
                if (inner != null) {
                    return inner;
                }
            }
            if (child.isClickable()) {
                return child;
            }
        }
        return null;
    }
}
