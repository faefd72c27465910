/*
 * Holds a brand's detail data as plain fields, with Lombok's @Data generating accessors, equals,
 * hashCode and toString for the outer class and each nested class. The brand keeps lists of nested
 * store, product and headline records, and the strings productIds and storeIds sit beside them
 * with nothing here keeping them in step.
 */
package com.solletia.vo;

import java.util.List;

import lombok.Data;

/**
 * 品牌详情
 *
 */
@Data
public class BrandVo {
    /**
     * 品牌ID
     **/
    private long brandId;

    /**
     * 品牌logo
     **/
    private String brandLogo;

    /**
     * 品牌名称
     **/
    private String brandName;

    /**
     * 品牌image 展示
     **/
    private String brandPic;

    /**
     * 城市ID
     **/
    private int cityId;

    /**
     * 品牌头条列表
     **/
    private List<CmsHeadLineVo> headline;

    /**
     * 属于此品牌的商品ID
     **/
    private String  productIds;

    /**
     * 属于此品牌的商品对象列表
     **/
    private List<CmsProductVo>  products;

    /**
     * 品牌销售量
     **/
    private int sellCount;
    /**
     * 品牌类目id
     **/
    private String storeIds;
    /**
     * 品牌类目
     **/
    private List<CmsStoreVo> stores;


    /**
     * Store entry whose long storeId is the value that product entries carry in their own storeId.
     */
    @Data
    public static class CmsStoreVo{
        //品牌类目logo
        private String logo;
        //品牌类目名称
        private String name;
        //销量
        private int sellCount;
        //品牌类目id
        private long storeId;
    }

    /**
     * Product entry that points to its store only by the storeId value, not by an object
     * reference.
     */
    @Data
    public static class CmsProductVo {
        //小图URL地址
        private String imgUrl;
        //价格
        private double mallPrice;
        //商品ID
        private long productId;
        //商品名称
        private String productName;
        //品牌类目id
        private long storeId;
    }

    /**
     * Headline entry; sequence is just stored, and nothing here sorts the headline list by it.
     */
    @Data
    public static class CmsHeadLineVo {
        //头条的内容
        private String content;
        //头条ID
        private long headlineId;
        //头条顺序
        private int sequence;
        //头条跳转URL地址
        private String url;
    }
}
