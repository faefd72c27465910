/*
 * Flat Lombok @Data bean for one list entry of the travel channel, with product, link, activity
 * and store fields side by side. Lombok generates the getters, setters, equals, hashCode and
 * toString for the outer class and for each nested class.
 */
package com.solletia.mall.channel.travel.vo;

import com.solletia.mall.goods.vo.ActivityListVo;
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.solletia.mall.store.vo.StoreListVo;

import java.util.List;

import lombok.Data;

@Data
public class ListVo {
    private String productCoverUrl;
    private String productStandardCoverUrl;
    private long productId;
    /**
     * The element type is the nested class of GoodsListItemVo, not the ProductPropertyVo declared
     * below, so editing that class does not change this field.
     */
    private List<GoodsListItemVo.ProductPropertyVo> productProperty;
    private String productSellPrice;
    private String productTitle;
    private String storeName;
    private String title;
    private String font;
    private String link;
    private List<ActivityListVo> activity;
    private String iconPicUrl;
    private String areaName;
    private String board;
    private String broadwiseLogo;
    private int commentNum;
    private String currency;
    private long latitude;
    private String logo;
    private long longitude;
    private String name;
    private String price;
    private String priceSuffix;
    private String priceUnit;
    private String scoreAvg;
    private String storeId;
    private int templateType;
    /**
     * These element types come from StoreListVo.StoreList, so they are separate types from the
     * same-named nested classes declared below.
     */
    private List<StoreListVo.StoreList.ProductListBean> productList;
    private List<StoreListVo.StoreList.ShowEventListBean> showEventList;
    private List<String> tagArray;
    private boolean approveTv;
    private boolean exhibitionTv;
    private boolean discountsTv;
    private String satisfactionRate;

    @Data
    public static class ProductListBean {
        private String currency;
        private String destination;
        private String priceSuffix;
        private String productCoverUrl;
        private long productId;
        private String productSellPrice;
        private String productStandardCoverUrl;
        private String productTitle;
    }

    @Data
    public class ShowEventListBean {
        private String eventIconUrl;
        private String eventTitle;
    }
    @Data
    public static class ProductPropertyVo {
        private String catePropertyName;
        private String catePropertyValue;

    }
}
