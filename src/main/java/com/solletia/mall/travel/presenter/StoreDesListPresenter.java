package com.solletia.mall.travel.presenter;

public interface StoreDesListPresenter {

    /**
     * 获取商家的目的地列表
     *
     * @param showDialog 是否显示转圈
     */
    void getStoreDesList(long storeId, boolean showDialog);
}
