/*
 * Holds the details shown for one store: identity, template, location, media, contact, tags,
 * ranking, branches and activities. It inherits the fields of UnitPriceVo. Lombok's @Data
 * generates the accessors, equals, hashCode and toString. The nested types describe the parts of
 * the store detail.
 */
package com.solletia.mall.store.vo;

import com.solletia.vo.UnitPriceVo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class StoreDetailVo extends UnitPriceVo{

    private String name;
    private String storeId;
    private String industryCateId;//行业id
    private int template;//0 常规 1 酒店
    private String logo;
    private String brief;//门店标题
    private String address;
    /**
     * Degrees times 1e6 in a Long, e.g. 12.5 degrees is stored as 12500000; divide by 1e6 to get
     * degrees back.
     */
    private Long latitude;//纬度（乘以1e6）
    private Long longitude;//经度（乘以1e6）
    private String price;
    private String showProperty;//酒店星级
    private boolean followStatus;//是否已收藏
    private String shareUrl;
    private String vrUrl;
    private String contactMobile;
    private List<String> tagArray;//门店标签
    private Hotspot hotspot;//门店排名
    private List<LogoListVideo> logoVideoList;//头图和视频
    private List<ShopListInfo> storeBranchList;//门店集合
    private List<SearchVo.AppActivity> activityList;//门店活动

    @Data
    public static class Hotspot {
        private String showText;
        private String topSrc;
    }

    @Data
    public static class ActivityList {
        private String noticeTitle;
        private String noticeDesc;
        private String linkUrl;
    }

    @Data
    public static class Tehui {
    }

    /**
     * From here on the classes are non-static inner classes, so creating one needs an enclosing
     * StoreDetailVo instance.
     */
    @Data
    public class DemandButton{
        private String name;
        private String link;
    }
    @Data
    public class LogoListVideo{
        private String imgUrl;
        private String jumpLink;
        private int type;
        private String videoUrl;
    }

    @Data
    public class AreaNameList{
        private String name;
        private Integer type;
        private List<AreaNameData> data;
        private String total;
    }

    @Data
    public class AreaNameData extends UnitPriceVo{
        private String productStandardCoverUrl;
        private String productId;
        private String productTitle;
        private String productCoverUrl;
        private String productSellPrice;
        private List<SearchVo.ProductProperty> productProperty;
        private String storeName;

    }
}
