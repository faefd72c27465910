/*
 * Submits the order described by a PostOrderVo; the response goes to the subscriber.
 */
package com.solletia.order.model;

import com.solletia.component.http.NetSubscriber;
import com.solletia.order.vo.PostOrderVo;

/**
 * 提交（生成）订单
 */
public interface GenerateOrderModel {
    void postOrder(PostOrderVo postOrderVo, NetSubscriber netSubscriber);
}
