/*
 * One page of store search results: paging counters and flags, plus the SearchVo.StoreList entries
 * on that page, with accessors generated by Lombok @Data.
 */
package com.solletia.mall.store.vo;

import java.util.List;

import lombok.Data;

@Data
public class SearchStoreVo {
    private int pageNum;
    private int pageSize;
    private int size;
    private String orderBy;
    private int startRow;
    private int endRow;
    private String total;
    private int pages;
    private int firstPage;
    private int prePage;
    private int nextPage;
    private int lastPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private int navigatePages;
    private String navigatepageNums;
    private List<SearchVo.StoreList> list;
}
