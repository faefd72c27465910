/*
 * Declares menu list, menu detail and consult-button requests for a menu presenter.
 */
package com.solletia.mall.goods.presenter;

public interface IMenuDetailPresenter {

    //菜单列表
    void getMenuList(long goodsId);

    //菜单详情
    void getMenuDetail(long goodsId);

    //产品详细页咨询按钮显示信息展示
    void getConsultButtonInfo(long goodsId, long storeId);
}
