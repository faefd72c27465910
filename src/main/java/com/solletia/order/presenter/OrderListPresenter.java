/*
 * Order list screen requests: a paged listing by status, cancelOrder with a reason, sureGet and
 * cancelSaleAfter, each taking a progress-dialog flag.
 */
package com.solletia.order.presenter;

public interface OrderListPresenter {
    void getOrderList(int pageIndex, String orderStatus ,boolean isShowProgress);

    void cancelOrder(long orderId, String reason, boolean isShowProgress);

    void sureGet(long orderId, boolean isShowProgress);

    void cancelSaleAfter(long saleAfterId, boolean isShowProgress);
}
