/*
 * Carries the display data for one product that a coupon applies to; Lombok's @Data supplies the
 * getters, setters, equals, hashCode and toString for these fields.
 */
package com.solletia.mall.coupon.vo;

import java.util.HashMap;

import lombok.Data;

@Data
public class CouponFitGoodsVo {

    private String productCoverUrl;
    private long productId;
    private HashMap<String, Object> productProperty;
    private String productSellPrice;
    private String productTitle;
    private String storeName;
    private String title;
    private String font;
    private String link;
    private String productStandardCoverUrl;
    private long storeId;
    private String currency;
    private String priceSuffix;
    /**
     * Integer status values keyed by string; the map stays null until a setter assigns one.
     */
    private HashMap<String,Integer> fundActivityStatus;
}
