/*
 * Generic page of results with paging counters. Lombok @Data supplies accessors, equality and
 * toString for all ten fields.
 */
package com.solletia.componentservice.base.page;

import java.util.List;

import lombok.Data;

/**
 * 分页列表的通用返回
 * current_page 当前页，total_rows 总记录数，total_page 总页数，list 当前页内容；
 * 券列表另带行业标签与各状态数量
 */
@Data
public class PageVo<T> {
    private int current_page;
    private int total_rows;
    private int total_page;
    private boolean hasNextPage;
    private List<T> list;
    private List<String> industryNameList;
    private List<String> industryCateIdList;
    private int usableCount;
    private int usedCount;
    private int timeoutCount;
}
