/*
 * Ties paging state, a SmartRefreshLayout and a list adapter together for a paged list. The
 * IRefreshHelper page methods pass straight to the PagerHelper, while finishRefreshOrLoadMore,
 * handlePageNum and handleData also update the layout and the adapter. For each response,
 * finishRefreshOrLoadMore must run before handleData, because on a successful first page it
 * empties the adapter that handleData then fills.
 */
package com.solletia.component.widgets.pullrefresh;

import com.solletia.component.universalAdapter.ListBasedAdapterWrap;
import com.norrorio.adapter.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

public class RefreshHelper<Item, Holder extends ViewHolder> implements IRefreshHelper {

    private PagerHelper mPagerHelper;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ListBasedAdapterWrap mAdapter;

    public PagerHelper getPagerHelper() {
        return mPagerHelper;
    }

    public void setPagerHelper(PagerHelper pagerHelper) {
        mPagerHelper = pagerHelper;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        mSmartRefreshLayout = smartRefreshLayout;
    }

    public ListBasedAdapterWrap getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListBasedAdapterWrap adapter) {
        mAdapter = adapter;
    }

    public RefreshHelper(SmartRefreshLayout smartRefreshLayout, ListBasedAdapterWrap adapter) {
        // Uses PagerHelper's default page size; the other constructor passes an explicit one.
        mPagerHelper = new PagerHelper();
        mSmartRefreshLayout = smartRefreshLayout;
        mAdapter = adapter;
    }

    public RefreshHelper(int pageSize, SmartRefreshLayout smartRefreshLayout, ListBasedAdapterWrap adapter) {
        this.mPagerHelper = new PagerHelper(pageSize);
        this.mSmartRefreshLayout = smartRefreshLayout;
        this.mAdapter = adapter;
    }

    public void clear() {
        // Empties the adapter directly and leaves the page counter untouched.
        mAdapter.clear();
    }

    public void addAll(Collection data) {
        mAdapter.addAll(data);
    }

    /**
     * Call once per request result; on the first page the shown items are cleared only when
     * isSuccess is true.
     */
    @Override
    public void finishRefreshOrLoadMore(boolean isSuccess) {
        // On the first page the adapter is emptied here when the request succeeded, so fresh
        // data must be added after this call, not before. A failed refresh keeps the shown items.
        if (isFirstPage()) {
            mSmartRefreshLayout.finishRefresh();
            if (isSuccess) {
                mAdapter.clear();
            }
        } else {
            // A failed load-more is reported to the layout as unsuccessful, while a refresh
            // finishes without any success flag.
            mSmartRefreshLayout.finishLoadmore(isSuccess);
        }
    }

    /**
     * Advances the page counter and tells the layout whether more pages exist; a false hasMore
     * marks load-more as finished, so the footer stops asking for pages.
     */
    public void handlePageNum(boolean hasMore) {
        mPagerHelper.addPageNum(hasMore);
        mSmartRefreshLayout.setLoadmoreFinished(!hasMore);
    }

    public void handleData(boolean hasMore, Collection data) {
        // The page state is updated before the items are appended.
        handlePageNum(hasMore);
        mAdapter.addAll(data);
    }

    @Override
    public void addPageNum(List data) {
        mPagerHelper.addPageNum(data);
    }

    @Override
    public void addPageNum(int total) {
        mPagerHelper.addPageNum(total);
    }

    @Override
    public void addPageNum(boolean isNeverDirtyReturn) {
        mPagerHelper.addPageNum(isNeverDirtyReturn);
    }

    @Override
    public void addPageNum() {
        mPagerHelper.addPageNum();
    }

    @Override
    public int getInitPageNum() {
        return mPagerHelper.getInitPageNum();
    }

    @Override
    public int getCurrentPageNum() {
        return mPagerHelper.getCurrentPageNum();
    }

    @Override
    public int getPageSize() {
        return mPagerHelper.getPageSize();
    }

    @Override
    public boolean isFirstPage() {
        // This decides which branch finishRefreshOrLoadMore takes, so it must still reflect the
        // page of the request just completed when that method runs, not the next page.
        return mPagerHelper.isFirstPage();
    }

    @Override
    public void resetPageNum() {
        mPagerHelper.resetPageNum();
    }
}
