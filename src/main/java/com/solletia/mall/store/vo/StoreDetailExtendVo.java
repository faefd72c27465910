/*
 * Describes the extended modules of a store detail page as plain data classes, with getters,
 * setters, equals and hashCode supplied by Lombok's @Data. The top-level list holds one DataList
 * per module, and each DataList has a slot for every module kind. A reader picks the slot that
 * matches the module's type and template and leaves the other slots unread. The nested classes
 * model the payloads: product pages, album pages, remarks, introduction, news and cooperation
 * entries.
 */
package com.solletia.mall.store.vo;

import com.solletia.vo.UnitPriceVo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 门店详情扩展模块（store/get-extend）
 */
@Data
public class StoreDetailExtendVo {

    /**
     * The class keeps this list exactly as received, with no sorting, filtering or null
     * replacement of its own.
     */
    private List<DataList> dataList;

    /**
     * 一个模块。type: 1 产品 2 案例 3 评论 4 门店简介 5 门店动态 6 猜你喜欢 7 合作婚庆；
     * 产品模块按 template 0-4 分别读 product、product1 ... product4，案例模块 template 0 读 album，否则读 album1
     */
    @Data
    public static class DataList {
        private int type;
        private int template;
        private String name;
        /**
         * Five parallel product slots let one module type carry different layouts, e.g. a module
         * with template 2 is read from product2 while the other four product slots are ignored.
         */
        private ProductPage product;
        private ProductPage product1;
        private ProductPage product2;
        private ProductPage product3;
        private ProductPage product4;
        private AlbumPage album;
        private AlbumPage album1;
        private RemarkModuleBean remarkModule;
        private Introduce introduce;
        private StoreNews storeNews;
        /**
         * Reuses the store list's item type, so recommended stores have the same shape as entries
         * in the store list.
         */
        private List<StoreListVo.StoreList> recommendList;
        private List<Cooperation> cooperationList;
    }

    @Data
    public static class ProductPage {
        /**
         * Counts such as total are kept as strings, so a caller that needs a number must parse
         * them and handle text that is not numeric.
         */
        private String total;
        private List<ProductList> data;
        /** 宴会厅标签 */
        private List<TagList> tagList;
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class ProductList extends UnitPriceVo {
        private String productId;
        private String productTitle;
        private String productCoverUrl;
        private String productSellPrice;
        private String productTags;
        private int tagType;
        private List<SearchVo.ProductProperty> productProperty;
        private DemandButton demandButton;
    }

    @Data
    public static class DemandButton {
        private String name;
        private String link;
    }

    @Data
    public static class TagList {
        private String tag;
        private String total;
    }

    @Data
    public static class AlbumPage {
        private String total;
        private int type;
        private List<AlbumPageData> data;
    }

    @Data
    public static class AlbumPageData {
        private String albumId;
        private String albumName;
        private String showImgId;
        /**
         * Boxed, so unlike the int fields in these classes it can hold null, and unboxing a null
         * value throws NullPointerException.
         */
        private Integer picCount;
        private List<String> attrList;
    }

    @Data
    public static class RemarkModuleBean {
        private String scoreAvg;
        private List<RemarkStatusListBean> remarkStatusList;
        private List<RemarkListBean> remarkList;
    }

    @Data
    public static class RemarkStatusListBean {
        private String name;
        private String num;
        private String val;
    }

    @Data
    public static class RemarkListBean {
        private String remarkId;
        private String content;
        private String score;
        private String createTime;
        private String replyTimes;
        private String favourTimes;
        private String serviceName;
        private List<String> imgs;
        private User user;

        @Data
        public static class User {
            private String uname;
            private String headPic;
        }
    }

    @Data
    public static class Introduce {
        private String describe;
        private List<String> picIds;
    }

    @Data
    public static class StoreNews {
        private String content;
        private String imgUrl;
        private int hasVideo;
        private String link;
    }

    @Data
    public static class Cooperation {
        private String storeId;
        private String name;
        private String logo;
        private String content;
        private String caseImgUrl;
        private String count;
        private int hasVideo;
    }
}
