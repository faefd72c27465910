package com.solletia.order.ui.view;

import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.JHBaseView;
import com.solletia.order.vo.PostPaymentVo;

/**
 * 发起支付的结果
 */
public interface PayMoneyView extends JHBaseView<HttpResult<PostPaymentVo>> {
}
