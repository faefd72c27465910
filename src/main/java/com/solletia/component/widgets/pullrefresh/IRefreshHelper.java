/*
 * Describes a paged-loading helper: it ends a refresh or load-more round, moves the page number
 * forward by one of several rules, and reports the page size and whether the first page is
 * current.
 */
package com.solletia.component.widgets.pullrefresh;

import java.util.List;

/**
 * 分页刷新帮助类的接口（页码管理 + 结束刷新 / 加载）
 */
public interface IRefreshHelper {

    /**
     * 请求结束时调用
     *
     * @param isSuccess 请求是否成功
     */
    void finishRefreshOrLoadMore(boolean isSuccess);

    /**
     * 按本页数据加页码：本页不为空时加一
     */
    void addPageNum(List data);

    /**
     * 按数据总数加页码：已取到的数量少于总数时加一
     */
    void addPageNum(int total);

    /**
     * 按是否还有下一页加页码
     */
    void addPageNum(boolean isNeverDirtyReturn);

    /**
     * Unconditional increment, used by the conditional overloads once their check passes.
     */
    void addPageNum();

    int getInitPageNum();

    int getCurrentPageNum();

    int getPageSize();

    boolean isFirstPage();

    /**
     * Puts the page number back to the initial page, as a refresh from the top needs.
     */
    void resetPageNum();
}
