/*
 * Declares the strings recorded as view names or click identifiers in the mall's tracking events.
 * Unlike ChannelActionViewName and MallAction, it does not extend Action, so it adds only these
 * constants.
 */
package com.solletia.mall.analysis;

/**
 * 采购商城埋点VId and view name
 */
public interface MallActionViewName {

    /**
     * In this first group the constant names start with MALL_, but the recorded values carry no
     * prefix. What gets logged is the plain word on the right, such as tab.
     */
    String MALL_TAB = "tab";
    String MALL_FILTER_VALUE = "filter_value";
    String MALL_FILTER_CONFIRM = "filter_confirm";
    String MALL_FILTER_CANCEL = "filter_cancel";
    String MALL_FILTER_DISCOUNT = "filter_discount";
    String MALL_FILTER_HEADER = "filter_header";
    String MALL_DEFAULT = "default";
    String MALL_SEARCH = "search";
    String MALL_CONSULT = "consult";
    String MALL_STORE = "store";
    String MALL_SHARE = "share";
    String MALL_COLLECT = "collect";
    String MALL_COUPON = "coupon";
    String MALL_FUND = "fund";
    String MALL_CASE = "case";
    String MALL_RANKING = "ranking";
    String MALL_BANNER = "banner";
    String MALL_MINUS = "minus";
    String MALL_ADD = "add";
    String MALL_STORE_INFO = "store_info";
    String MALL_PROPERTY = "property";
    String MALL_EARNEST_TIP = "earnest_tip";
    String MALL_PAY = "pay";
    /**
     * The recorded value is switch_video_image, which does not match the constant name.
     */
    String MALL_VIDEO_IMAGE = "switch_video_image";
    String MALL_PARAMETER = "parameter";
    String MALL_EVALUATION = "evaluation";
    String MALL_GUARANTEE = "guarantee";
    String MALL_EVALUATION_LIST = "evaluation_list";
    String MALL_RECOMMEND = "recommend";
    String MALL_CONFIRM = "confirm";
    String MALL_ITEM = "item";
    /**
     * These three coupon values are bare verbs, so on their own they do not show that a coupon was
     * involved.
     */
    String MALL_COUPON_GET = "get";
    String MALL_COUPON_USE = "use";
    String MALL_COUPON_BUY = "buy";
    String MALL_FESTIVAL = "member_festival";
    String MALL_MICRO_FILM = "micro_film";

    String NEW_CHANNEL_PRODUCT = "new_channel_product";
    String NEW_CHANNEL_STORE = "new_channel_store";

    /**
     * The PIC_ and MF_ groups use the same four suffixes, so their events differ only by the
     * prefix.
     */
    String PIC_TITLE_STORE = "pic_title_store";
    String PIC_TITLE_SHARE = "pic_title_share";
    String PIC_TITLE_COLLECT = "pic_title_collect";
    String PIC_BTN = "pic_btn";

    String MF_TITLE_STORE = "mf_title_store";
    String MF_TITLE_SHARE = "mf_title_share";
    String MF_TITLE_COLLECT = "mf_title_collect";
    String MF_BTN = "mf_btn";

    String ALBUM_LIST = "album_list";
    String LP_ALBUM_LIST = "lp_album_list";
    String LP_ALBUM_FILTER = "lp_album_filter";

    String ALBUM_DET_PIC_LIST = "album_det_pic_list";
    String ALBUM_DET_MORE = "album_det_more";
    String ALBUM_DET_LIST = "album_det_list";
    String ALBUM_DET_STORE = "album_det_store";
    String ALBUM_DET_SHARE = "album_det_share";

    /**
     * These twelve values match ChannelActionViewName's CHANNEL_LP_* constants exactly, so an
     * event logged through either interface records the same name. Keep both copies equal.
     */
    String CHANNEL_LP_SEARCH = "channel_lp_search";
    String CHANNEL_LP_AREA = "channel_lp_area";
    String CHANNEL_LP_BANNER = "channel_lp_banner";
    String CHANNEL_LP_NAV = "channel_lp_nav";
    String CHANNEL_LP_AD = "channel_lp_ad";
    String CHANNEL_LP_MIC = "channel_lp_mic";
    String CHANNEL_LP_MIC_MORE = "channel_lp_mic_more";
    String CHANNEL_LP_SY_MORE = "channel_lp_sy_more";
    String CHANNEL_LP_STRATEGY = "channel_lp_strategy";
    String CHANNEL_LP_HOT = "channel_lp_hot";
    String CHANNEL_LP_DEST = "channel_lp_dest";
    String CHANNEL_LP_BACK = "channel_lp_back";
}
