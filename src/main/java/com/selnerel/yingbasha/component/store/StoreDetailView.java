/*
 * Callbacks that StoreDetailPrensenter drives: initHead or isCollect with loaded detail, guanZhu
 * after a collect toggle, and showNetErr or showDataErr on failure.
 */
package com.selnerel.yingbasha.component.store;

import com.selnerel.yingbasha.component.store.result.NewStoreDetailResult;

/**
 * 店铺详情的相关视图方法
 */

public interface StoreDetailView {


    void initData();
    void addLisener();
    void initHead(NewStoreDetailResult result) ;

    void guanZhu(boolean isTrue);

    /**
     * 网络超时，无数据
     */
    void showNetErr();

    /**
     * 数据解析错误
     */
    void showDataErr();

    void isCollect(NewStoreDetailResult.DataBean data);
}
