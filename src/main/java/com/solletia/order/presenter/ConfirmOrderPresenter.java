/*
 * Confirm-order screen requests for pre-order data, default address and product stock, each taking
 * a progress-dialog flag.
 */
package com.solletia.order.presenter;

import com.solletia.order.vo.PostOrderVo;

public interface ConfirmOrderPresenter {
    void getPreOrder(PostOrderVo vo, boolean b);

    void getDefaultAddress(boolean b);

    void getProductStocks(String productId, boolean b);
}
