/*
 * Computes blank spacing for list, grid and staggered-grid RecyclerViews and draws nothing.
 * getItemOffsets first maps the adapter position past any header and footer views. It then gets
 * the item's column and the scroll orientation from the layout manager and works out leading,
 * trailing and two side offsets. Last, it puts them on the Rect edges that fit vertical or
 * horizontal scrolling. Constructor values below zero are raised to 0.
 */
package com.solletia.component.widgets.recycleview.itemdecorator;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;

/**
 * 条目间距（只留空白，不画线）。头部、底部 View 不加间距。
 * space：相邻条目之间的距离；startEdge / endEdge：第一个条目之前、最后一个条目之后的距离；
 * sideMargin1 / sideMargin2：与滑动方向垂直的两侧边距（竖向列表为左、右）。
 * 网格时 space 同时用于行间与列间，includeEdge 为 true 时四周也留 space。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mStartEdge;
    private final int mEndEdge;
    private final int mSideMargin1;
    private final int mSideMargin2;
    private final boolean mIncludeEdge;

    public SpaceItemDecoration(int space, int startEdge, int endEdge, int sideMargin1, int sideMargin2, boolean includeEdge) {
        mSpace = Math.max(space, 0);
        mStartEdge = Math.max(startEdge, 0);
        mEndEdge = Math.max(endEdge, 0);
        mSideMargin1 = Math.max(sideMargin1, 0);
        mSideMargin2 = Math.max(sideMargin2, 0);
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // With a header/footer adapter, header and footer rows get no spacing. Position and count
        // are replaced by that adapter's getRealPosition and getItemCountHF values, so first and
        // last checks are made on those.
        if (adapter instanceof RecyclerAdapterWithHF) {
            RecyclerAdapterWithHF hf = (RecyclerAdapterWithHF) adapter;
            if (hf.isHeader(position) || hf.isFooter(position)) {
                return;
            }
            position = hf.getRealPosition(position);
            count = hf.getItemCountHF();
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int column = 0;
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            column = position % spanCount;
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            // In a staggered grid the column is read from the span index the layout manager gave
            // the child, not worked out from the position.
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // GridLayoutManager extends LinearLayoutManager, so its orientation is read here. Managers
        // that are not linear, and a missing manager, default to vertical before the staggered
        // case below overrides it.
        boolean vertical = !(manager instanceof LinearLayoutManager) || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
        if (manager instanceof StaggeredGridLayoutManager) {
            vertical = ((StaggeredGridLayoutManager) manager).getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        }

        int before;
        int after;
        int side1;
        int side2;
        if (spanCount > 1) {
            // 网格：列间距平均分到两侧
            if (mIncludeEdge) {
                // With 3 columns and space 12 the side pairs are 12/4, 8/8 and 4/12: the outer
                // edges get the full space, neighbouring gaps add up to 12 and each column gives
                // up 16. Without includeEdge they are 0/8, 4/4 and 8/0, and each column gives up
                // 8.
                side1 = mSpace - column * mSpace / spanCount;
                side2 = (column + 1) * mSpace / spanCount;
            } else {
                side1 = column * mSpace / spanCount;
                side2 = mSpace - (column + 1) * mSpace / spanCount;
            }
            boolean firstRow = position < spanCount;
            // Only the first row gets the leading edge. Every later row gets the whole space
            // before it, and rows other than the last get nothing after, so each gap between rows
            // is counted once.
            before = firstRow ? (mIncludeEdge ? mSpace : mStartEdge) : mSpace;
            int lastRowStart = count - ((count - 1) % spanCount) - 1;
            after = position >= lastRowStart ? (mIncludeEdge ? mSpace : mEndEdge) : 0;
            side1 += mSideMargin1;
            side2 += mSideMargin2;
        } else {
            before = position == 0 ? (mIncludeEdge ? mSpace : mStartEdge) : mSpace;
            after = position == count - 1 ? (mIncludeEdge ? mSpace : mEndEdge) : 0;
            side1 = mSideMargin1;
            side2 = mSideMargin2;
        }
        // For vertical scrolling, before/after are top/bottom and the sides are left/right; for
        // horizontal scrolling they become left/right and top/bottom.
        if (vertical) {
            outRect.set(side1, before, side2, after);
        } else {
            outRect.set(before, side1, after, side2);
        }
    }
}
