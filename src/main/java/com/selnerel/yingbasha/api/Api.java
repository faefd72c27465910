/*
 * Relative endpoint paths for the server API, grouped by feature into public static final String
 * constants. Shared services live under /common, and app features live under /ybs, split into
 * areas such as user account, my account, baby, mall, my activity, tool and poplayer. A final
 * segment with a leading underscore, such as _register, _add_pics or _expo_cancel, names an action
 * that submits or changes data, while plain segments such as info, lists and detail name data to
 * read. These are compile-time constants that Java copies into the classes that use them, so a
 * changed path reaches a class only when that class is compiled again.
 */
package com.selnerel.yingbasha.api;

/**
 * 接口地址（拼在 Settings.BASE_URL 之后）
 */
public class Api {

    /*------------------------- 公共 -------------------------*/
    // 发送手机验证码
    public static final String COMMON_SMS_SEND_PHONE_CODE = "/common/sms/_send_phone_code";
    // 校验手机验证码
    public static final String COMMON_SMS_CHECK_PHONE_CODE = "/common/sms/_check_phone_code";
    // 上传图片
    public static final String COMMON_UPLOAD_NIMAGE = "/common/upload/_nimage";
    // 崩溃日志
    public static final String COMMON_APP_ERR = "/common/app/_err";
    // 意见反馈
    public static final String COMMON_APP_FEEDBACK = "/common/app/_feedback";
    // 首页底部导航
    public static final String COMMON_HOME_TAB = "/common/home/tab";
    // 上传个推 cid
    public static final String COMMON_ANALYSIS_ADD_CID = "/common/analysis/_add_cid";
    // 个推通知点击统计
    public static final String COMMON_ANALYSIS_GETUI_LOG = "/common/analysis/_getui_log";
    // 关于我们
    public static final String ABOUT_US = "/common/app/about_us";

    /*------------------------- 账号（登录注册） -------------------------*/
    // 找回密码发送验证码
    public static final String USER_ACCOUNT_SEND_CODE = "/ybs/user/account/_send_code";
    // 重置密码
    public static final String USER_ACCOUNT_RESET_PWD = "/ybs/user/account/_reset_pwd";
    // 注册
    public static final String USER_ACCOUNT_REGISTER = "/ybs/user/account/_register";
    // 注册校验手机号
    public static final String USER_ACCOUNT_CHECK_REG_PHONE = "/ybs/user/account/_check_reg_phone";
    // 找回密码校验验证码
    public static final String USER_ACCOUNT_CHECK_FIND_PWD = "/ybs/user/account/_check_find_pwd";
    // 用户协议
    public static final String USER_ACCOUNT_AGREEMENT = "/ybs/user/account/agreement";
    // 手机快捷登录后完善用户名密码
    public static final String USER_ACCOUNT_UPDATE_INFO = "/ybs/user/account/_update_info";

    /*------------------------- 我的账号 -------------------------*/
    // 修改用户名
    public static final String MY_ACCOUNT_UPDATE = "/ybs/my/account/_update";
    // 修改头像
    public static final String MY_ACCOUNT_AVATAR = "/ybs/my/account/_avatar";
    // 绑定QQ
    public static final String MY_ACCOUNT_ADD_QQ = "/ybs/my/account/_add_qq";
    // 修改密码
    public static final String MY_ACCOUNT_CHANGE_PWD = "/ybs/my/account/_change_pwd";
    // 绑定手机
    public static final String MY_ACCOUNT_BIND_PHONE = "/ybs/my/account/_bind_phone";
    // 校验原绑定手机
    public static final String MY_ACCOUNT_CHECK_ORIGIN_BIND = "/ybs/my/account/_check_origin_bind";
    // 个人资料
    public static final String MY_ACCOUNT_INFO = "/ybs/my/account/info";

    /*------------------------- 我的首页 -------------------------*/
    // 我的页面布局
    public static final String YBS_MY_HOME_LAYOUT = "/ybs/my/home/layout";
    // 我的页面角标（消息数等）
    public static final String YBS_MY_HOME_MESSAGE = "/ybs/my/home/message";

    /*------------------------- 宝宝 -------------------------*/
    // 宝宝列表
    public static final String YBS_MY_BABY_LISTS = "/ybs/my/baby/lists";
    // 宝宝详情
    public static final String YBS_MY_BABY_INFO = "/ybs/my/baby/info";
    // 编辑宝宝
    public static final String YBS_MY_BABY_EDIT_BABY = "/ybs/my/baby/_edit_baby";
    // 当前关注的宝宝
    public static final String YBS_MY_BABY_PRESENT_FOLLOW_BABY = "/ybs/my/baby/present_follow_baby";
    // 添加已出生宝宝
    public static final String MY_BABY_ADD_BORN_BABY = "/ybs/my/baby/_add_born_baby";
    // 添加宝宝阶段
    public static final String YBS_ADD_USER_BABY = "/ybs/user/baby/_add";
    // 新增关注（孕期）
    public static final String YBS_USER_BABY_ADD_NEW_FOLLOW = "/ybs/user/baby/_add_new_follow";
    // 宝宝状态
    public static final String YBS_USER_BABY_BABY_STATUS = "/ybs/user/baby/baby_status";

    /*------------------------- 商城 -------------------------*/
    // 现金券列表
    public static final String YBS_MALL_COUPON_LISTS = "/ybs/mall/coupon/lists";
    // 现金券详情
    public static final String YBS_MALL_COUPON_DETAIL = "/ybs/mall/coupon/detail";
    // 商品详情
    public static final String YBS_MALL_PRODUCT_DETAIL = "/ybs/mall/product/detail";
    // 母婴清单列表
    public static final String YBS_MALL_INVENTORY_LIST = "/ybs/mall/inventory/list";
    // 清单详情
    public static final String YBS_MALL_INVENTOR_DETAIL = "/ybs/mall/inventory/detail";
    // 预约
    public static final String YBS_MALL_ORDER_CHECK_RESERVE = "/ybs/mall/order/_check_reserve";
    // 领取现金券
    public static final String YBS_MALL_ORDER_CHECK_RESERVE_CASH = "/ybs/mall/order/_check_reserve_cash";
    // 试用列表
    public static final String YBS_MALL_ACTIVE_V2_PROBATION_LIST = "/ybs/mall/active/v2/probation_list";
    // 活动列表
    public static final String MALL_ACTIVE_LISTS = "/ybs/mall/active/lists";
    // 商家列表
    public static final String MALL_STORE_LISTS = "/ybs/mall/store/lists";
    // 点评列表
    public static final String MALL_DP_LISTS = "/ybs/mall/dp/lists";

    /*------------------------- 我的活动 -------------------------*/
    // 上传图片数量限制
    public static final String YBS_MY_ACTIVE_IMG_LIMIT = "/ybs/my/active/img_limit";
    // 已上传图片
    public static final String YBS_MY_ACTIVE_PICS_INFO = "/ybs/my/active/pics_info";
    // 添加图片
    public static final String YBS_MY_ACTIVE_ADD_PICS = "/ybs/my/active/_add_pics";
    // 删除图片
    public static final String YBS_MY_ACTIVE_DEL_PICS = "/ybs/my/active/_del_pics";
    // 发帖
    public static final String MY_ACTIVE_ADD_COMMUNITY = "/ybs/my/active/_add_community";
    // 帖子详情
    public static final String MY_ACTIVE_ADD_COMMUNITY_INFO = "/ybs/my/active/community_info";
    // 修改帖子
    public static final String MY_ACTIVE_ADD_UPDATE_COMMUNITY = "/ybs/my/active/_update_community";

    /*------------------------- 小工具 -------------------------*/
    public static final String YBS_TOOL_RECORD_ADD_GROW = "/ybs/tool/record/_add_grow";
    /**
     * Each value that the tools record gets its own underscore action under /ybs/tool/record/,
     * here _add_height; the constant name is the path upper-cased, with the slashes and the
     * leading underscore folded into single underscores.
     */
    public static final String YBS_TOOL_RECORD_ADD_HEIGHT = "/ybs/tool/record/_add_height";
    /**
     * Same record prefix with _add_sex as the action; what the request body carries is set by the
     * caller and the server, since this class holds only the path text.
     */
    public static final String YBS_TOOL_RECORD_ADD_SEX = "/ybs/tool/record/_add_sex";
    /**
     * The action is _add_blood_type; multi-word segments keep the server's snake_case, so the path
     * must be copied exactly rather than rebuilt from the constant name.
     */
    public static final String YBS_TOOL_RECORD_ADD_BLOOD_TYPE = "/ybs/tool/record/_add_blood_type";
    /**
     * The longest path in the class; expected_confinement_period appears in full in both the
     * segment and the name, so searching for either text finds this constant and its callers.
     */
    public static final String YBS_TOOL_RECORD_ADD_EXPECTED_CONFINEMENT_PERIOD = "/ybs/tool/record/_add_expected_confinement_period";
    // 小工具广告
    public static final String YBS_TOOL_AD_INFO = "/ybs/tool/ad/info";

    /*------------------------- 其他 -------------------------*/
    // 生日弹层
    public static final String YBS_POPLAYER_BIRTHDAY = "/ybs/poplayer/birthday";
    // 取消展会现金券
    public static final String YBS_MY_CASH_EXPO_CANCEL = "/ybs/my/cash/_expo_cancel";
    // 我的现金券详情
    public static final String MY_MALL_COUPON_DETAIL = "/ybs/my/mall/coupon/detail";
}
