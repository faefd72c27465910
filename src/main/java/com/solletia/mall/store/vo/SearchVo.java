/*
 * Holds one combined search response split into four sections: coupons, products, stores and
 * community posts. Coupon, Product and Store each wrap one page of results in a `list` field,
 * together with paging metadata such as page number, page size, row range, total and navigation
 * page numbers. Community carries only its item list and a total. All types are Lombok @Data
 * beans: they have generated getters, setters, equals, hashCode and toString, and no logic of
 * their own.
 */
package com.solletia.mall.store.vo;

import com.solletia.vo.UnitPriceVo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Each of the four section fields is null until set, so callers must null-check any section the
 * search did not fill.
 */
@Data
public class SearchVo implements Serializable {

    //coupon优惠券 product商品 store商铺 community社区

    private Coupon coupon;
    /**
     * Product results are filled as a page object. Each entry in its `list` is a ProductList.
     */
    private Product product;
    private Store store;
    private Community community;


    /**
     * In this page wrapper, `list` holds the coupon rows and `keywords` holds the search text.
     * Boolean fields such as hasNextPage default to false when never set, while the Integer
     * counters stay null.
     */
    @Data
    public static class Coupon implements Serializable {

        private Integer endRow;
        private Integer firstPage;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        /**
         * Coupon is the only paged section with a category name list at page level. Product and
         * Store have no such field.
         */
        private List<String> industryNameList; //商品类目
        private boolean isFirstPage;
        private boolean isLastPage;
        private Integer lastPage;
        private List<CouponList> list;
        private Integer navigatePages;
        private List<Integer> navigatepageNums;
        private Integer nextPage;
        private String orderBy;
        private Integer pageNum;
        private Integer pageSize;
        private Integer pages;
        private Integer prePage;
        private Integer size;
        private Integer startRow;
        private Integer total;
        private String keywords;

    }

    /**
     * CouponList is declared without static, so it is an inner class. Every instance needs an
     * enclosing SearchVo instance, for example `searchVo.new CouponList()`, and it cannot be built
     * from outside with just a no-arg constructor.
     */
    @Data
    public class CouponList implements Serializable {
        private String activityShowType;
        private Integer couponAmount;
        private Integer couponDeliveryNum;
        private String couponDetailPic;
        private Long couponHasDeliveryNum;
        private Integer couponReceiveStatus;
        /**
         * The primitive fields here, such as userReceiveStatus, buyProductId and couponType, read
         * 0 when unset. Wrapper fields such as couponReceiveStatus read null. A check for "not
         * provided" therefore only works on the wrapper fields.
         */
        private int userReceiveStatus;
        private Integer couponRemainNum;
        private String couponShowAmount;
        private String couponShowUseMoney;
        private String couponShowUseRule;
        private String couponShowUseSimpleRule;
        private String couponUseBeginTime;
        private Integer couponUseDays;
        private String couponUseEndTime;
        private Integer couponUseStatus;
        private Integer couponUseTimeType;
        private Integer couponUseType;
        private Integer couponUserLevel;
        private Long marketingCouponId;
        private String marketingCouponName;
        private Long storeId;
        private long buyProductId;
        private int couponRangeType;
        private int getType;
        private String getUrl;
        private int openType;

        private long userCouponId;

        private String activityShowName;
        private String couponShowUseTime;

        private String couponShowUseMoneyPre;

        private String couponUserLevelStr;

        private String couponReceiveShowTypeShowText;

        private String couponRemainShowText;

        private String broadwiseLogo;

        private int couponReceiveShowType;
        private int couponType;

    }

    /**
     * Product has the same paging layout as Coupon, without the category list.
     */
    @Data
    public static class Product implements Serializable {
        private Integer endRow;
        private Integer firstPage;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        private Integer lastPage;
        private List<ProductList> list;
        private Integer navigatePages;
        private List<Integer> navigatepageNums;
        private Integer nextPage;
        private String orderBy;
        private Integer pageNum;
        private Integer pageSize;
        private Integer pages;
        private Integer prePage;
        private Integer size;
        private Integer startRow;
        private Integer total;
        private String keywords;

    }

    @Data
    public static class ProductList extends UnitPriceVo implements Serializable  {
        private String productCoverUrl;
        private String productStandardCoverUrl;
        private Long productId;
        private List<ProductProperty> productProperty;
        /**
         * The sell price is stored as text, so any arithmetic needs explicit parsing first.
         */
        private String productSellPrice;
        private String productTitle;
        private String storeName;
        private String title;
        private String font;
        private List<AppActivity> activity;
        private List<String> industryCateIds;
    }

    @Data
    public class ProductProperty implements Serializable{
        private String catePropertyName;
        private String catePropertyValue;
    }

    /**
     * Store has the same paging fields as the other sections, in a different order.
     */
    @Data
    public static class Store implements Serializable{
        private Integer pageNum;
        private Integer pageSize;
        private Integer size;
        private String orderBy;
        private Integer startRow;
        private Integer endRow;
        private Integer total;
        private Integer pages;
        private List<StoreList> list;
        private Integer firstPage;
        private Integer prePage;
        private Integer nextPage;
        private Integer lastPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private Integer navigatePages;
        /**
         * Unlike Coupon and Product, the navigation page numbers here are a single String, not a
         * List of Integer.
         */
        private String navigatepageNums;
        private String keywords;
    }

    /**
     * This type also extends UnitPriceVo. Its generated equals and hashCode likewise ignore the
     * inherited fields.
     */
    @Data
    public static class StoreList extends UnitPriceVo {
        private String areaName;
        private String address;
        private String board;
        private String circle;
        private Integer commentNum;
        /**
         * The discount details reuse the nested Tehui type from StoreDetailVo, not a type defined
         * in this file.
         */
        private StoreDetailVo.Tehui tehui;
        private String logo;
        private String name;
        private String price;
        private Integer productNum;
        private String storeId;
        private List<String> tagArray;
        private String templateType;
        private List<AppActivity> activityList;//服务标签
        private List<String> industryIds;//行业
        /**
         * These three flags default to false, so a store whose flags were never set shows none of
         * these tags.
         */
        private boolean approveTv;//实体店标签
        private boolean exhibitionTv;//样板间标签
        private boolean discountsTv;//是否有优惠券
    }

    /**
     * AppActivity is a non-static inner class, shared by ProductList.activity and
     * StoreList.activityList. Its childList nests detail entries one level deep.
     */
    @Data
    public class AppActivity{
        private String activityContent;
        private String activityIconName;
        private String activityIconUrl;
        private String activityTitle;
        private int activityType;
        private String activityUrl;
        private List<ActivityDetailListBean> childList;
    }
    @Data
    public static class ActivityDetailListBean {
        private String activityTitle;
        private String activityUrl;
        private String activityContent;
    }

    /**
     * The community section has no paging fields, only the post list and a total count.
     */
    @Data
    public static class Community {
        private List<CommunityLists> lists;
        private Integer total;
    }

    /**
     * The snake_case field names carry into the generated accessors, for example getCommunity_id
     * and setForum_info.
     */
    @Data
    public class CommunityLists {
        private String community_id;
        private String community_url;
        private String create_time;
        private String desc;
        private List<String> face_imgs;
        private Forum_info forum_info;
        private String img_num;
        private Operation operation;
        private String reply_num;
        private String show_type;
        private String title;
        private String type;
        private String type_setting;
        private User_info user_info;
    }

    @Data
    public class Forum_info {
        private int forum_id;
        private String link;
        private String title;
    }

    /**
     * All four counters and statuses are primitive ints, so a missing value reads as 0.
     */
    @Data
    public class Operation {
        private int collect_num;
        private int collect_status;
        private int support_num;
        private int support_status;
    }

    @Data
    public class User_info {
        private String uid;
        private String ulevel;
        private String uname;
        private String img_url;
    }
}
