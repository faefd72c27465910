package com.solletia.order.vo;

import lombok.Data;

/**
 * @desc: 订单支付状态vo
 */
@Data
public class OderPayStatusVo {

    /**
     * 支付方式
     */
    private int paymentType;

    /**
     * 支付状态
     */
    private int payStatus;
}
