/*
 * showList also receives the requested page index, and the dialog pair brackets loading.
 */
package com.solletia.order.orderlist.other;

/**
 * 其他订单（消费凭证）列表页面
 */
public interface OtherListView {
    void showList(int pageIndex, OtherOrderResult result);

    void fail(Throwable e);

    void showDialog();

    void hideDialog();
}
