/*
 * Cart page callbacks: the base view receives the goods list, while the extra calls report a
 * quantity set on a row, a removal outcome for a row, and a checkout check result with its order
 * type.
 */
package com.solletia.order.ui.view;

import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.JHBaseView;
import com.solletia.order.vo.ShoppingCartGoodsVo;

import java.util.List;

/**
 * 购物车页面
 */
public interface ShoppingCartView extends JHBaseView<List<ShoppingCartGoodsVo>> {
    void setGoodsNum(int position, int num);

    void removeGoodsResult(int position, boolean isSuccess);

    void validResult(HttpResult<Object> result, int orderType);
}
