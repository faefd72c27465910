/*
 * Collects shared string keys for cached or stored values, such as launch page state, launch ads,
 * device ids, channel, forced login, baby info, history, favourites and search. It also holds a
 * numeric app id, a category id, store detail type codes and input length bounds. Key values mix
 * lowercase and uppercase forms, and a key must be used exactly as written, since a key differing
 * only in case names a different entry.
 */
package com.solletia.common.util;

/**
 * APP公共常量類
 */
public class AppConstants {

    /**
     * launcher pager cache
     */
    public static final String IS_SHOW_LEAD_PAGE = "is_show_lead_page";
    /**
     * 启动页广告
     */
    public static final String LEAD_AD_KEY = "lead_ad_key";
    /**
     * The value is "video_length", not a form of the constant's name. Anything stored or read
     * under this key uses that string.
     */
    public static final String LEAD_AD_VIDEO_SIZE = "video_length";
    public static final String LEAD_AD_DATA = "lead_ad_data";
    /**
     * android_id 全局
     */
    public static final String ANDROID_ID = "android_id";

    /**
     * 首次启动时间
     */
    public static final String FIRST_BOOT_TIME = "first_boot_time";

    public static final String IDFA = "idfa";

    public static final String APP_CHANNEL = "app_channel";

    /**
     * This key and APP_CHANNEL are separate entries, with "app_channel" being a prefix of this
     * one. Reading one in place of the other returns a different stored value.
     */
    public static final String APP_CHANNEL_VALUE = "app_channel_value";

    /**
     * 需要强制登录
     */
    public static final String NEED_TO_FORCE_LOGIN = "need_to_force_login";

    /**
     * KEY 宝宝信息
     */
    public static final String KEY_BABY_INFO = "baby_info";
    /**
     * KEY 本地宝宝信息
     */
    public static final String KEY_LOCAL_BABY_INFO = "local_baby_info";

    /** *****************************通用缓存key start******************************************** */
    /**
     * 历史足迹缓存key
     */
    public static final String HISTORY = "HISTORY";

    /**
     * 店铺收藏缓存key
     */
    public static final String STORE = "STORE";

    /**
     * 商品收藏缓存key
     */
    public static final String PRODUCT = "PRODUCT";

    /**
     * 我的优惠券
     */
    public static final String COUPON = "COUPON";

    /**
     * 我的推荐
     */
    public static final String HOT_RECOMMEND = "HOT_RECOMMEND";

    /**
     * call 调用权限
     */
    public static final String NEVER_ASK = "never_ask";
    /**
     * 搜索历史缓存key
     */
    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";

    /**
     * KEYWORDS, SEARCH_KEYWORDS and SEARCH_HISTORY are three distinct cache keys. Swapping one for
     * another would read or overwrite a different cache.
     */
    public static final String KEYWORDS = "KEYWORDS";

    public static final String SEARCH_KEYWORDS="SEARCH_KEYWORDS";

    public static final String POST = "POST";

    /**
     * This is an int compile-time constant, so it is inlined into callers. A changed value only
     * reaches them once they are recompiled.
     */
    public static final int APP_ID = 10000;
    /**
     * 栏目信息
     */
    public static final String TAB_CONFIG_INFO = "tab_config_info";

    /**
     * Declared as long. The int literal 2071 is widened to long at compile time, so comparisons
     * against long ids need no cast.
     */
    public static final long LV_PAI_INDUSTRY_CATE_ID = 2071;

    /** *****************************通用缓存key end********************************************** */

    /**
     * 店铺详情
     **/
    public static final int STORE_DETAIL_OTHER = 0;//共用
    /**
     * The store detail codes 0, 1 and 2 are consecutive and distinct, with 0 as the shared case. A
     * new store type needs an unused value.
     */
    public static final int STORE_DETAIL_WEDDING = 1;//婚庆
    public static final int STORE_DETAIL_HOTEL = 2;//酒店

    /** 手机号最大长度 */
    public static final int MOBILE_LENGTH = 11;
    /** 验证码最大长度 */
    public static final int CODE_MAX_LENGTH = 6;

    /** 收货人地址最小长度 */
    public static final int SHIPPING_ADDRESS_MIN_LENGTH = 5;
    /** 收货人地址最大长度 */
    public static final int SHIPPING_ADDRESS_MAX_LENGTH = 60;
    /** 收货人姓名最大长度 */
    public static final int SHIPPING_NAME_MAX_LENGTH = 20;

    /** 密码的最小长度 */
    public static final int PWD_MIN_LENGTH = 6;

    /** 密码的最大长度 */
    public static final int PWD_MAX_LENGTH = 20;
}
