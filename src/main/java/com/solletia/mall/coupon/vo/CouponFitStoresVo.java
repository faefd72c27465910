/*
 * Carries the list-display data for one store that a coupon applies to, with Lombok generating the
 * getters, setters, equals, hashCode and toString.
 */
package com.solletia.mall.coupon.vo;

import java.util.HashMap;

import lombok.Data;

@Data
public class CouponFitStoresVo {
    private String storeId;
    private String logo;
    private String broadwiseLogo;
    private String name;
    private long productNum;
    private String address;
    private String[] tagArray;
    private String circle;
    private long commentNum;

    private String price;
    private String priceUnit;

    private String board;

    private int templateType;

    private String areaName;

    private float scoreAvg;

    /**
     * Unlike the goods view, currency and price suffix start with defaults, so prices show ¥ and
     * the space-led suffix unless a setter replaces them.
     */
    private String currency = "¥";
    private String priceSuffix = " 起";

    private HashMap<String,Integer> fundActivityStatus;
}
