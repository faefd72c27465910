/*
 * Fetches the shipping address list and reports the response to the given subscriber.
 */
package com.solletia.order.model;

import com.solletia.component.http.NetSubscriber;

/**
 * 收货地址列表请求
 */
public interface AddressListModel {
    void getAddressList(NetSubscriber netSubscriber);
}
