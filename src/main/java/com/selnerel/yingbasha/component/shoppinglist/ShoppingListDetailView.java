/*
 * Callbacks the presenter uses to show detail data, a server error page or a network error page.
 */
package com.selnerel.yingbasha.component.shoppinglist;

interface ShoppingListDetailView {

    /**
     * 获取数据回调，给页面绑定数据
     * @param data
     */
    void bindDataOnLayout(InventorDetailBean data);
    /**
     * 显示数据异常布局
     */
    void showErrpager();

    /**
     * 网络异常布局
     */
    void showNetFailedPage();
}
