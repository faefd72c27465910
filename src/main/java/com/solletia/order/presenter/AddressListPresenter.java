package com.solletia.order.presenter;

/**
 * 收货地址列表
 */
public interface AddressListPresenter {
    /**
     * Loads shipping addresses, optionally showing a progress dialog while waiting.
     */
    void getAddressList(boolean isShowProgress);
}
