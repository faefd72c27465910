/*
 * Holds a store listing: a template type plus a list of StoreList entries. Each entry carries one
 * store's display fields, its products, event badges and tags. The classes have no logic of their
 * own: Lombok's @Data generates the accessors, equals, hashCode and toString that callers use to
 * fill and read them.
 */
package com.solletia.mall.store.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StoreListVo {
    /**
     * 模版类型
     */
    private int templateType;
    /**
     * No initializer, so the list stays null until set.
     */
    private List<StoreList> list;

    /**
     * Static nested, so entries can be created without a StoreListVo instance.
     */
    @Data
    public static class StoreList implements Serializable {

        private String address;
        private String areaName;
        private String board;
        private String broadwiseLogo;
        private int commentNum;
        private String currency;
        private long latitude;
        private String logo;
        private long longitude;
        /**
         * String coordinates kept beside the long latitude and longitude; nothing in this class
         * keeps the two forms in step.
         */
        private String longitudeD;
        private String latitudeD;
        private String name;
        //门店最小价格
        private String price;
        //门店最小价格跟随符
        private String priceSuffix;
        //门店最小价格单位
        private String priceUnit;
        //评分平均数
        private String scoreAvg;
        //门店id
        private String storeId;
        /**
         * Set per entry and separate from the outer templateType; nothing here links the two.
         */
        private int templateType;
        private List<ProductListBean> productList;
        private List<ShowEventListBean> showEventList;
        private List<String> tagArray;
        /**
         * These primitive booleans default to false, and Lombok names their getters isApproveTv()
         * and so on rather than get-prefixed.
         */
        private boolean approveTv;
        private boolean exhibitionTv;
        private boolean discountsTv;
        private boolean returnCashTv;
        private boolean couponTv;
        //满意度
        private String satisfactionRate;
        //冠名banner
        private int namingSponsor;
        private int namingSponsorNew;
        //展示属性
        private String showProperty;
        //交易大区
        private String tradingArea;
        //门店标签Icon
        private String storeTagIcon;

        @Data
        public static class ShowEventListBean {
            private String eventIconUrl;
            private String eventTitle;
            private String eventIconColor;
            private String eventIconName;
        }

        /**
         * Not static, so each instance holds a reference to an enclosing StoreList and must be
         * created as storeList.new ProductListBean(). Lombok keeps the hand-written toString and
         * getters and generates only the setters, equals and hashCode.
         */
        @Data
        public class ProductListBean {
            private String currency;
            private String destination;
            private String priceSuffix;
            private String productCoverUrl;
            /**
             * A primitive long, so an unset id reads as 0 rather than null.
             */
            private long productId;
            private String productSellPrice;
            private String productStandardCoverUrl;
            private String productTitle;
            private int hasVideo;

            /**
             * Builds the string from the getters and lists all nine fields in declaration order.
             */
            @java.lang.Override
            public java.lang.String toString() {
                return "StoreListVo.StoreList.ProductListBean(currency=" + this.getCurrency() + ", destination=" + this.getDestination() + ", priceSuffix=" + this.getPriceSuffix() + ", productCoverUrl=" + this.getProductCoverUrl() + ", productId=" + this.getProductId() + ", productSellPrice=" + this.getProductSellPrice() + ", productStandardCoverUrl=" + this.getProductStandardCoverUrl() + ", productTitle=" + this.getProductTitle() + ", hasVideo=" + this.getHasVideo() + ")";
            }

            public java.lang.String getCurrency() {
                return this.currency;
            }

            public java.lang.String getDestination() {
                return this.destination;
            }

            public java.lang.String getPriceSuffix() {
                return this.priceSuffix;
            }

            public java.lang.String getProductCoverUrl() {
                return this.productCoverUrl;
            }

            public long getProductId() {
                return this.productId;
            }

            public java.lang.String getProductSellPrice() {
                return this.productSellPrice;
            }

            public java.lang.String getProductStandardCoverUrl() {
                return this.productStandardCoverUrl;
            }

            public java.lang.String getProductTitle() {
                return this.productTitle;
            }

            public int getHasVideo() {
                return this.hasVideo;
            }
        }
    }
}
