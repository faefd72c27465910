/*
 * Screen callback for the voucher detail request: it gets the whole HttpResult on success, or the
 * throwable on failure.
 */
package com.solletia.comment.upload.view;

import com.solletia.comment.upload.model.ConsumerVoucherVo;
import com.solletia.component.http.HttpResult;

/**
 * 消费凭证详情页面
 */
public interface IConsumerVoucherView {
    void onGetConsumerVoucherSuccess(HttpResult<ConsumerVoucherVo> httpResult);

    void onGetConsumerVoucherFailure(Throwable e);
}
