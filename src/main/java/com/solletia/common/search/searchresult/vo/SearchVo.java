/*
 * Holds the results of one search, split into four sections: coupons, products, stores and
 * community posts. The coupon, product and store sections each carry a page of results, with page
 * number and size, row range, total, navigation flags and page numbers, plus the item list and the
 * keywords searched. The community section has only a list and a total. Lombok's @Data generates
 * the accessors, equals, hashCode and toString for every class here. Item and detail types nest
 * inside their section types through list fields.
 */
package com.solletia.common.search.searchresult.vo;

import com.solletia.vo.UnitPriceVo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class SearchVo implements Serializable{

    /**
     * Each section is a separate object, and any section that is not set stays null.
     */
    private Coupon coupon;
    private Product product;
    private Store store;
    private Community community;

    /**
     * This section holds one page of coupon results. It also carries industryNameList, which the
     * product and store sections do not have.
     */
    @Data
    public static class Coupon implements Serializable{
        private Integer endRow;
        private Integer firstPage;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private List<String>             industryNameList;
        private boolean isFirstPage;
        private boolean isLastPage;
        private Integer lastPage;
        private List<CouponList>         list;
        private Integer navigatePages;
        private List<Integer>            navigatepageNums;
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

        /**
         * For a boolean field named isFirstPage, Lombok names the setter setFirstPage, so this
         * method adds a setter under the full property name isFirstPage.
         */
        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        /**
         * This explicit method uses the name Lombok would derive for both lastPage and the boolean
         * isLastPage. Because a method with that name already exists, Lombok generates neither
         * setter, so isLastPage can only be set through setIsLastPage.
         */
        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }
    }

    /**
     * This is a non-static inner class, so an instance can only be created through an enclosing
     * SearchVo instance. The same holds for every nested class here that is not declared static.
     */
    @Data
    public class CouponList  implements Serializable{
        private Integer          couponAmount;
        private Integer          couponDeliveryNum;
        private String           couponDetailPic;
        private Long             couponHasDeliveryNum;
        private Integer          couponReceiveStatus;
        /**
         * Primitive fields such as this one default to 0, or to false for booleans, when never
         * set. The Integer and Long fields stay null instead.
         */
        private int              userReceiveStatus;
        private Integer          couponRemainNum;
        private String           couponShowAmount;
        private String           couponShowUseMoney;
        private String           couponShowUseRule;
        private String           couponShowUseSimpleRule;
        private String           couponUseBeginTime;
        private Integer          couponUseDays;
        private String           couponUseEndTime;
        private Integer          couponUseStatus;
        private Integer          couponUseTimeType;
        private Integer          couponUseType;
        private Integer          couponUserLevel;
        private Long             marketingCouponId;
        private String           marketingCouponName;
        private Long             storeId;
        private long             buyProductId;
        private int              couponRangeType;
        private int              getType;
        private String           getUrl;
        private int              openType;
        private long             userCouponId;
        private String activityShowName;//活动营销标题
        private String couponShowUseTime;//时间
        private String couponShowUseMoneyPre;//满减前描述
        private String couponUserLevelStr;//用户等级

    }

    /**
     * This section has the same paging layout as Coupon, including the same hand-written setters,
     * but lacks the industry name list.
     */
    @Data
    public static class Product implements Serializable{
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

        /**
         * These setters work the same way as the ones in Coupon. They provide setters under the
         * full names isFirstPage and isLastPage, and claim the setLastPage name for the Integer
         * field.
         */
        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }
    }

    @Data
    public static class ProductList extends UnitPriceVo implements Serializable{
        private String productCoverUrl;
        private String productStandardCoverUrl;
        private Long productId;
        /**
         * Each entry is a name and value pair describing one product property.
         */
        private List<ProductProperty> productProperty;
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
     * Both ProductList.activity and StoreList.activityList use this type. The activityType field
     * is a primitive, so it reads 0 when absent.
     */
    @Data
    public class AppActivity implements Serializable{
        private String activityContent;
        private String activityIconName;
        private String activityIconUrl;
        private String activityTitle;
        private int activityType;
        private String activityUrl;
    }

    /**
     * There is no explicit setLastPage here, unlike Coupon and Product, so Lombok derives the
     * setter names for lastPage and isLastPage on its own.
     */
    @Data
    public static class Store implements Serializable {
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
         * Unlike Coupon and Product, this section holds the navigation page numbers as a single
         * String rather than a list of integers.
         */
        private String navigatepageNums;
        private String keywords;

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

    }

    /**
     * With callSuper=false stated explicitly, equals and hashCode use only StoreList's own fields
     * and leave out the UnitPriceVo fields.
     */
    @EqualsAndHashCode(callSuper=false)
    @Data
    public static class StoreList extends UnitPriceVo{
        private String areaName;
        private String address;
        private String board;
        private String circle;
        private Integer commentNum;
        private Tehui tehui;
        private String logo;
        private String name;
        private String price;
        private Integer productNum;
        private String storeId;
        private List<String> tagArray;
        private String templateType;
        private List<AppActivity> activityList;
        private List<String> industryIds;

        /**
         * These three flags are primitive booleans, so they read false unless set.
         */
        private boolean approveTv;
        private boolean exhibitionTv;
        private boolean discountsTv;
    }

    /**
     * This type groups a store's special-offer display data. It holds price text, links, an icon,
     * a platform activity and two gift blocks.
     */
    @Data
    public class Tehui{
        private String title;
        private String subTitle;
        private String priceTitle;
        private String price;
        private String priceUnit;
        private String link;
        private String pcLink;
        private String tehui;
        /**
         * This nested block stores its agift and ogift entries as plain strings. Tehui's own agift
         * and ogift fields are structured objects instead.
         */
        private DisabledStores disabledStores;
        private Icon icon;
        private String fontIcon;
        private PlatformActivity activity;
        private Agift agift;
        private Ogift ogift;
    }

    @Data
    public class DisabledStores{
        private String notice;
        private String agift;
        private String ogift;
    }

    @Data
    public class Icon{
        private String cityId;
        private String img;
        private String font;
    }

    /**
     * All fields here are wrapper types, so each one stays null when the source does not provide
     * it.
     */
    @Data
    public class PlatformActivity{
        private Long activityId;
        private Long endTime;
        private String faceId;
        private Integer isVisible;
        private Integer noticeStatus;
        private String noticeTitle;
        private Integer orderIndex;
        private Integer showType;
        private Long startTime;
        private Long storeId;
        private String noticeDesc;
        private String linkUrl;
    }

    @Data
    public class Agift{
        private String content;
        private String describe;
        private String title;
        private String icon;
    }

    @Data
    public class Ogift{
        private String content;
        private String describe;
        private String title;
        private String icon;
    }


    /**
     * This section has no paging fields, only the post list and the total count.
     */
    @Data
    public static class Community {
        private List<CommunityLists> lists;
        private Integer total;
    }

    /**
     * Lombok keeps the underscore names as they stand, so the accessors come out as
     * getCommunity_id, getForum_info and so on. The counts in this class, such as reply_num and
     * img_num, are held as strings.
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
    public class User_info {
        private String uid;
        private String ulevel;
        private String uname;
        private String img_url;
    }


    /**
     * These counts and statuses are primitive ints, so they default to 0 rather than null.
     */
    @Data
    public class Operation {
        private int collect_num;
        private int collect_status;
        private int support_num;
        private int support_status;
    }

    @Data
    public class Forum_info {
        private int forum_id;
        private String link;
        private String title;
    }
}
