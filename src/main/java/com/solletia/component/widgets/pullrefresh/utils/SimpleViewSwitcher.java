/*
 * A ViewGroup meant to show one child at a time. setView swaps in a new view and detaches it from
 * any previous parent first. Measuring sizes the container to its largest visible child, and
 * layout stretches each visible child over the container's whole area.
 */
package com.solletia.component.widgets.pullrefresh.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 只显示一个子 View 的容器，setView 换掉当前显示的 View（刷新头里转圈图标的切换）
 */
public class SimpleViewSwitcher extends ViewGroup {

    public SimpleViewSwitcher(Context context) {
        super(context);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        // GONE children are skipped in both measuring and layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        // resolveSize lets an exact or at-most spec override the largest child size.
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children are placed at the origin and stretched to the container's own size, not
                // their measured size.
                child.layout(0, 0, r - l, b - t);
            }
        }
    }

    /**
     * 换成显示 view
     */
    public void setView(View view) {
        // Null, or the view already shown as the only child, is a no-op, so repeated calls cause
        // no relayout.
        if (view == null || (getChildCount() == 1 && getChildAt(0) == view)) {
            return;
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // A view can have only one parent, so it is removed from the old one first; otherwise
        // addView would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
    }
}
