/*
 * Describes one product for display: price, covers, titles and store name as strings, plus nested
 * lists of activities, industry category ids and name-value properties.
 */
package com.solletia.mall.album.vo;

import java.util.List;

import lombok.Data;

@Data
public class DesProductVo {

    private String currency;
    private String font;
    private String iconPicUrl;
    private String priceSuffix;
    private String productCoverUrl;
    private String productId;
    private String productSellPrice;
    private String productStandardCoverUrl;
    private String productTitle;
    private String sellingPoint;
    private String storeName;
    private String title;
    /**
     * Activities attached to the product, each with its own title, icon, content and link.
     */
    private List<ActivityVo> activity;
    private List<Integer> industryCateIds;
    /**
     * Each entry pairs a category property name with its value, both kept as strings.
     */
    private List<ProductPropertyVo> productProperty;

    @Data
    public static class ActivityVo {
        private String activityContent;
        private String activityIconName;
        private String activityIconUrl;
        private String activityTitle;
        private String activityType;
        private String activityUrl;
    }

    @Data
    public static class ProductPropertyVo {
        private String catePropertyName;
        private String catePropertyValue;
    }
}
