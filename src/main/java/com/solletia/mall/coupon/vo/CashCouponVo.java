/*
 * A mutable bean holds the display and state data for one cash coupon, and a nested wrapper
 * carries a list of them. Lombok generates the accessors, equals, hashCode and toString, so the
 * class has no hand-written behaviour.
 */
package com.solletia.mall.coupon.vo;

import java.util.List;

import lombok.Data;

/**
 * The generated equals and hashCode use every field, so changing a bean alters its hash while it
 * sits in a hash-based collection.
 */
@Data
public class CashCouponVo {
    /**
     * Primitive fields like this one default to 0 or false when unset, while the Integer fields
     * below start as null.
     */
    private int type;

    private boolean showTitle;

    private String title;
    /**
     * 卡券金额
     */
    private String couponAmount;
    /**
     * 卡券显示金额
     */
    private String couponShowAmount;
    /**
     * 卡券详情图
     */
    private String couponDetailPic;
    /**
     * 使用门槛显示字段
     */
    private String couponShowUseMoney;
    /**
     * 使用规则显示字段
     */
    private String couponShowUseRule;
    /**
     * 卡券类型
     */
    private int couponUseType;
    /**
     * 营销卡券id
     */
    private long marketingCouponId;
    /**
     * 营销卡券名称
     */
    private String marketingCouponName;
    /**
     * 失效时间
     */
    private long couponUseEndTime;
    /**
     * 店铺id
     */
    private long storeId;
    /**
     * 等级
     */
    private Integer couponUserLevel;
    /**
     * 有效期天数
     */
    private Integer couponUseDays;
    /**
     * 领取状态
     */
    private Integer couponReceiveStatus;
    /**
     * 使用状态
     */
    private Integer couponUseStatus;
    /**
     * 用户领取状态
     */
    private int userReceiveStatus;
    /**
     * 产品id
     */
    private long buyProductId;
    /**
     * 使用规则简述
     */
    private String couponShowUseSimpleRule;
    /**
     * 卡券使用范围类型
     */
    private int couponRangeType;
    /**
     * 使用时间类型
     */
    private int couponUseTimeType;

    /**
     * 卡券领取方式
     */
    private int getType;

    /**
     * 卡券领取地址
     */
    private String getUrl;

    private int openType;

    private long userCouponId;

    /**
     * 活动显示名称
     */
    private String activityShowName;

    /**
     * 有效期显示字段
     */
    private String couponShowUseTime;

    private String couponShowUseMoneyPre;

    private String couponUserLevelStr;

    private String couponReceiveShowTypeShowText;

    private String couponRemainShowText;

    @Data
    public static class CashList{
        /**
         * The list stays null until it is set.
         */
        private List<CashCouponVo> list;
    }
}
