/*
 * Tells whether the scrollable view of the currently registered container is at its top edge,
 * checking RecyclerView, AbsListView, ScrollView and then any other View. The container is asked
 * for its view again on each isTop call, so switching pages only needs a new
 * setCurrentScrollableContainer call.
 */
package com.solletia.component.widgets.scrollablelayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 记住当前可滚动的内容（如 ViewPager 当前页里的列表），判断它是否已滚到顶部
 */
public class ScrollableHelper {

    /**
     * 提供可滚动内容的页面（一般是 ViewPager 里的 Fragment）
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * 当前内容是否在顶部（没有内容时视为在顶部）
     */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // GridLayoutManager is a LinearLayoutManager, so grids are handled here too. A first
            // position of -1 means no item is shown. Being at the top also requires that the first
            // child does not sit above the top padding.
            if (manager instanceof LinearLayoutManager) {
                int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                View child = recyclerView.getChildAt(0);
                return first <= 0 && (child == null || child.getTop() >= recyclerView.getPaddingTop());
            } else if (manager instanceof StaggeredGridLayoutManager) {
                // Only the first span's first visible position is checked.
                int[] first = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
                View child = recyclerView.getChildAt(0);
                return (first.length == 0 || first[0] <= 0) && (child == null || child.getTop() >= recyclerView.getPaddingTop());
            }
            // Any other layout manager falls back to asking whether the view can still scroll up.
            return !recyclerView.canScrollVertically(-1);
        }
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            View child = listView.getChildAt(0);
            // An empty list counts as being at the top.
            return child == null || (listView.getFirstVisiblePosition() == 0 && child.getTop() >= listView.getPaddingTop());
        }
        if (view instanceof ScrollView) {
            return view.getScrollY() <= 0;
        }
        return !view.canScrollVertically(-1);
    }
}
