/*
 * Watches a list view or an ObservableScrollView for scrolling to the bottom, then fires loadMore
 * once. After that the shared isLoading flag blocks further calls until the caller calls
 * setLoading(false). Every scroll event also passes onScroll and a showTop flag to the listener.
 * Calling setLoading(true) keeps loading blocked, which is how the end of the data is signalled.
 */
package com.obrirex.hunbasha.pulltorefresh;

import android.widget.AbsListView;

import com.obrirex.hunbasha.View.ObservableScrollView;

/**
 * 滑到底部自动加载更多。触发 loadMore 后置为加载中，调用方加载完成后 setLoading(false)，
 * 没有更多数据时 setLoading(true)。
 */
public class BottomUpdataManager {

    /**
     * Set before loadMore is called, so repeated scroll callbacks at the bottom fire it only once
     * for both kinds of view.
     */
    private boolean isLoading = false;

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public void setLoadListener(AbsListView listView, final BottomUpdataListener listener) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                listener.onScroll();
                // showTop turns true once more rows have scrolled past than fit on screen, e.g.
                // first visible 12 with 10 visible.
                listener.showTop(firstVisibleItem > visibleItemCount);
                // totalItemCount > visibleItemCount skips lists that already fit on screen; e.g.
                // 10 visible rows starting at row 10 of 20 reach 20 and trigger.
                if (!isLoading && totalItemCount > visibleItemCount && visibleItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    isLoading = true;
                    listener.loadMore();
                }
            }
        });
    }

    public void setLoadListener(ObservableScrollView scrollView, final BottomUpdataListenerForScrollview listener) {
        // The wrapper's own loadMore and showTop are left empty; only its onScroll runs, and it
        // forwards to the caller's listener.
        scrollView.setScrollViewListener(new BottomUpdataListenerForScrollview() {
            @Override
            public void loadMore() {
            }

            @Override
            public void showTop(boolean showTop) {
            }

            @Override
            public void onScroll(ObservableScrollView view, int l, int t, int oldl, int oldt) {
                listener.onScroll(view, l, t, oldl, oldt);
                listener.showTop(t > view.getHeight());
                // The bottom is reached when the scroll offset plus the view height covers the
                // first child's measured height.
                if (!isLoading && view.getChildCount() > 0
                        && t + view.getHeight() >= view.getChildAt(0).getMeasuredHeight()) {
                    isLoading = true;
                    listener.loadMore();
                }
            }
        });
    }
}
