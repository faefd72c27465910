/*
 * Holds a store's detail data for display: Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for the outer class and for each nested bean. The outer object has flat
 * store fields plus nested beans for counts, hotspot, special offer, activities, tags and
 * attraction groups, and lists whose element types come from other packages. There is no logic
 * beyond the generated accessors, so callers fill it one field at a time. The nested beans are
 * non-static inner classes, so each instance needs an enclosing TravelStoreDetailVo.
 */
package com.solletia.mall.store.vo;

import com.solletia.mall.coupon.vo.CashCouponVo;

import java.util.List;

import lombok.Data;

/**
 * 商家详情
 */
@Data
public class TravelStoreDetailVo {
    private String address;//地址
    /**
     * Groups the per-store counters, kept apart from the flat fields.
     */
    private AttachNumBean attachNum;//附加数据
    private String broadwiseLogo;//横向主图
    private boolean followStatus;//是否关注
    private HotspotBean hotspot;//热点
    private long latitude;//纬度
    private String logo;//主图
    private long longitude;//经度
    private String name;//商家名称
    private String shareUrl;
    private long storeId;//商家id
    private TehuiBean tehui;//特惠
    private List<ActivityListBean> activityList;//商家活动
    /**
     * The element type comes from the coupon package, so changes to CashCouponVo change this shape
     * too.
     */
    private List<CashCouponVo> storeMarketingCoupon;//商家的现金券
    private List<String> tagArray;//商家的标签
    private String scoreAvg;//评分综合数据
    private List<StoreDetailTag> tagList;//店铺标签
    private SpotsDTO spotsDTO;//景点分类
    private List<MerchantDiscountsVo> favorableList;//商家优惠数据
    private long industryCateId;//行业类型id
    private  String contactMobile;//咨询电话

    /**
     * Because this is an inner class, it is created through an outer instance, for example
     * detail.new AttachNumBean().
     */
    @Data
    public class AttachNumBean {
        private int albumNum;//商家的相册个数
        private int commentNum;// 商家评论数量
        private int consultNum;//商家咨询个数
        private int productNum;//商家商品个数
    }

    @Data
    public class HotspotBean {
        private String showText;
        private String topSrc;
    }

    /**
     * Collects the special-offer block: one activity, two gift beans with the same four text
     * fields, an icon, and separate mobile and PC links.
     */
    @Data
    public class TehuiBean {
        private ActivityBean activity;
        private AgiftBean agift;
        private String fontIcon;
        private IconBean icon;
        private String link;
        private OgiftBean ogift;
        private String pcLink;
        private String tehui;
        private String title;

        @Data
        public class OgiftBean {
            private String content;
            private String describe;
            private String icon;
            private String title;
        }

        @Data
        public class IconBean {
            private String cityId;
            private String font;
            private String img;
        }

        @Data
        public class AgiftBean {
            private String content;
            private String describe;
            private String icon;
            private String title;
        }

        /**
         * The start time is a long and the end time an int, so the two ranges differ.
         */
        @Data
        public class ActivityBean {
            private int activityId;//活动id
            private int endTime;//结束时间
            private String faceId;
            private int isVisible;//是否显示
            private String linkUrl;//链接地址
            private String noticeDesc;//活动描述
            private int noticeStatus;
            private String noticeTitle;//活动标题
            private int orderIndex;//排序
            private int showType;//展示方式
            private long startTime;//开始时间
            private long storeId; //商家id
        }

    }

    @Data
    public class ActivityListBean {
        private String activityContent; //活动内容
        private String activityIconName;//活动图标名称
        private String activityIconUrl; //活动图标地址
        private String activityTitle; //活动名称
        private int activityType;//活动类型
        private String activityUrl; //活动地址
    }

    @Data
    public class StoreDetailTag {
        private String tagName;//标签名称
        private int tagType;
    }

    /**
     * Pairs a heading with its list of destinations.
     */
    @Data
    public class SpotsDTO {
        private List<DestinationVo> spotsList;
        private String title;
    }


    /**
     * Has the same four text fields under favorable names, kept apart from the MerchantDiscountsVo
     * list above.
     */
    @Data
    public class FavorableVo {
        private String favorableContent;//优惠内容
        private String favorableIcon;//优惠图标
        private String favorableLinkUrl;//优惠连接
        private String favorableTitle;//优惠标题
    }
}
