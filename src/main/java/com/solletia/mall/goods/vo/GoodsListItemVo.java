package com.solletia.mall.goods.vo;

import com.solletia.vo.UnitPriceVo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Desc : 产品列表信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class GoodsListItemVo extends UnitPriceVo {

    /**
     * 产品封面主图
     */
    private String productCoverUrl;

    /**
     * 产品封面主图(标清)
     */
    private String productStandardCoverUrl;

    /**
     * 产品id
     */
    private long productId;

    /**
     * 产品属性
     */
    private List<ProductPropertyVo> productProperty;

    /**
     * 产品售价(元)价格转换处理后
     */
    private String productSellPrice;

    /**
     * 产品标题
     */
    private String productTitle;

    /**
     * 店铺名称
     */
    private String storeName;

    /**
     * 额外自定义标题
     */
    private String title;

    /**
     * 字体颜色
     */
    private String font;

    /**
     * 商品营销活动
     */
    private List<ActivityListVo> activity;

    /**
     * 标签图标地址
     */
    private String iconPicUrl;

    /**
     * 是否有视频(0-否、1-是)
     */
    private int hasVideo;

    /**
     * 无货/不支持预约/到店看装/需求征集/优惠券
     */
    private DemandButtonVo demandButton;

    /**
     * 产品自定义标签
     */
    private String productTags;

    /**
     * 标签背景色类型
     */
    private int tagType;

    /**
     * 跳转链接（home：频道页商品没有商品 id 时打开它）
     */
    private String link;


    /**
     * 产品属性单个值
     */
    @Data
    public static class ProductPropertyVo {

        /**
         * 属性名称
         */
        private String catePropertyName;

        /**
         * 产品值
         */
        private String catePropertyValue;
    }


    /**
     * 列表展示的按钮
     */
    @Data
    public static class DemandButtonVo {

        /**
         * 按钮链接
         */
        private String link;

        /**
         * 展示：无货/不支持预约/到店看装/需求征集/优惠券
         */
        private String name;

    }
}
