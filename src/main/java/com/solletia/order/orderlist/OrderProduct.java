/*
 * Holds one product line of an order as a serializable value, adding quantity, status, after-sale,
 * appraisal and display fields to the inherited unit-price data.
 */
package com.solletia.order.orderlist;

import com.solletia.vo.UnitPriceVo;

import java.io.Serializable;

/**
 * Lombok generates accessors and toString; by default its equals and hashCode ignore inherited
 * fields.
 */
@lombok.Data
public class OrderProduct extends UnitPriceVo implements Serializable {
    private String applicableShop;
    private String orderAfterDeadline;
    private long orderProductAfterId;
    private int orderProductAfterStatus;
    private int orderProductAppraiseStatus;
    private String orderProductAutoConfirmAt;
    private long orderProductId;
    private int orderProductQty;
    private int orderProductStatus;
    /**
     * Subtotal, deadlines and timestamps stay strings, unparsed here.
     */
    private String orderProductSubtotal;
    private String orderProductUnit;
    private String orderQrcodeDeadline;
    private int orderType;
    private long productId;
    private String productLogo;
    private String productName;
    private String productSkuDesc;
    private String shipRemark;
    private long orderProductCouponId;
    private long productCateId;
    private String orderProductToAppraise;
    private String ciwDpLink;
}
