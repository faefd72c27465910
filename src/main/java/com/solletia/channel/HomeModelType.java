/*
 * Holds string keys that name the module types of a channel or home page, such as banner,
 * navigation, advertising boxes, community and store ranking blocks. A type name read from data
 * can be compared with these values to decide which module to build. Each key is a plain public
 * constant; the class has no state or methods.
 */
package com.solletia.channel;

public class HomeModelType {
    //轮播广告
    public final static String BANNER = "banner";
    //折扣tab
    public final static String COUNT_DOWN="count_down";
    //折扣tabtext
    public final static String COUNT_DOWN_TEXT="count_down_text";
    //热门活动
    public final static String ACTIVITY = "activity";
    //进入了活动会场
    public final static String HOME_ACTIVITY = "home_activity";
    //导航
    public final static String HOME_NAV = "home_nav";
    //云而导航
    public final static String HOME_ONLINE_NAV = "home_online_nav";
    //婚博会
    public final static String HOME_EXPO = "home_expo";
    //精心佳作
    public final static String CAREFULLY_SELECTED = "carefully_selected";
    //halfbox 样式宣传图  包括精心佳作，产品推荐，以及今日好礼等动
    public final static String HOME_ADV = "home_adv";
    public final static String HOME_ONLINE_ADV = "home_online_adv";
    //halfbox banner样式
    public final static String HOME_ADV_BANNER = "home_adv_banner";
    //最新活动
    public final static String NEW_ACTIVITY = "new_activity";
    //社区
    public final static String COMMUNITY = "community";
    //名啪数据
    public final static String LVPAI = "lvpai";
    public final static String GUESS = "guess";
    //热门推荐
    public final static String TODAY_REC = "today_rec";
    //婚礼筹备本
    public final static String HOME_TOOL = "solletia_tool";
    //本周开拍
    public final static String HOME_WEEK = "home_week";
    public final static String HOME_BROADCAST = "home_broadcast";
    //人气商家
    public final static String STORE_TOP = "store_top";
    //婚期接单
    public final static String HOME_ORDER = "home_order";
}
