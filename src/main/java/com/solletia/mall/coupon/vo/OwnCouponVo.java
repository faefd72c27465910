/*
 * Lombok @Data supplies accessors, equals, hashCode and toString for one usable coupon's display
 * fields. The money fields are kept as strings, and CouponList wraps several of these under list.
 */
package com.solletia.mall.coupon.vo;

import java.util.List;

import lombok.Data;

/**
 * 我的可用优惠券
 */
@Data
public class OwnCouponVo {
    private long marketingCouponId;
    private String couponDetailPic;
    private String couponUseMoney;
    private String couponUseMoneyCondition;
    private String activityShowName;
    private String couponShowUseTime;

    @Data
    public static class CouponList {
        private List<OwnCouponVo> list;
    }
}
