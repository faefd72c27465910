/*
 * Spaces and draws dividers for a grid RecyclerView using one Drawable. getItemOffsets reserves
 * the divider's intrinsic width between columns and its intrinsic height under every row except
 * the last. onDraw then paints the Drawable into those gaps around each attached child. Both
 * methods get the span count from the layout manager and find the last row with the same formula,
 * so offsets and drawing agree on which edges get a divider.
 */
package com.solletia.component.widgets.recycleview.itemdecorator;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格的分割线：每个条目右侧和下方画 Drawable（最后一列不画右侧，最后一行不画下方）
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null; then width() and height() are 0, no gaps are reserved and onDraw draws nothing.
     */
    private final Drawable mDivider;

    public GridDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    /**
     * Grid and staggered grid managers give their span count; any other manager, or none, counts
     * as a single column.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    /**
     * Intrinsic sizes below zero (a Drawable without an intrinsic size reports -1) are treated as
     * 0; height() does the same for the vertical size.
     */
    private int width() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicWidth(), 0);
    }

    private int height() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int count = parent.getAdapter().getItemCount();
        int column = position % spanCount;
        // First adapter position of the last row: 7 items in 3 columns give 7 - (6 % 3) - 1 = 6,
        // while 6 items give 6 - 2 - 1 = 3.
        int lastRowStart = count - ((count - 1) % spanCount) - 1;
        // 列间距平均分到两侧，各列宽度一致
        int w = width();
        // Every column gives up the same total, w * (spanCount - 1) / spanCount. For w = 9 and 3
        // columns the left/right pairs are 0/6, 3/3 and 6/0, so each gap between neighbours adds
        // up to 9.
        int left = column * w / spanCount;
        int right = w - (column + 1) * w / spanCount;
        // Items in the last row get no bottom gap.
        int bottom = position >= lastRowStart ? 0 : height();
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            int spanCount = getSpanCount(parent);
            int count = state.getItemCount();
            boolean lastColumn = position % spanCount == spanCount - 1;
            boolean lastRow = position >= count - ((count - 1) % spanCount) - 1;
            int left = child.getLeft() - lp.leftMargin;
            // Except in the last column, the horizontal divider runs one divider width past the
            // right edge, so it also fills the corner where it crosses the vertical divider.
            int right = child.getRight() + lp.rightMargin + (lastColumn ? 0 : width());
            int top = child.getBottom() + lp.bottomMargin;
            if (!lastRow) {
                mDivider.setBounds(left, top, right, top + height());
                mDivider.draw(c);
            }
            int rTop = child.getTop() - lp.topMargin;
            int rBottom = child.getBottom() + lp.bottomMargin;
            int rLeft = child.getRight() + lp.rightMargin;
            if (!lastColumn) {
                mDivider.setBounds(rLeft, rTop, rLeft + width(), rBottom);
                mDivider.draw(c);
            }
        }
    }
}
