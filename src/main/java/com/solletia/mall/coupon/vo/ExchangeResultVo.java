/*
 * Holds the outcome of redeeming a code as a plain data object; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString for it and for each nested class.
 */
package com.solletia.mall.coupon.vo;

import java.util.List;

import lombok.Data;

@Data
public class ExchangeResultVo {

    /**
     * 博览会
     */
    private ExpoTicketVo expoTicket;

    /**
     * 营销红包
     */
    private List<MarketingCouponVo> marketingCouponList;

    /**
     * 营销补贴
     */
    private MarketingSubsidy marketingSubsidy;

    /**
     * 领取成功的券码类型
     */
    private int redeemType;

    /**
     * Static nested classes can be created without an outer instance.
     */
    @Data
    public static class ExpoTicketVo{

        private String cityName;

        private String expoPlace;

        private String expoTime;

        private String expoUrl;
    }

    @Data
    public static class MarketingCouponVo{

        private String couponShowUseMoney;

        private String couponShowUseSimpleRule;

        private String currency;

        /**
         * The id fields are primitive longs, so an unset id reads as 0, not null.
         */
        private long industrySecondCateId;

        private String industrySecondCateName;

        private long marketingCouponId;

        private String marketingCouponName;

        private long storeId;

    }

    @Data
    public static class MarketingSubsidy{

        private String activityShowMoney;

    }


}
