/*
 * Tracks a page number starting at INIT_PAGE_NUM with a fixed page size. The three conditional
 * addPageNum overloads each test one kind of result before calling the plain increment, and
 * resetPageNum returns to the first page.
 */
package com.solletia.component.widgets.pullrefresh;

import java.util.List;

/**
 * 页码管理：currentPageNum 为下一次请求要取的页，从 1 开始
 */
public class PagerHelper {

    public static final int INIT_PAGE_NUM = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    private final int mPageSize;
    /**
     * Starts at 1 and only changes through addPageNum or resetPageNum.
     */
    private int mCurrentPageNum = INIT_PAGE_NUM;

    public PagerHelper() {
        this(DEFAULT_PAGE_SIZE);
    }

    public PagerHelper(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * 本页有数据时页码加一
     */
    public void addPageNum(List data) {
        // A null or empty list leaves the page unchanged, so the same page is asked for again.
        if (data != null && !data.isEmpty()) {
            addPageNum();
        }
    }

    /**
     * 已取到的数量（含本页）少于总数时页码加一
     */
    public void addPageNum(int total) {
        // With page size 10 and total 25: page 1 gives 10 < 25, so 2; page 2 gives 20 < 25, so 3;
        // page 3 gives 30, which is not below 25, so it stays 3. Large page numbers times the size
        // can overflow int.
        if (mCurrentPageNum * mPageSize < total) {
            addPageNum();
        }
    }

    /**
     * 还有下一页时页码加一
     */
    public void addPageNum(boolean hasMore) {
        if (hasMore) {
            addPageNum();
        }
    }

    public void addPageNum() {
        mCurrentPageNum++;
    }

    public int getInitPageNum() {
        return INIT_PAGE_NUM;
    }

    public int getCurrentPageNum() {
        return mCurrentPageNum;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public boolean isFirstPage() {
        // True both before any increment and after resetPageNum.
        return mCurrentPageNum == INIT_PAGE_NUM;
    }

    public void resetPageNum() {
        mCurrentPageNum = INIT_PAGE_NUM;
    }
}
