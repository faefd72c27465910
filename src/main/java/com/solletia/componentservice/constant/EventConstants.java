/*
 * Defines integer codes that identify app events such as login, logout, city selection, address
 * change, collecting, coupon refresh and cart changes. Related events share a hundreds range (700s
 * for collapsing, 800s for coupons, 600s for goods and orders), and every value in the class is
 * distinct.
 */
package com.solletia.componentservice.constant;

public class EventConstants {

    public static final int EVENT_LOGIN_SUCCESS = 101;

    public static final int EVENT_LOGIN_OUT = 102;

    public static final int EVENT_SELECTCITY_SUCCESS = 201;

    public static final int EVENT_ADDRESS_CHANGE = 501; //当前地址改变

    public static final int EVENT_PUSH_DIALOG = 502; //首页push弹层

    public static final int EVENT_TAB_SELECTED_NAME = 401; //选中tab名称

    public static final int EVENT_ADD_COLLECT = 1001; //添加收藏，商品收藏和案例收藏

    public static final int EVENT_ALBUM_COLLECTION_STATU = 1101; //婚礼相册收藏状态

    public static final int EVENT_CLICK_TO_COLLAPSED = 701; //点击折叠

    public static final int EVENT_CLICK_TO_ACTIVITY_COLLAPSED = 702; //点击活动折叠

    public static final int EVENT_COUPON_LIST_REFRESH = 801; //通知优惠券刷新数据

    public static final int EVENT_COUPON_LIST_REFRESH_COMPLETE = 802; //通知优惠券刷新数据完成

    public static final int EVENT_COUPON_SCROLL_INDEX = 803;

    public static final int EVENT_COUPON_LIST_REFRESH_MINE_COUPON = 901; //通知领取优惠券刷新数据


    public static final int EVENT_GOODS_NUM = 601; //商品数量(包换购物车和订单转换 用于底部显示)

    /**
     * Declared ahead of 602, so the order in this file does not follow the numbers; only the
     * values matter.
     */
    public static final int EVENT_ADD_CART = 603; //添加到购物车

    public static final int EVENT_REFRESH_ORDER = 602; //刷新订单

}
