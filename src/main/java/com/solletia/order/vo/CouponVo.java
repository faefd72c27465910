/*
 * Serializable coupon data whose accessors Lombok generates, plus two derived values: whether the
 * coupon can be used and a member-level label for display.
 */
package com.solletia.order.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * Desc: 优惠券
 */
@Data
public class CouponVo implements Serializable {

    /**
     * 平台优惠券
     */
    public static final int TYPE_PLATFORM_COUPON = 0;

    /**
     * 商铺优惠券
     */
    public static final int TYPE_STORE_COUPON = 1;

    /**
     * 优惠券有效开始时间
     */
    private String couponBeginTime;

    /**
     * 优惠券详情头图
     */
    private String couponDetailPic;

    /**
     * 优惠券有效结束时间
     */
    private String couponEndTime;

    /**
     * 优惠券最高使用金额
     */
    private int couponMaxMoney;

    /**
     * 优惠券最低使用金额
     */
    private int couponMinMoney;

    /**
     * 优惠券券面额
     */
    private String couponShowUseMoney;

    /**
     * 优惠券使用门槛提示
     */
    private String couponShowUserMoneyCondition;

    /**
     * 优惠券类型0平台1商铺
     */
    private int couponType;

    /**
     * 优惠券抵扣金额
     */
    private int couponUseMoney;

    /**
     * 优惠券满减限制1指定商品0不限制
     */
    private int couponUseType;

    /**
     * 优惠券是否可用，0为可用
     */
    private int couponUsable;

    /**
     * 优惠券使用等级1新会员2老会员3VIP会员4金卡会员
     */
    private int couponUserLevel;

    /**
     * 营销优惠券ID
     */
    private long marketingCouponId;

    /**
     * 营销优惠券名称
     */
    private String marketingCouponName;

    /**
     * 不满足优惠规则
     */
    private String notUserRangRule;

    /**
     * 商铺ID
     */
    private long storeId;

    /**
     * 用户优惠券ID
     */
    private long userCouponId;

    /**
     * 优惠券使用范围
     */
    private String userRangRule;


    /**
     * Usable only when couponUsable is exactly 0; any other code, including an unknown one, counts
     * as unusable.
     */
    public boolean isValid() {
        return couponUsable == 0;
    }


    /**
     * Maps couponUserLevel 1 through 4 onto a members-only label. For example, 3 gives the VIP
     * label and 4 the gold-card label, while 0, 5 or a negative level falls through to the last
     * branch.
     */
    public String getVipLevel() {
        if (couponUserLevel == 1) {
            return "新会员专享";
        } else if (couponUserLevel == 2) {
            return "老会员专享";
        } else if (couponUserLevel == 3) {
            return "VIP会员专享";
        } else if (couponUserLevel == 4) {
            return "金卡会员专享";
        } else {
            // Unknown levels yield an empty string, never null.
            return "";
        }
    }
}
