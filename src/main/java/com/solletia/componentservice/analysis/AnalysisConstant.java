package com.solletia.componentservice.analysis;

/**
 * Interface fields are implicitly public static final. Their literal values are inlined into every
 * class that uses them, so after changing a value, rebuild every module that refers to it.
 */
public interface AnalysisConstant {
    /**
     * Id key in camelCase, like STOREID. The event names further down use snake_case.
     */
    String GOODSID = "goodsId";

    String STOREID = "storeId";

    // 设置页 跳转微信联系方式页
    String SET_WEIXIN = "set_weixin";

    // 设置页 跳转服务助手
    String SET_SERVICE = "set_service";

    // 设置页 跳转在线客服
    String SET_FRIEND = "set_friend";

    // 网站和代客浏览中 点击拨打电话
    String STORE_DETAIL_CALL = "store_detail_call";

    // 网站和代客浏览中 点击在线咨询
    String CONSULT = "consult";

    // 网站和代客浏览中 点击收藏
    String COLLECT = "collect";

    // 塑造中心显示模式
    String SHOW_TYPE  = "show_type";

    // 筛选城市
    String SELECTED_CITY = "selected_city";

    // 选择的国家
    String SELECTED_COUNTRY = "selected_country";

    // 选择 的城市
    String SELECTED_HOT_CITY = "selected_hot_city";

    // 选择 的当前城市
    String SELECTED_NOW_CITY = "selected_now_city";

    // 选择 的定位城市
    String SELECTED_LOCATION_CITY = "selected_location_city";

    // 点击banner
    String LP_HOME_BANNER = "频道页-banner";

    // 点击导航
    String LP_HOME_NAV = "频道页-导航";

    // 点击广告位
    String LP_HOME_AD = "频道页-广告位";

    // BlockName
    String BLOCKNAME = "blockName";

    // viewIndex
    String ACTION_POSITION = "action_position";

    // itemIndex
    String ITEMINDEX = "itemIndex";

    // itemName
    String ITEMNAME = "itemName";

    // 分享渠道
    String SMS_SHARE_CHANNEL = "短信";

    /**
     * Share channel values are the Chinese channel names themselves, not codes. The group starts
     * at SMS_SHARE_CHANNEL above.
     */
    String WEIXIN_SHARE_CHANNEL = "微信";

    String QQ_SHARE_CHANNEL = "QQ";

    String QQ_ROOM_SHARE_CHANNEL = "QQ空间";

    String WEIXIN_FRIEND_SHARE_CHANNEL = "朋友圈";

    String WEIBO_SHARE_CHANNEL = "微博";

    String COP_LINK_SHARE_CHANNEL = "复制链接";

    // 数据来源为内容管理系统 cms
    String CMS = "cms";

    // 主题Id
    String THEME_ID = "theme_id";

    // 首页-点击更多内容
    String HOME_MORE_CONTENT = "home_more_content";

    // 首页-点击消息
    String HOME_T_MESSAGE = "home_t_message";

    // 首页-点击搜索
    String HOME_T_SEARCH = "home_t_search";

    // 首页-点击搜索-热门搜索内容
    String SEARCH_HOT = "search_hot";

    // 首页-点击搜索-历史搜索内容
    String SEARCH_HISTORY = "search_history";

    // 首页-点击搜索-相关搜索内容
    String SEARCH_RELATED = "search_related";

    // 首页-点击搜索-搜索框内容
    String SEARCH_CONFIRM = "search_confirm";

    // 精选页-频道页更多内容
    String CHANNEL_MORE_CONTENT = "channel_more_content";

    // 优惠券-内容位点击
    String COUPON_LIST_ITEM = "coupon_list_item";

    // 优惠券-门店passport点击
    String COUPON_LIST_STORE = "coupon_list_store";

    // 优惠券-商家图片点击
    String COUPON_LIST_IMAGE = "coupon_list_image";

    // 优惠券-免费领取
    String COUPON_FREEGET = "coupon_freeget";

    // 优惠券-购买参与
    String COUPON_BUY = "coupon_buy";

    // 优惠券-分类标签点击
    String COUPON_CATE_TAB = "coupon_cate_tab";

    // 优惠券-详情页-免费领取
    String COUPON_DETAIL_FREEGET = "coupon_detail_freeget";


    //弹出一个立即兑换的按钮，用户点击后，进入到该页面
    String EXCHANGE_MY_COUPON = "my_coupon_exchange";

    //兑换券输入页面----兑换券页面提交
    String EXCHANGE_ORDER = "coupon_redeem_now";

    //兑换券输入页面——浮窗——马上领取
    String EXCHANGE_GET_NOW="coupon_get_now";

    //im_mdk
    String  IM_MDK="im_mdk";

    /*-------权益卡埋点------S*/
    //假日婚礼权益卡二级页卡片
    String DESTINATIONID = "destinationId";
    /**
     * Still inside the 权益卡 group that DESTINATIONID opens and VIDEO_CLARITY closes.
     */
    String ALBUMID = "albumId";

    // 权益卡
    String TAB_CASH="tab_cash";
    /**
     * camelCase id key inside the 权益卡 group, next to the snake_case TAB_CASH.
     */
    String CITYID="cityId";

    String INDUSTRYID="industryId";

    String EXCHANGE_ORDER_POP="exchange_order_pop";

    String VIDEO_CLARITY="videoClarity";
    /*-------权益卡埋点------E*/

    /*我的*/
    //mine_m_login 单击“登录/注册”
    String  MINE_M_LOGIN="mine_m_login";

    //mine_m_avatar 单击个人信息数据
    String  MINE_M_AVATAR="mine_m_avatar";

    //mine_t_message	单击 顶部“消息图标”
    String  MINE_T_MESSAGE="mine_t_message";

    //mine_t_setting	单击 顶部“设置图标”
    String  MINE_T_SETTING="mine_t_setting";

    //mine_t_scan	单击 顶部“扫码图标”
    String  MINE_T_SCAN="mine_t_scan";

    //mine_t_qrcode	单击 顶部“二维码图标”
    String  MINE_T_QRCODE="mine_t_qrcode";

    //mine_m_level 单击等级权益
    String  MINE_M_LEVEL="mine_m_level";

    //mine_m_signing	单击签到模块
    String  MINE_M_SIGNING="mine_m_signing";

    //mine_a_reserve	单击头部“我的预定”
    String  MINE_A_RESERVE="mine_a_reserve";

    //mine_a_collect	单击头部“我的收藏”
    String  MINE_A_COLLECT="mine_a_collect";

    //mine_a_activity	单击头部“活动”
    String  MINE_A_ACTIVITY="mine_a_activity";

    //mine_b_order	单击中部“我的订单”
    String  MINE_B_ORDER="mine_b_order";

    //mine_b_wallet	单击中部“我的钱包”
    String  MINE_B_WALLET="mine_b_wallet";

    //mine_b_coupon	单击中部“卡包”
    String  MINE_B_COUPON="mine_b_coupon";

    //mine_b_comment	单击中部“评价”
    String  MINE_B_COMMENT="mine_b_comment";

    //mine_adv_top	单击banner位
    String  MINE_ADV_TOP="mine_adv_top";

    //MINE_ADV_MIDDLE	单击banner位
    String  MINE_ADV_MIDDLE="mine_adv_middle";

    //mine_adv_bottom	单击底部banner位
    String  MINE_ADV_BOTTOM="mine_adv_bottom";
    /*我的结束*/

    // 底部tab
    String TAB_HOME = "tab_home";

    /**
     * Continues the bottom-tab group that starts at TAB_HOME.
     */
    String TAB_GONGLVE = "tab_gonglve";

    String TAB_TICKET = "tab_ticket";

    String TAB_MINE = "tab_mine";

    // 开屏广告
    String SCREEN_ADV = "screen_adv";

    /**
     * Skip action on the splash ad, paired with SCREEN_ADV.
     */
    String SCREEN_ADV_SKIP = "screen_adv_skip";

    // 口令复制弹窗
    String COPY_PASSWORD_CLOSE = "copy_password_close";

    /**
     * Second button of the password-copy dialog, paired with COPY_PASSWORD_CLOSE.
     */
    String COPY_PASSWORD_DETAIL = "copy_password_detail";

    // 分享
    String SHARE = "share";

    /**
     * Share group entries continue through SHARE_CHANNEL.
     */
    String SHARE_BUTTON = "share_button";

    String SHARE_CHANNEL = "share_channel";

    /**
     * Id keys from here to REPLYID are camelCase, matching GOODSID and STOREID.
     */
    String COMMUNITYID = "communityId";

    String COUPONID = "couponId";

    String FILMID = "filmId";

    String INVITATION_ID = "invitationId";

    String MUSIC_VIDEO_ID = "musicVideoId";

    String REPLYID = "replyId";

    String KEYWORD = "keyword";

    String LINK = "link";

    String VTIME = "vtime";

    /**
     * Like the share channels, the value is the Chinese word itself.
     */
    String IMAGE = "图片";

    String VIDEO = "视频";

}
