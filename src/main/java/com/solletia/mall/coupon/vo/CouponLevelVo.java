package com.solletia.mall.coupon.vo;

import lombok.Data;

/**
 * @Description: 适配的平台级别优惠券信息
 */
@Data
public class CouponLevelVo {
    /**
     * 优惠券可用最低金额提示
     */
    private String couponShowUseMoney;
    /**
     * 优惠券可领取等级提示
     */
    private String couponShowUserLevel;
    /**
     * 优惠券可用最低金额
     */
    private int couponUseMoney;
    /**
     * 优惠券领取人用户等级
     */
    private int couponUserLevel;

    /**
     * 平台优惠券默认价格单位
     */
    private String currency;

    /**
     * 平台优惠券默认价格后缀
     */
    private String priceSuffix;
}
