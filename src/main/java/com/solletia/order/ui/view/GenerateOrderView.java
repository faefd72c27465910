/*
 * Receives the submitted order as an OrderVo in its HttpResult, plus show and dismiss calls for a
 * progress dialog.
 */
package com.solletia.order.ui.view;

import com.solletia.component.http.HttpResult;
import com.solletia.order.vo.OrderVo;

/**
 * 提交订单的结果
 */
public interface GenerateOrderView {
    void setPostOrderResult(HttpResult<OrderVo> orderVo);

    void showDialog();

    void dismissDialog();
}
