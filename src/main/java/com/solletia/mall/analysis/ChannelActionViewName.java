/*
 * Holds the string names logged for channel-page tracking events. Because it extends Action, code
 * using this type sees these constants next to whatever Action declares.
 */
package com.solletia.mall.analysis;

import com.solletia.componentservice.analysis.Action;

public interface ChannelActionViewName extends Action {

    String CHANNEL_SEARCH = "channel_search";
    String CHANNEL_BACK = "channel_back";

    String CHANNEL_BRAND = "channel_brand";
    String CHANNEL_BANNER = "channel_banner";
    String CHANNEL_FORMAL = "channel_formal";
    String CHANNEL_CRUNCHIES = "channel_crunchies";
    String CHANNEL_NAV = "channel_nav";
    String CHANNEL_XY_ACTIVITY = "channel_xy_activity";

    /**
     * The twelve CHANNEL_LP_* values are repeated word for word in MallActionViewName, so changing
     * one copy alone makes the two interfaces log different names.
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

    String CHANNEL_MAP = "channel_map";
    /**
     * This is the only value in this interface that starts with mall_ rather than channel_.
     */
    String MALL_CHANNEL_SEARCH = "mall_channel_search";
}
