/*
 * Declares the menu list, menu detail and consult-button requests, each reporting its result
 * through the NetSubscriber.
 */
package com.solletia.mall.goods.model;

import com.solletia.component.http.NetSubscriber;

public interface IMenuDetailModel {

    void getMenuList(long pid, NetSubscriber netSubscriber);

    void getMenuDetail(long pid, NetSubscriber netSubscriber);

    void getConsultButtonInfo(long storeId, long cateId, NetSubscriber netSubscriber);
}
