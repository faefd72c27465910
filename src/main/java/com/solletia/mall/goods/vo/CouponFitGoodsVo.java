/*
 * Describes one product a coupon applies to, with its store, cover images, price text and display
 * link. Lombok @Data generates getters, setters, equals, hashCode and toString from these fields.
 */
package com.solletia.mall.goods.vo;

import java.util.HashMap;

import lombok.Data;

@Data
public class CouponFitGoodsVo {

    private String productCoverUrl;
    private long productId;
    /**
     * Property values are untyped Object, so readers must cast each entry themselves.
     */
    private HashMap<String, Object> productProperty;
    /**
     * The sell price is kept as text, separate from currency and priceSuffix.
     */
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
    private HashMap<String, Integer> fundActivityStatus;

}
