/*
 * Defines the model call that fetches a merchant's destinations by numeric store id and reports
 * the outcome to a subscriber.
 */
package com.solletia.mall.travel.model;

import com.solletia.component.http.NetSubscriber;

public interface StoreDesListModel {

    /**
     * 获取商家的目的地（拍摄景点）列表
     */
    void getStoreDesList(long storeId, NetSubscriber netSubscriber);
}
