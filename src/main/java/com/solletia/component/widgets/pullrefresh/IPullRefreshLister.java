package com.solletia.component.widgets.pullrefresh;

/**
 * 下拉刷新 / 上拉加载更多的业务回调
 */
public interface IPullRefreshLister {

    /**
     * 下拉刷新：重新取第一页
     */
    void onRefresh();

    /**
     * 上拉加载更多：取下一页
     */
    void onLoadMore();
}
