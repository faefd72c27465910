/*
 * Carries two payment URLs plus a payment main id and status; Lombok generates accessors.
 */
package com.solletia.order.vo;

import lombok.Data;

/**
 * @Description: 呼起第三方支付的vo类
 */
@Data
public class PostPaymentVo {
    private String alipayWapPayUrl;
    private long orderPaymentMainId;
    private int paymentMainStatus;
    private String wapPayUrl;
}
