package com.solletia.mall.coupon.vo;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so a new
 * field joins equality. The fields getType and getUrl get accessors named getGetType() and
 * getGetUrl().
 */
@Data
public class CouponDetailVo {

    /** 优惠券信息 */
    private long marketingCouponId; // 优惠券ID
    private String marketingCouponName; // 优惠券名称
    private long storeId; // 商家ID
    private String storeLogo; // 商家头像
    private String storeName; // 商家名称
    private int couponUseType; // 优惠券使用类型
    private int couponUseTimeType = 0; // 优惠券使用时间类型
    private int couponUseDays = 0; // 优惠券领取后使用天数
    private String couponReceiveBeginTime; // 优惠券领取开始时间
    private String couponReceiveEndTime; // 优惠券领取结束时间
    private String couponUseBeginTime; // 优惠券使用开始时间
    private String couponUseEndTime; // 优惠券使用结束时间
    private String couponShowUseTime; // 优惠券展示的使用日期
    private String couponDetailPic; // 优惠券卡片图片链接
    private String couponShowAmount; // 优惠券展示金额
    private long couponAmount; // 优惠券优惠金额
    private String couponShowUseMoney; // 优惠券使用标准
    private String couponShowRule; // 优惠券规则展示
    private String couponShowUseRule; // 优惠券使用规则展示
    private String simpleCouponShowRule; // 优惠券规则展示--简述版
    private String singleCouponShowRule; // 优惠券规则展示--单商品版
    private String simpleCouponShowUseRule; // 优惠券使用规则展示--简述版
    private String singleCouponShowUseRule; // 优惠券使用规则展示--单商品版
    private String couponShowMoneyWord; // 满多少可以用的展示标准
    private int couponUserLevel; // 可用用户等级
    private String couponUserLevelStr; // 优惠券可用用户等级
    private int couponReceiveStatus; // 优惠券领取状态
    private int userReceiveStatus; // 用户领取状态
    /**
     * This stays 0 until set, which cannot be told apart from an absent id.
     */
    private long userCouponId; // 用户优惠券标识

    /** 优惠券使用范围权限字段 */
    private int couponUseStatus; // 优惠券使用次数状态
    private int couponDeliveryNum; // 优惠券总发放数量
    private int couponHasDeliveryNum; // 优惠券已发放数量
    private int couponRemainNum; // 优惠券剩余数量
    /**
     * A primitive long can never be null, so 0 stands for no product being specified.
     */
    private long buyProductId = 0L; // 优惠券立即购买指定的商品，默认0
    private int couponRangeType = 0; // 优惠券生效范围
    private String currency = "¥"; // 货币标识
    private String priceSuffix = "";
    private String couponUseRule = ""; // 生效范围说明

    /**
     * These lists have no initializer and stay null until set.
     */
    private List<CouponFitGoodsVo> productList; // 可用商品列表
    private List<CouponFitStoresVo> storeList; // 可用门市列表

    /**
     * 优惠券二维码
     */
    private String couponQrcode;

    /**
     * 优惠券发放方式
     */
    private List<CouponLevelVo> couponDeliveryTypeList;

    /**
     * 活动名称
     */
    private String activityShowName;

    /**
     * 获取方式
     */
    private int getType;

    /**
     * 购买/领取 跳转链接
     */
    private String getUrl;

}
