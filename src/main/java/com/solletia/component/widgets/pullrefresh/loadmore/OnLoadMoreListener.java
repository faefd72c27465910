/*
 * Callback that asks for the next page; PullRefreshHelper forwards it to its lister's onLoadMore.
 */
package com.solletia.component.widgets.pullrefresh.loadmore;

/**
 * 上拉加载更多的回调
 */
public interface OnLoadMoreListener {
    void loadMore();
}
