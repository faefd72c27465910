/*
 * Binds a PtrFrameLayout's pull-down and load-more gestures to an IPullRefreshLister and tracks
 * paging around them. The caller asks getInitPageNum or getLoadMorePageNum for the page to
 * request, and both record it as the current page. After a response the caller uses one of the
 * notify methods: these end the refresh, advance the loaded-page counter only for a non-empty
 * load-more page, and tell the frame whether another page may follow. setRreshEnable does nothing
 * until initRefreshView has stored the frame.
 */
package com.solletia.component.widgets.pullrefresh;

import android.view.View;

import java.util.List;

/**
 * PtrFrameLayout 的分页帮助类：把下拉刷新 / 上拉加载转给 IPullRefreshLister，
 * 管理页码（请求第一页用 getInitPageNum，下一页用 getLoadMorePageNum），
 * 请求返回后用 listViewNotifyDataSetChanged 结束刷新或加载，并按本页条数判断是否还有下一页。
 */
public class PullRefreshHelper {

    /**
     * Item count of a full page; a page with fewer items means there is nothing more to load.
     */
    private final int mPageSize;
    private final int mInitPageNum;
    /**
     * 已取到的最后一页
     */
    private int mLoadedPageNum;
    /**
     * 最近一次请求的页
     */
    private int mCurrentPageNum;
    private final IPullRefreshLister mPullRefreshLister;
    private PtrFrameLayout mPtrFrameLayout;

    /**
     * initPageNum is the number of the first page, and it starts as both the loaded page and the
     * current page.
     */
    public PullRefreshHelper(int pageSize, int initPageNum, IPullRefreshLister pullRefreshLister) {
        mPageSize = pageSize;
        mInitPageNum = initPageNum;
        mLoadedPageNum = initPageNum;
        mCurrentPageNum = initPageNum;
        mPullRefreshLister = pullRefreshLister;
    }

    /**
     * 给刷新控件接上下拉刷新和上拉加载更多
     */
    public void initRefreshView(PtrFrameLayout ptrFrameLayout) {
        // Kept so that setRreshEnable can reach the frame later.
        mPtrFrameLayout = ptrFrameLayout;
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPullRefreshLister.onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the frame allows it, no load-more is running and the
                // inherited PtrDefaultHandler check also passes.
                return frame.isRefreshEnable() && !frame.isLoadingMore() && super.checkCanDoRefresh(frame, content, header);
            }
        });
        ptrFrameLayout.setOnLoadMoreListener(new com.solletia.component.widgets.pullrefresh.loadmore.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mPullRefreshLister.onLoadMore();
            }
        });
        // Load-more is switched on here; pull-down refresh is governed separately through
        // setRreshEnable.
        ptrFrameLayout.setLoadMoreEnable(true);
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRreshEnable(boolean enable) {
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.setRefreshEnable(enable);
        }
    }

    /**
     * 第一页的页码（请求第一页时调用）
     */
    public int getInitPageNum() {
        // Also resets the current page, so getCurrentPageNum reflects the refresh request.
        mCurrentPageNum = mInitPageNum;
        return mInitPageNum;
    }

    /**
     * 下一页的页码（加载更多时调用）
     */
    public int getLoadMorePageNum() {
        // Counts from the last page actually loaded, not the last one requested. With initPageNum
        // 1 and one successful load-more, mLoadedPageNum is 2 and this returns 3. A failed or
        // empty load leaves it at 2, so the same page is asked for again.
        mCurrentPageNum = mLoadedPageNum + 1;
        return mCurrentPageNum;
    }

    /**
     * 最近一次请求的页码
     */
    public int getCurrentPageNum() {
        return mCurrentPageNum;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * 请求成功后调用：结束刷新或加载，记下已取到的页，本页不满一页时表示没有更多
     *
     * @param isRefresh 是否第一页（刷新）
     * @param data      本页数据
     */
    public void listViewNotifyDataSetChanged(boolean isRefresh, List data, PtrFrameLayout ptrFrameLayout) {
        notifyDataSetChanged(isRefresh, data, ptrFrameLayout);
    }

    public void notifyDataSetChanged(boolean isRefresh, List data, PtrFrameLayout ptrFrameLayout) {
        // A null list counts as an empty page.
        int size = data == null ? 0 : data.size();
        // A refresh resets the loaded page to the first page whatever its size; a load-more
        // advances it by one only when the page brought items.
        if (isRefresh) {
            mLoadedPageNum = mInitPageNum;
            ptrFrameLayout.refreshComplete();
        } else if (size > 0) {
            mLoadedPageNum++;
        }
        // More is reported only for a full page: with pageSize 20, a page of 20 keeps loading
        // enabled and a page of 19 ends it. This also runs after a refresh, so a short first page
        // reports no more as well.
        ptrFrameLayout.loadMoreComplete(size >= mPageSize);
    }

    /**
     * 同 listViewNotifyDataSetChanged；没有更多时，若不显示提示（showNoMore 为 false）且本页少于 num 条，底部不显示"没有更多"
     */
    public void listViewNotifyDataSetChangedNum(boolean isRefresh, List data, PtrFrameLayout ptrFrameLayout, boolean showNoMore, int num) {
        notifyDataSetChanged(isRefresh, data, ptrFrameLayout);
        int size = data == null ? 0 : data.size();
        // Runs after notifyDataSetChanged, so noShowNoMore comes after loadMoreComplete. With
        // pageSize 20, num 5 and showNoMore false, a page of 3 items hides the hint and a page of
        // 8 keeps it.
        if (size < mPageSize && !showNoMore && size < num) {
            ptrFrameLayout.noShowNoMore();
        }
    }

    /**
     * 请求失败后调用：结束刷新；加载更多失败时底部显示失败，可点击重试
     */
    public void listViewNotifyDataSetChanged(Throwable e, PtrFrameLayout ptrFrameLayout) {
        // Ends only what is actually in progress, so the same failure call serves both refresh and
        // load-more requests.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
        if (ptrFrameLayout.isLoadingMore()) {
            // loadMoreFail takes an Exception, so an Error or another non-Exception Throwable is
            // wrapped first.
            ptrFrameLayout.loadMoreFail(e instanceof Exception ? (Exception) e : new Exception(e));
        }
    }
}
