/*
 * Plain data for one payment option; Lombok generates its accessors, equals and hashCode.
 */
package com.solletia.order.vo;

import lombok.Data;

/**
 * @desc: 支付方式
 */
@Data
public class PayWayVo {
    private String name;
    private String configId;
    private String desc;
    private int paymentType;
    private int imageRes;
    private String payWayName;
}
