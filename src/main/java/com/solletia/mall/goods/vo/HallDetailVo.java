/*
 * Carries one product's detail as a Lombok data bean with generated accessors, equality and
 * toString, and no logic of its own; nested types hold album groups, property name-value rows with
 * a colspan, and video data.
 */
package com.solletia.mall.goods.vo;

import java.util.List;

import lombok.Data;

@Data
public class HallDetailVo {
    private List<HallTabVo> albums;
    private String currency;
    private String detailsContent;
    /**
     * A primitive boolean, so it reads false until set, never null.
     */
    private boolean followStatus;
    private List<Long> industryCateIdList;
    private String priceSuffix;
    private long productCateId;
    private String productCoverUrl;
    private long productId;
    private List<HallPropertyVo> productProperty;
    /**
     * Price kept as text, with currency and priceSuffix held in separate fields.
     */
    private String productSellPrice;
    private String productTips;
    private String productTitle;
    private int productType;
    private int productVersionId;
    private String sellingPoint;
    private String shareUrl;
    private long storeId;
    private String storeName;
    private GoodsDetailVo.VideoVo videoInfo;
    private String detailsTitle;
    private List<String> productPicsUrl;

    @Data
    public static class VideoVo {
        private String coverUrl;
        private long videoId;
        private String videoUrl;
    }

    @Data
    public static class HallPropertyVo {
        private String catePropertyName;
        private String catePropertyValue;
        private int colspan;
    }

    @Data
    public static class HallTabVo {
        private String areaTitle;
        private int groupNumber;
    }
}
