/*
 * Submits an order from a PostOrderVo, optionally showing progress meanwhile.
 */
package com.solletia.order.presenter;

import com.solletia.order.vo.PostOrderVo;

/**
 * 提交订单
 */
public interface GenerateOrderPresenter {
    void postOrder(PostOrderVo postOrderVo, boolean isShowProgress);
}
