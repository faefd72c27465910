/*
 * Holds one coupon's amounts, counts, status codes, use rules and time range as plain
 * Lombok-generated bean fields. Counts and codes are ints, while amounts meant for display and
 * begin/end times are strings.
 */
package com.solletia.mall.goods.vo;

import lombok.Data;

@Data
public class CouponVo {

    /**
     * Static constant, so Lombok generates no accessor for it and it is not part of equals or
     * hashCode.
     */
    public static final int TYPE_STORE = 0;

    /**
     * The numeric amount sits beside couponShowAmount, a separate text form.
     */
    private int couponAmount;
    private int couponDeliveryNum;
    private String couponDetailPic;
    private int couponHasDeliveryNum;
    private int couponReceiveStatus;
    private int couponRemainNum;
    private String couponShowAmount;
    private String couponShowUseMoney;
    private String couponShowUseRule;
    private String couponShowUseSimpleRule;
    private String couponUseBeginTime;
    private int couponUseDays;
    private String couponUseEndTime;
    private int couponUseStatus;
    private int couponUseTimeType;  //  优惠券时间种类
    private int couponUseType;      //  优惠券使用种类
    private int couponUserLevel;
    private long marketingCouponId; // 优惠券id
    private String marketingCouponName;
    private long storeId;
}
