/*
 * Fixed viewName strings for user actions on store pages, every one prefixed store_, reported
 * as-is as the event identifier; renaming a constant is harmless, but editing a string changes
 * what gets recorded. The values are not all unique: two constants reuse another constant's
 * string, so those actions cannot be told apart by viewName alone.
 */
package com.solletia.mall.common.constants;

/**
 * 上报埋点的 viewName 集合
 */
public class ActionViewNameConstants {
    // 门店模块
    public static final String STORE_CDL = "store_cdl"; // 大牌联盟
    public static final String STORE_DDL = "store_ddl"; // 对对联盟
    public static final String STORE_COUPON = "store_coupon"; // 优惠券
    public static final String STORE_BACK = "store_back"; // 返回
    public static final String STORE_PHONE = "store_phone"; // 电话
    public static final String STORE_DISCOUNTS = "store_discounts"; // 课子
    public static final String STORE_SHARE = "store_share"; // 分享
    public static final String STORE_LIST = "store_list"; // 进入店铺点击数据统计
    public static final String STORE_TEHUI = "store_tehui"; // 特惠
    public static final String STORE_DYNAMIC = "store_dynamic"; // 动态
    public static final String STORE_INTRODUCE = "store_introduce"; // 图文介绍
    public static final String STORE_FUND = "store_fund"; // 资金担保
    public static final String STORE_RANK = "store_rank"; // 榜单
    public static final String STORE_TITLE_IMAGE = "store_title_image"; // 点击图文描述
    public static final String STORE_SHOP_LIST = "store_shop_list"; // 套餐列表
    public static final String STORE_ALL_HALL = "store_all_hall"; // 全部宴会厅
    public static final String STORE_HALL_LIST = "store_hall_list"; // 点击宴会厅
    public static final String STORE_PLATFORM_ACTIVITY = "store_platform_activity"; // 平台活动
    public static final String STORE_ACTIVITY = "store_activity"; // 门店活动
    public static final String STORE_COMMENT_TAG = "store_comment_tag"; // 点击点评标签
    public static final String STORE_COMMENT_LIST = "store_comment_list"; // 全部点评
    public static final String STORE_COOP_WEDDING_LIST = "store_coop_wedding_list"; // 合作婚车
    public static final String STORE_GUESS_LIKE_LIST = "store_guess_like_list"; // 猜你喜欢
    public static final String STORE_ADDRESS = "store_address"; // 点击地址跳转地图
    public static final String STORE_DES_LIST = "store_des_list"; // 商家介绍
    public static final String STORE_DES_SEE_MORE = "store_des_see_more"; // 查看更多商家介绍
    public static final String STORE_HALL_TAG = "store_hall_tag"; // 点击宴会厅标签
    public static final String STORE_HALL_KEZI = "store_hall_kezi"; // 点击宴会厅课子
    public static final String STORE_LOGO = "store_logo"; // 点击商家详情logo
    public static final String STORE_ALL_PRODUCT = "store_all_product"; // 进入商品列表
    public static final String STORE_PRODUCT = "store_product"; // 点击商品卡片
    /**
     * Holds the same string as STORE_ALL_PRODUCT, so entering the product list and this
     * product-list action report one identical viewName.
     */
    public static final String STORE_PRODUCT_LIST = "store_all_product"; // 商品列表
    public static final String STORE_ALBUM_LIST = "store_album_list"; // 进入相册列表
    public static final String STORE_ALL_ALBUM = "store_all_album"; // 进入门店下所有相册
    public static final String STORE_MENU_LIST = "store_menu_list"; // 进入菜单列表
    /**
     * Reuses the store_discounts value of STORE_DISCOUNTS instead of a store_lvpai_ key like the
     * three lvpai constants below it, so it reports the same viewName as the general entry.
     */
    public static final String STORE_LVPAI_KEZI = "store_discounts"; // 旅拍进入课子
    public static final String STORE_LVPAI_PRODUCT = "store_lvpai_product"; // 旅拍点击商品
    public static final String STORE_LVPAI_COMMENT = "store_lvpai_comment"; // 旅拍点击点评
    public static final String STORE_LVPAI_ALBUM = "store_lvpai_album"; // 旅拍点击相册


}
