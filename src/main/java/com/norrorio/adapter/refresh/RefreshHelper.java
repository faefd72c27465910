/*
 * Ties a SmartRefreshLayout to a ListBasedAdapter for paged loading and keeps the next page number
 * to request. The page number starts at 1 and only handleData advances it. So
 * finishRefreshOrLoadMore has to run before handleData, since it chooses between refresh and
 * load-more by whether the page is still the first. Example: page 1 succeeds with a next page, so
 * the old items are cleared, the new ones added and the page becomes 2; the next result then ends
 * a load-more instead.
 */
package com.norrorio.adapter.refresh;

import com.norrorio.adapter.ListBasedAdapter;
import com.norrorio.adapter.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collection;

/**
 * SmartRefreshLayout 与通用适配器之间的分页刷新帮助类。
 * 请求前：刷新时 resetPageNum，请求参数用 getCurrentPageNum / getPageSize；
 * 请求结束：finishRefreshOrLoadMore（第一页成功时清空旧数据），再 handleData 添加本页数据。
 */
public class RefreshHelper<Item, Holder extends ViewHolder> implements IRefresh<Item, Holder> {

    private static final int INIT_PAGE_NUM = 1;
    private static final int DEFAULT_PAGE_SIZE = 10;

    private final SmartRefreshLayout mRefreshLayout;
    private final ListBasedAdapter<Item, Holder> mAdapter;
    private final int mPageSize;
    private int mCurrentPageNum = INIT_PAGE_NUM;

    public RefreshHelper(SmartRefreshLayout refreshLayout, ListBasedAdapter<Item, Holder> adapter) {
        this(DEFAULT_PAGE_SIZE, refreshLayout, adapter);
    }

    public RefreshHelper(int pageSize, SmartRefreshLayout refreshLayout, ListBasedAdapter<Item, Holder> adapter) {
        mPageSize = pageSize;
        mRefreshLayout = refreshLayout;
        mAdapter = adapter;
    }

    @Override
    public int size() {
        return mAdapter.size();
    }

    @Override
    public ListBasedAdapter<Item, Holder> getAdapter() {
        return mAdapter;
    }

    /**
     * 添加本页数据；还有下一页时页码加一，没有下一页时关闭上拉加载
     */
    @Override
    public void handleData(boolean hasNextPage, Collection<? extends Item> list) {
        // On the last page the number stays put and load-more is disabled, so no further page is
        // requested until a refresh resets it.
        if (hasNextPage) {
            addPageNum();
        }
        mRefreshLayout.setEnableLoadMore(hasNextPage);
        mAdapter.addAll(list);
    }

    /**
     * 第一页结束下拉刷新并在成功时清空旧数据（之后再 handleData），其余页结束上拉加载
     */
    @Override
    public void finishRefreshOrLoadMore(boolean success) {
        if (isFirstPage()) {
            mRefreshLayout.finishRefresh();
            // A failed first page keeps the existing items on screen.
            if (success) {
                mAdapter.clear();
            }
        } else {
            mRefreshLayout.finishLoadmore(success);
        }
    }

    @Override
    public int getInitPageNum() {
        return INIT_PAGE_NUM;
    }

    @Override
    public int getCurrentPageNum() {
        return mCurrentPageNum;
    }

    @Override
    public int getPageSize() {
        return mPageSize;
    }

    @Override
    public boolean isFirstPage() {
        return mCurrentPageNum == INIT_PAGE_NUM;
    }

    @Override
    public void resetPageNum() {
        mCurrentPageNum = INIT_PAGE_NUM;
    }

    @Override
    public void addPageNum() {
        mCurrentPageNum++;
    }
}
