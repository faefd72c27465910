/*
 * Holds the data for a goods detail page as a view object built on UnitPriceVo, with one static
 * nested class for each part of the page: deposit, video, album, special offer, remarks, SKU
 * display, store, properties and hotspot. Lombok's @Data generates the accessors, equals, hashCode
 * and toString, so almost every member is plain state with no logic. Only two methods compute
 * anything. GoodsSkuVo.getPropertyStr builds a display string from that SKU's PropertyVo list, and
 * StoreVo.isBindAliPay turns the numeric alipayStatus code into a boolean. The nested types point
 * to one another, for example GoodsSkuShowVo to GoodsSkuVo to PropertyVo, so a single instance
 * carries the whole tree for the page.
 */
package com.solletia.mall.goods.vo;

import com.solletia.vo.UnitPriceVo;
import com.solletia.mall.coupon.vo.CashCouponVo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Comments : 商品相关详情
 **/
@Data
public class GoodsDetailVo extends UnitPriceVo {
    /**
     * 商品小贴士
     */
    private String productTips;
    /**
     * 详情文案
     */
    private String detailsContent;
    /**
     * 有效期
     */
    private String effectiveDate;
    /**
     * 是否关注门店
     */
    private boolean followStatus;
    /**
     * 平台营销活动 -优惠券信息
     */
    private List<CashCouponVo> platformMarketingCoupon;
    /**
     * 平台优惠券使用规则
     */
    private List<String> couponShowRuleStrList;
    /**
     * 商品分类id
     */
    private long productCateId;
    /**
     * 商品封面
     */
    private String productCoverUrl;
    /**
     * 商品id
     */
    private long productId;
    /**
     * 商品图片列表
     */
    private List<String> productPicsUrl;
    /**
     * 商品属性 拍摄时长、服务人数等信息
     */
    private List<PropertyVo> productProperty;
    /**
     * 推荐
     */
    private List<RecommendVo> productRecommendList;
    /**
     * 商品单价
     */
    private String productSellPrice;
    /**
     * 商品规格
     */
    private GoodsSkuShowVo productSkuShow;
    /**
     * 商品状态
     */
    private int productStatus;
    /**
     * 商品标题
     */
    private String productTitle;
    /**
     * 商品类型
     */
    private int productType;
    /**
     * 商品版本id
     */
    private int productVersionId;
    /**
     * 评论模块
     */
    private RemarkModuleVo remark;
    /**
     * 商品卖点
     */
    private String sellingPoint;
    /**
     * 商品服务区域
     */
    private String serviceArea;
    /**
     * 运费
     */
    private String shippingTemplatePrice;
    /**
     * 展示文案
     */
    private String showText;
    /**
     * 门店信息
     */
    private StoreVo store;
    /**
     * 店铺营销活动 -优惠券信息
     */
    private List<CashCouponVo> storeMarketingCoupon;
    /**
     * 特惠
     */
    private PrivilegeVo tehui;
    /**
     * 第三方vr ID
     */
    private long thirdVrId;
    /**
     * VR url
     */
    private String vrUrl;
    /**
     * 热点
     */
    private TopList hotspot;
    /**
     * 分享
     */
    private String shareUrl;
    /**
     * 所属行业父级分类id
     */
    private List<Long> industryCateIdList;

    /**
     * 运费类型
     */
    private int shippingTemplateType;
    /**
     * 活动信息
     */
    private List<ActivityListVo> activities;
    /**
     * 商品相册
     */
    private List<AlbumVo> album;
    /**
     * 顶部属性面板
     * 规格1 规格2 规格3
     * 拍摄时间：xx小时
     * 服务人数：xx
     */
    private List<LvpaiProperty> showProperty;
    /**
     * 旅拍 详情callcontext
     */
    private String targetStr;
    /**
     * 视频 内容
     */
    private VideoVo videoInfo;
    /**
     * 保证金
     */
    private GoodsEarnest productDeposit;
    /**
     * 是否展示规格分类属性
     */
    private int isSkuShow;
    /**
     * 价格显示
     */
    private String priceTips;

    /**
     * 保证金信息
     */
    @Data
    public static class GoodsEarnest {
        /**
         * 保证金商品id
         */
        private long productDepositId;
        /**
         * 保证金权益显示内容
         */
        private String depositContent;
        /**
         * 保证金权益显示开关
         */
        private String depositInterestShow;
        /**
         * 抢中人等待时的提示文案
         */
        private String depositInterestWinContent;
        /**
         * 领取成功提示标题
         */
        private String depositInterestWinTitle;
        /**
         * 保证金金额
         */
        private String depositPrice;
    }


    /**
     * 视频信息
     */
    @Data
    public static class VideoVo {
        /**
         * 视频
         */
        private String videoUrl;
        /**
         * 封面
         */
        private String coverUrl;
    }

    /**
     * One row of the top property panel, the list held in the outer showProperty field, given as a
     * name, a numeric type and a single value. It has the same shape as PropertyVo plus a type
     * code, but the two classes are separate and neither converts to the other.
     */
    @Data
    public static class LvpaiProperty {
        /**
         * Label part of the row, shown beside catePropertyValue.
         */
        private String catePropertyName;

        /**
         * Kept as an int exactly as it is set, and no code in this class branches on it, so what
         * each number means is decided wherever the object is filled or read.
         */
        private int catePropertyType;

        /**
         * A single string for this row, unlike GoodsSkuPropertyVo, which keeps a list of values
         * under the same field name.
         */
        private String catePropertyValue;
    }

    /**
     * 相册列表
     */
    @Data
    public static class AlbumVo implements Serializable {
        /**
         * 主图id
         */
        private long albumId;
        /**
         * 媒体缩略图
         */
        private String showImgUrl;
        /**
         * 媒体类型
         */
        private String type;
        /**
         * 是否含视频
         */
        private String hasVideo;
        /**
         * 标签
         */
        private String tag;
        /**
         * 跳转字段
         */
        private String dest;
    }

    /**
     * icon列表
     */
    @Data
    public static class IconVo {
        /**
         * 城市id
         */
        private String cityId;
        /**
         * 字体颜色
         */
        private String font;
        /**
         * 图标
         */
        private String img;
    }

    /**
     * 赠品 实体
     */
    @Data
    public static class GiftVo {
        /**
         * 赠送内容
         */
        private String content;
        /**
         * 描述
         */
        private String describe;
        /**
         * 标题
         */
        private String title;
    }

    /**
     * 特惠 实体
     */
    @Data
    public static class PrivilegeVo {
        /**
         * 转让券
         */
        private GiftVo agift;
        /**
         * 前缀字体图标 emoji
         */
        private String fontIcon;
        /**
         * 标签下边图标
         */
        private List<IconVo> icon;
        /**
         * h5跳转链接
         */
        private String link;
        /**
         * 赠送券
         */
        private GiftVo ogift;
        /**
         * 在线跳转链接
         */
        private String pcLink;
        /**
         * 在线金额
         */
        private String price;
        /**
         * 在线标题
         */
        private String priceTitle;
        /**
         * 在线单位
         */
        private String priceUnit;
        /**
         * 副标题
         */
        private String subTitle;
        /**
         * 特惠信息
         */
        private String tehui;
        /**
         * 特惠结束时间
         */
        private long tehuiEndtime;
        /**
         * 特惠开始时间
         */
        private long tehuiStarttime;
        /**
         * 标题
         */
        private String title;
    }

    /**
     * 评论优惠码tag
     */
    @Data
    public static class RemarkTagVo {
        /**
         * 优惠码描述
         */
        private String name;
        /**
         * 优惠券码张数
         */
        private String num;
        /**
         * 优惠码值
         */
        private String val;
    }

    /**
     * 评论人信息
     */
    @Data
    public static class RemarkUserInfo {
        /**
         * 用户城市id
         */
        private long cityId;
        /**
         * 后台渠道id
         */
        private long hbhId;
        /**
         * 头像
         */
        private String headPic;
        /**
         * 手机号
         */
        private String phone;
        /**
         * 权限
         */
        private String roleAuthority;
        /**
         * 用户积分
         */
        private int score;
        /**
         * 用户所属类型
         */
        private int type;
        /**
         * 用户uid
         */
        private long uid;
        /**
         * 用户昵称
         */
        private String uname;
        /**
         * 用户等级
         */
        private int userLevel;
    }

    /**
     * 评论
     */
    @Data
    public static class RemarkVo {
        /**
         * 评论用户所处城市
         */
        private long cityId;
        /**
         * 评论内容
         */
        private String content;
        /**
         * 评论时间
         */
        private String createTime;
        /**
         * 点赞次数
         */
        private String favourTimes;
        /**
         * 评论的图片
         */
        private List<String> imgs;
        /**
         * 评论id
         */
        private long remarkId;
        /**
         * 回复数量
         */
        private String replyTimes;
        /**
         * 打分
         */
        private String score;
        /**
         * 服务名称
         */
        private String serviceName;
        /**
         * 店铺id
         */
        private long storeId;
        /**
         * 评论用户信息
         */
        private RemarkUserInfo user;
    }

    /**
     * 评论模块
     */
    @Data
    public static class RemarkModuleVo {
        /**
         * A count kept as a String, so it is passed on as already-formatted text and never summed
         * or compared here.
         */
        private String dpCount;
        /**
         * One RemarkVo held apart from remarkList. Nothing here requires it to also appear in that
         * list or forbids it.
         */
        private RemarkVo remark;
        /**
         * Tag entries for the remark module, each a RemarkTagVo whose name, num and val are all
         * strings.
         */
        private List<RemarkTagVo> remarkStatusList;
        /**
         * The average score, also kept as text like dpCount and RemarkVo.score, so formatting and
         * rounding happen before it is set.
         */
        private String scoreAvg;
        private List<RemarkVo> remarkList;
    }

    /**
     * 推荐
     */
    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class RecommendVo extends UnitPriceVo {
        /**
         * 商品封面
         */
        private String productCoverUrl;
        /**
         * 商品id
         */
        private long productId;
        /**
         * 商品相关属性 拍摄时长、服务人数等信息
         */
        private List<PropertyVo> productProperty;
        /**
         * 商品售价
         */
        private String productSellPrice;
        /**
         * 商品标题
         */
        private String productTitle;
        /**
         * 店铺名称
         */
        private String storeName;
        /**
         * 字体颜色
         */
        private String font;
        /**
         * 商品封面规格图
         */
        private String productStandardCoverUrl;
        /**
         * 商品是否含视频
         */
        private int hasVideo;
    }

    /**
     * 商品规格实体
     */
    @Data
    public static class GoodsSkuVo {
        /**
         * 商品sku市场价
         */
        private String productMallPrice;
        /**
         * 商品sku销售价
         */
        private String productPrice;
        /**
         * 商品skuid
         */
        private long productSkuId;
        /**
         * 商品sku属性信息
         */
        private List<PropertyVo> productSkuProperty;
        /**
         * 商品sku库存
         */
        private int productSkuQuantity;
        /**
         * 商品sku商家编码
         */
        private long productSkuSerialId;

        /**
         * The getter below is written by hand, so Lombok generates only the setter for this field.
         * Reads always rebuild the value from productSkuProperty and never return what was stored
         * here.
         */
        private String propertyStr;

        /**
         * 以顿号连接各sku属性值
         */
        public String getPropertyStr() {
            // The result is built by joining each catePropertyValue in list order, with "、"
            // between neighbours. For the values "2小时", "3人" and "套餐A" it gives "2小时、3人、套餐A". An
            // empty list skips the loop and returns "".
            String s = "";
            // A null productSkuProperty also gives "", so Lombok's @Data toString, equals and
            // hashCode, which call getters by default, keep working while the list is unset.
            if (productSkuProperty == null) {
                // The same empty string as the empty-list case, so callers cannot tell a missing
                // list from an empty one.
                return s;
            }
            // Uses indexes instead of an iterator, because the position decides whether a
            // separator follows.
            for (int i = 0; i < productSkuProperty.size(); i++) {
                // Only the last element is added without "、", so the result never ends with a
                // separator. With exactly one element, index 0 is also the last, so the result is
                // just that value.
                if (i == productSkuProperty.size() - 1) {
                    // If an element's catePropertyValue is null, string concatenation adds the
                    // text "null" in its place.
                    s = s + productSkuProperty.get(i).getCatePropertyValue();
                } else {
                    // The separator goes after each value except the last. Two values "A" and "B"
                    // therefore produce "A、" and then "A、B".
                    s = s + productSkuProperty.get(i).getCatePropertyValue() + "、";
                }
            }
            // Computed again on each call, so it always matches the current productSkuProperty
            // contents.
            return s;
        }
    }

    /**
     * 商品规格属性实体
     * 属性实体
     */
    @Data
    public static class GoodsSkuPropertyVo {
        /**
         * 规格属性名称
         */
        private String catePropertyName;
        /**
         * 规格属性值
         */
        private List<String> catePropertyValue;
    }

    /**
     * 商品规格展示实体
     */
    @Data
    public static class GoodsSkuShowVo {
        /**
         * 商品总库存
         */
        private int productAllSkuQuantity;
        /**
         * 商品sku列表
         */
        private List<GoodsSkuVo> productSkuList;
        /**
         * 商品sku属性列表
         */
        private List<GoodsSkuPropertyVo> productSkuPropertyList;
    }

    /**
     * 咨询按钮
     */
    @Data
    public static class ConsultVo {
        /**
         * Target of the consult button, used through StoreVo.demandButton. It is plain text and no
         * format is checked here.
         */
        private String link;
        /**
         * Label shown on that same button.
         */
        private String name;
    }

    /**
     * 门店
     */
    @Data
    public static class StoreVo {
        /**
         * 相册数量
         */
        private int albumNum;
        /**
         * 合作类型
         */
        private String cooperation;
        /**
         * logo，门店图片
         */
        private String logo;
        /**
         * 门店名称
         */
        private String name;
        /**
         * 商品数量
         */
        private int productNum;
        /**
         * 总评分
         */
        private float score;
        /**
         * 门店类型
         */
        private int shopType;
        /**
         * 门店id
         */
        private long storeId;
        /**
         * 咨询
         */
        private ConsultVo demandButton;
        /**
         * 是否已开通支付宝支付，0：否，1：是
         */
        private int alipayStatus;

        /**
         * Returns true only when alipayStatus is exactly 1. Zero, the unset default of 0 and any
         * other number all give false. Lombok still generates getAlipayStatus separately, so both
         * the raw code and this flag can be read.
         */
        public boolean isBindAliPay() {
            return alipayStatus == 1;
        }

        /**
         * Declared after the method, but Lombok generates accessors for every field wherever it
         * appears, so its position has no effect.
         */
        private List<String> tagArray;
    }


    /**
     * A name and value pair shared by the outer productProperty, RecommendVo.productProperty and
     * GoodsSkuVo.productSkuProperty. In the SKU case its catePropertyValue is what getPropertyStr
     * joins, so changing this field's type changes that string.
     */
    @Data
    public static class PropertyVo {
        /**
         * 商品属性名称
         */
        private String catePropertyName;
        /**
         * 商品属性值
         */
        private String catePropertyValue;
    }

    /**
     * 热点
     */
    @Data
    public static class TopList {
        /**
         * 热点句柄
         */
        private String showText;
        /**
         * 热点跳转url
         */
        private String topSrc;
    }
}
