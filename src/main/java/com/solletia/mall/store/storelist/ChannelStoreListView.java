/*
 * Callbacks for a channel store list page: filter data, a first page that replaces the list,
 * further pages that append, and one call when a request ends with its page number and any error.
 */
package com.solletia.mall.store.storelist;

import com.solletia.mall.filter.vo.StoreFilterVo;
import com.solletia.mall.store.vo.StoreListVo;

/**
 * 频道门店列表：筛选项、第一页与后续页的门店、请求结束
 */
public interface ChannelStoreListView {

    void getFilterSuccess(StoreFilterVo storeFilterVo);

    void getStoreListRefreshSuccess(StoreListVo list, int pageNum);

    void getStoreListLoadMoreSuccess(StoreListVo list, int pageNum);

    void setDataCommonCall(int pageNumber, Throwable throwable);
}
