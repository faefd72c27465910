/*
 * Lists the view names reported for the mall's tracking events: store detail tabs, product detail
 * sections, store news video actions and a few standalone entries. It extends Action, so code can
 * reach these names through the MallAction type along with those inherited from Action.
 */
package com.solletia.mall.analysis;

import com.solletia.componentservice.analysis.Action;

/**
 * 采购商城埋点事件View名
 */
public interface MallAction extends Action {

    /**
     * 页面访问:婚品东单Live公共爆款
     */
    String MALL_STORE_DDL = "mall_store_ddl";

    /**
     * 页面访问:婚品西单Live商家精选
     */
    String MALL_STORE_CDL = "mall_store_cdl";

    /**
     * 页面访问:Live商家详情-店铺资讯
     */
    String MALL_STORE_NEWS = "mall_store_news";

    /**
     * 页面访问:Live商家详情-团购活动
     */
    String MALL_STORE_DISCOUNT = "mall_store_discount";

    /**
     * 页面访问:Live商家详情-资料与收藏
     */
    String MALL_STORE_COLLECT = "mall_store_collect";

    /**
     * 页面访问:Live商家详情-在线预约地图
     */
    String MALL_STORE_MAP = "mall_store_map";

    /**
     * 页面访问:Live商家详情-评价
     */
    String MALL_STORE_EVALUATION = "mall_store_evaluation";

    /**
     * 页面访问:Live商家详情-优惠券
     */
    String MALL_STORE_COUPON = "mall_store_coupon";

    /**
     * 页面访问:Live商家详情-排行
     */
    String MALL_STORE_RANKING = "mall_store_ranking";

    /**
     * 页面访问:Live商家详情-官网基金
     */
    String MALL_STORE_FUND = "mall_store_fund";

    /**
     * 页面访问:Live商家详情-平台活动
     */
    String MALL_STORE_PLATFORM_ACTIVITY = "mall_store_platformactivity";

    /**
     * 页面访问:Live商家详情-商家活动
     */
    String MALL_STORE_STORE_ACTIVITY = "mall_store_storeactivity";

    /**
     * 页面访问:图集收藏
     */
    String MALL_ALBUM_COLLECT = "mall_album_collect";

    /**
     * 页面访问:Live订单提交页付款
     */
    String MALL_RESERVE = "mall_reserve";
    /**
     * This has no description. Its value follows the same mall_store_ pattern as the store detail
     * tab entries above it.
     */
    String MALL_STORE_TEAMWORK = "mall_store_teamwork";

    /**
     * 商品详情收藏
     */
    String MALL_PRODUCT_COLLECT = "mall_product_collect";

    /**
     * 商品详情评价
     */
    String MALL_PRODUCT_EVALUATION = "mall_product_evaluation";

    /**
     * 商品详情排行
     */
    String MALL_PRODUCT_RANKING = "mall_product_ranking";

    /**
     * 商品详情案例
     */
    String MALL_PRODUCT_CASE = "mall_product_case";

    /**
     * 商品详情基金
     */
    String MALL_PRODUCT_FUND = "mall_product_fund";

    /**
     * 商品详情支付
     */
    String MALL_PRODUCT_PAY = "mall_product_pay";

    /**
     * 商品详情优惠卷
     */
    String MALL_PRODUCT_COUPON = "mall_product_coupon";

    /**
     * 商品详情保障
     */
    String MALL_PRODUCT_GUARANTEE = "mall_product_guarantee";

    /**
     * This closes the product detail group. Like MALL_STORE_TEAMWORK, it has no description.
     */
    String MALL_PRODUCT_STANDARD = "mall_product_standard";

    /**
     * These three share the store_news_video_ prefix instead of the mall_ prefix used by most
     * names here.
     */
    String STORE_NEWS_VIDEO_RESOURCE = "store_news_video_resource";
    String STORE_NEWS_VIDEO_SHARE = "store_news_video_share";
    String STORE_NEWS_VIDEO_STORE = "store_news_video_store";
    /**
     * The recorded value is cash_signin, with its words in the reverse order of the constant name.
     */
    String SIGN_IN_CASH = "cash_signin";

    /**
     * This is logged as entrance_item, so search recorded data for that value, not for CMS.
     */
    String CMS = "entrance_item";
}
