/*
 * Item decoration that reserves space for a divider drawable and paints the divider in that space.
 * getItemOffsets and onDraw share isVertical, size and the same first/last conditions, so each
 * painted strip falls inside space reserved for it. A divider follows every item except the last.
 * It also appears before the first item and after the last one when those flags are set.
 * Orientation is read from the layout manager on every call.
 */
package com.solletia.component.widgets.recycleview.itemdecorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的分割线：用一个 Drawable（高度或宽度取其固有尺寸）画在条目之间
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final boolean mShowFirstDivider;
    private final boolean mShowLastDivider;

    /**
     * @param drawableId       分割线
     * @param showFirstDivider 第一个条目之前是否也画
     * @param showLastDivider  最后一个条目之后是否也画
     */
    public DividerItemDecoration(Context context, int drawableId, boolean showFirstDivider, boolean showLastDivider) {
        this(ContextCompat.getDrawable(context, drawableId), showFirstDivider, showLastDivider);
    }

    public DividerItemDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        mDivider = divider;
        mShowFirstDivider = showFirstDivider;
        mShowLastDivider = showLastDivider;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any manager that is not a LinearLayoutManager, such as a StaggeredGridLayoutManager, is
        // treated as vertical. GridLayoutManager extends LinearLayoutManager, so its orientation
        // is read.
        return !(manager instanceof LinearLayoutManager) || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
    }

    private int size(boolean vertical) {
        if (mDivider == null) {
            return 0;
        }
        // Drawables with no intrinsic size, such as a plain color, report -1. Clamping turns that
        // into 0, so no space is reserved.
        return Math.max(vertical ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth(), 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            return;
        }
        boolean vertical = isVertical(parent);
        int size = size(vertical);
        int last = parent.getAdapter().getItemCount() - 1;
        int before = position == 0 && mShowFirstDivider ? size : 0;
        // Example with 3 items, size 2, vertical, and both flags false: positions 0 and 1 get top
        // 0 and bottom 2, and position 2 gets 0 and 0. With showFirstDivider set, position 0 also
        // gets top 2.
        int after = position < last || mShowLastDivider ? size : 0;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A null drawable draws nothing, matching the size of 0 reserved in getItemOffsets.
        if (mDivider == null || parent.getAdapter() == null) {
            return;
        }
        boolean vertical = isVertical(parent);
        int size = size(vertical);
        int last = parent.getAdapter().getItemCount() - 1;
        // Only attached children are drawn, at their current layout positions.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (vertical) {
                int left = parent.getPaddingLeft();
                // Vertical dividers span the RecyclerView's width minus its padding, not just the
                // child's width.
                int right = parent.getWidth() - parent.getPaddingRight();
                if (position == 0 && mShowFirstDivider) {
                    // Painted in the top offset reserved for position 0, ending at the child's top
                    // edge.
                    mDivider.setBounds(left, child.getTop() - size, right, child.getTop());
                    mDivider.draw(c);
                }
                if (position < last || mShowLastDivider) {
                    // Uses the same condition as the after offset, so a strip below the last item
                    // appears only when mShowLastDivider is set.
                    mDivider.setBounds(left, child.getBottom(), right, child.getBottom() + size);
                    mDivider.draw(c);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (position == 0 && mShowFirstDivider) {
                    mDivider.setBounds(child.getLeft() - size, top, child.getLeft(), bottom);
                    mDivider.draw(c);
                }
                if (position < last || mShowLastDivider) {
                    mDivider.setBounds(child.getRight(), top, child.getRight() + size, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }
}
