/*
 * Page-number bookkeeping for paged loading: the page to request next, the page size, and
 * resetting or advancing the page.
 */
package com.norrorio.adapter.refresh;

/**
 * 分页：页码从 getInitPageNum 开始，每取到一页且还有下一页时加一
 */
public interface IPager {

    int getInitPageNum();

    /**
     * 下一次请求要取的页码
     */
    int getCurrentPageNum();

    int getPageSize();

    boolean isFirstPage();

    /**
     * 回到第一页（下拉刷新时调用）
     */
    void resetPageNum();

    void addPageNum();
}
