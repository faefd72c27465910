/*
 * Holds ARouter route paths (values beginning with "/"), the extra keys and int mode values that
 * travel with them, and static helpers that send a path plus extras through ARouter. Each helper
 * calls ARouter.getInstance().build(path), chains with* calls to put extras on the Postcard, then
 * ends in navigation(). Without a context, navigation returns ARouter's result; with an Activity
 * and request code, it starts the target for a result and returns nothing. The class keeps no
 * mutable state: senders and receivers agree only through these shared strings, and a target can
 * read its extras back through inject. ARouter must be initialized before any helper runs, since
 * every one starts from getInstance().
 */
package com.solletia.componentservice.base.route;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and every field is a compile-time constant, so no instance is needed.
 * These String and int constants are inlined into calling code when it compiles, so a changed
 * value reaches other modules only after they are recompiled.
 */
public class JHRoute {
    /**
     * Holds the same string as AROUTER_NEED_LOGIN, so either constant writes or reads the same
     * extra, and a receiver cannot tell which one the sender used.
     */
    public static final String ROUTER_NEED_LOGIN = "needLogin";
    /**
     * 分享
     */
    public static final String SOCIALIZATION_SHARE = "/socialization/ShareActivity";
    /**
     * The String-image startShare overloads fill KEY_IMAGE_URL and the int overload fills
     * KEY_IMAGE_RES, so a share target gets one of the two and has to check both.
     */
    public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
    public static final String KEY_IMAGE_RES = "KEY_IMAGE_RES";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_CONTENT = "KEY_CONTENT";
    public static final String KEY_WEB_URL = "KEY_WEB_URL";
    public static final String KEY_SHARE_TYPE = "KEY_SHARE_TYPE";
    /**
     * Request code that startShareForResult always uses. The launching activity matches it in
     * onActivityResult, so it must differ from any other request code that activity hands out.
     */
    public static final int SHARE_FOR_RESULT_REQUEST_CODE = 123;
    /**
     * 公用web视图
     */
    public static final String WEBVIEW_WEBVIEWACTIVITY = "/webview/WebviewActivity";
    /**
     * 公用预览
     */
    public static final String PRIVIEW_ACTIVITY = "/preview/PreviewActivity";

    /**
     * The path is a parameter, so any route can receive these share keys, not only
     * SOCIALIZATION_SHARE. navigation() without a context starts an activity route from the
     * context ARouter was initialized with, and this method drops ARouter's result.
     */
    public static void startShare(String share, String title, String content, String webUrl, String bitmapUrl) {
        ARouter.getInstance().build(share)
                .withString(KEY_IMAGE_URL, bitmapUrl)
                .withString(KEY_TITLE, title)
                .withString(KEY_CONTENT, content)
                .withString(KEY_WEB_URL, webUrl)
                .navigation();
    }

    /**
     * Puts the same extras as startShare but navigates from the given activity with
     * SHARE_FOR_RESULT_REQUEST_CODE, so the target's result returns to that activity's
     * onActivityResult with code 123.
     */
    public static void startShareForResult(Activity activity, String share, String title, String content, String webUrl, String bitmapUrl) {
        ARouter.getInstance().build(share)
                .withString(KEY_IMAGE_URL, bitmapUrl)
                .withString(KEY_TITLE, title)
                .withString(KEY_CONTENT, content)
                .withString(KEY_WEB_URL, webUrl)
                .navigation(activity, SHARE_FOR_RESULT_REQUEST_CODE);
    }

    /**
     * Java picks this overload only when the fifth argument is an int. For example, startShare(p,
     * t, c, u, 5) lands here and puts KEY_IMAGE_RES, while startShare(p, t, c, u, "x") puts
     * KEY_IMAGE_URL. A null fifth argument can only compile to the String overload, because an int
     * cannot be null.
     */
    public static void startShare(String share, String title, String content, String webUrl, int bitmapRes) {
        ARouter.getInstance().build(share)
                .withInt(KEY_IMAGE_RES, bitmapRes)
                .withString(KEY_TITLE, title)
                .withString(KEY_CONTENT, content)
                .withString(KEY_WEB_URL, webUrl)
                .navigation();
    }

    /**
     * Navigates to whatever path string it is given and discards ARouter's result, so it behaves
     * like start(url) without the return value.
     */
    public static void startUrl(String urlStr) {
        Uri.parse("arouter://m.aliyun.com/test/activity2?key1=value1");
        ARouter.getInstance().build(urlStr)
                .navigation();
    }

    /**
     * Returns ARouter's result unchanged. If the path is registered to a fragment, the result is
     * the new fragment instance. For an activity route, the activity is started and the result is
     * null, and it is also null when no route matches. Callers must therefore cast and null-check.
     */
    public static Object start(String url) {
        return ARouter.getInstance().build(url)
                .navigation();
    }

    /**
     * The cast runs after build but before navigation. A context that is not an Activity, such as
     * the application context, throws ClassCastException, and nothing is started.
     */
    public static void start(String url, Context context, int requestCode) {
        ARouter.getInstance().build(url)
                .navigation((Activity) context, requestCode);
    }

    /**
     * withObject does not put the object itself. ARouter turns it into a string through the
     * SerializationService the app registers, and the receiver turns it back, typically in a field
     * filled by inject. The app therefore needs such a service for this overload to work.
     */
    public static Object start(String url, String key, Object object) {
        return ARouter.getInstance().build(url)
                .withObject(key, object)
                .navigation();
    }

    /**
     * Serialized-object extra plus a for-result start. The result comes back to the given activity
     * under requestCode.
     */
    public static void start(String url, String key, Object object, Activity activity, int requestCode) {
        ARouter.getInstance().build(url)
                .withObject(key, object)
                .navigation(activity, requestCode);
    }

    /**
     * Puts a string and then a serialized object. If key1 equals key2, the object's string is
     * written second and replaces value1 under that key.
     */
    public static Object start(String url, String key1, String value1, String key2, Object object) {
        return ARouter.getInstance().build(url)
                .withString(key1, value1)
                .withObject(key2, object)
                .navigation();
    }

    /**
     * Overload resolution prefers this method over the Object one whenever the third argument's
     * static type is String, and a null literal lands here too. So start(p, "id", "42") stores a
     * plain string, while a String held in an Object variable goes through serialization instead.
     */
    public static Object start(String url, String key, String value) {
        return ARouter.getInstance().build(url)
                .withString(key, value)
                .navigation();
    }

    /**
     * An int argument selects this overload. A long such as 42L selects the next one, and the
     * receiver must read the extra with the matching type: Bundle returns the reader's default
     * when the stored type differs.
     */
    public static Object start(String url, String key, int value) {
        return ARouter.getInstance().build(url)
                .withInt(key, value)
                .navigation();
    }

    /**
     * An int argument never reaches this overload, because Java prefers the exact int match. A
     * caller that needs a long extra holding a small number must pass a long, for example 7L.
     */
    public static Object start(String url, String key, long value) {
        return ARouter.getInstance().build(url)
                .withLong(key, value)
                .navigation();
    }

    /**
     * Hands a prepared Bundle to ARouter whole, for extras with no dedicated overload here, such
     * as several keys at once or parcelables.
     */
    public static Object start(String url, Bundle bundle) {
        return ARouter.getInstance().build(url)
                .with(bundle)
                .navigation();
    }
    /**
     *  依赖注入
     */
    public static void inject(Object o){
        // Fills the fields of o that are marked for autowiring from the extras or arguments that
        // arrived with it. The target must call this before reading those fields, which keep their
        // defaults when no matching extra exists.
        ARouter.getInstance().inject(o);
    }

    /**
     * The bundle is applied first and the string afterwards, so the string is added on top of the
     * bundle's contents. If the bundle already holds key, value replaces that entry.
     */
    public static Object start(String url, String key, String value, Bundle bundle) {
        return ARouter.getInstance().build(url)
                .with(bundle)
                .withString(key, value)
                .navigation();
    }

    /**
     * Both extras go under their own keys. If key1 equals key2, only the int survives, because it
     * is put last.
     */
    public static Object start(String url, String key1, String value1, String key2, int value2) {
        return ARouter.getInstance().build(url)
                .withString(key1, value1)
                .withInt(key2, value2)
                .navigation();
    }

    /**
     * Unlike the share helpers, this for-result variant lets the caller choose the request code.
     * The string extra travels with the started activity.
     */
    public static void start(String url, String key1, String value1, Activity activity, int requestCode) {
        ARouter.getInstance().build(url)
                .withString(key1, value1)
                .navigation(activity, requestCode);
    }

    /**
     * Also catches calls with int literals: start(p, "a", 5, "b", 3) resolves here, with 5 widened
     * to long, because no int-int overload exists. The receiver must then read "a" as a long.
     */
    public static Object start(String url, String key1, long value1, String key2, int value2) {
        return ARouter.getInstance().build(url)
                .withLong(key1, value1)
                .withInt(key2, value2)
                .navigation();
    }

    /**
     * Fixed four-extra shape: a boolean, two longs and an int, each under its own key. The Object
     * result follows the same rules as start(url).
     */
    public static Object start(String url, String key1, boolean value1, String key2, long value2, String key3, long value3, String key4, int value4) {
        return ARouter.getInstance().build(url)
                .withBoolean(key1, value1)
                .withLong(key2, value2)
                .withLong(key3, value3)
                .withInt(key4, value4)
                .navigation();
    }

    /**
     * The (ArrayList) cast requires dataList to be an ArrayList at runtime. A list from
     * Arrays.asList or Collections.unmodifiableList throws ClassCastException here. Because the
     * extra is written as a parcelable list, its elements are expected to be Parcelable. The
     * bundle goes in first, so the list is added on top of it.
     */
    public static Object start(String url, Bundle bundle, String key, List dataList) {
        return ARouter.getInstance().build(url)
                .with(bundle)
                .withParcelableArrayList(key, (ArrayList) dataList)
                .navigation();
    }

    /**
     * Carries the same runtime ArrayList requirement as the bundle variant. The list and the
     * string become two separate extras.
     */
    public static Object start(String url, String key, List dataList, String key2, String value2) {
        return ARouter.getInstance().build(url)
                .withParcelableArrayList(key, (ArrayList) dataList)
                .withString(key2, value2)
                .navigation();
    }

    /**
     * The list, int and string are put in that order. A duplicated key keeps whichever value was
     * put last, so key3 would win over key2 and key.
     */
    public static Object start(String url, String key, List dataList, String key2, int value2, String key3, String value3) {
        return ARouter.getInstance().build(url)
                .withParcelableArrayList(key, (ArrayList) dataList)
                .withInt(key2, value2)
                .withString(key3, value3)
                .navigation();
    }

    /**
     * No extras. The started activity's result returns to activity.onActivityResult under
     * requestCode.
     */
    public static void start(String url, Activity activity, int requestCode) {
        ARouter.getInstance().build(url)
                .navigation(activity, requestCode);
    }

    /**
     * The argument order differs from the other for-result overloads: the request code comes
     * second and the activity last. So start(p, 10, "tab", 2, this) opens the route with extra
     * tab=2 and request code 10.
     */
    public static void start(String url, int requestCode, String key, int value, Activity activity) {
        ARouter.getInstance().build(url)
                .withInt(key, value)
                .navigation(activity, requestCode);
    }

    /**
     * 模块bbs
     */
    public static final String COMMENT_AWARD_ACTIVITY = "/comment/award/commentawardactivity";
    /**
     * ARouter takes a path's first segment as its default group. So FIRST_COMMENT is in group
     * "comment", COMMENT_PUBLISH in "publish" and COMMENT_DETAIL in "detail", even though this
     * heading lists them together.
     */
    public static final String FIRST_COMMENT = "/comment/detail/firstcommentactivity";
    public static final String COMMENT_PUBLISH = "/publish/commentpublishviewimpl";
    /**
     * Same path string as ALBUM_PHOTOPICKER, so both constants open the same registered route.
     */
    public static final String COMMENT_PHOTO_LIST = "/album/photopickeractivity";
    public static final String MY_COMMENT_LIST = "/comment/list/view/impl/commentlistactivityimpl";
    public static final String STORE_COMMENT_LIST = "/list/commentcommentstoreviewimpl";
    public static final String COMMENT_DETAIL = "/detail/commentdetailviewimpl";
    public static final String SHOW_COMMENT_DETAIL = "/showdetail/showcommentdetailactivity";
    /**
     * Values without a leading slash are extra keys, not paths. The receiving screen has to read
     * the identical string.
     */
    public static final String COMMENT_ID = "comment_id";
    public static final String PARAM_FROM_BBS_HOME = "from_bbs_home";
    public static final String YBSBBS_UPLOAD_EXPERIENCE = "/ybsbbs/ui/UploadExperienceActivity";
    public static final String CONTENT_DETAIL = "/content/detail";

    /**
     * 相册
     */
    public static final String ALBUM_CASE_LIST = "/mall/album/view/activity/AlbumCaseActivity";
    public static final String ALBUM_CASE_DETAIL = "/mall/album/AlbumDetailsActivity";
    public static final String PARAM_CHANNEL_TEMPLATE = "channel_template";
    public static final String PARAM_CHANNEL_TITLE = "channel_title";
    public static final String PARAM_CHANNEL_INDEX = "channel_index";
    public static final String PARAM_ALBUM_ID = "album_id";
    /**
     * PARAM_STORE_ID and STORE_ID both hold "store_id", so a value written with one is read with
     * the other. KEY_STORE_ID uses "storeId" and is a separate extra.
     */
    public static final String PARAM_STORE_ID = "store_id";
    public static final String PARAM_ALBUM_DEMAND_DATA = "param_album_demand_data";
    public static final String PARAM_ALBUM_DETAIL_DATA = "param_album_detail_data";
    public static final String PARAM_CURRENT_IMAGE_POSITION = "param_current_image_position";
    public static final String PARAM_DESTINATION = "param_destination";
    public static final String STORE_ID = "store_id";

    /**
     * 处理订单页面路径
     */
    public static final String ORDER_LIST = "/order/orderList";

    /**
     * Every ORDER_* path starts with "/order", including the deeper ORDER_CHOICE_ACTIVITY, so they
     * share one ARouter group. OTHER_ORDER_LIST starts with "/voucher" and belongs to that group
     * instead.
     */
    public static final String ORDER_DETAIL = "/order/orderDetail";
    public static final String ORDER_CONFIRM_ORDER = "/order/confirmOrder";
    public static final String ORDER_CHOOSE_COUPON = "/order/chooseCoupon";
    public static final String ORDER_EDIT_USER = "/order/editUser";
    public static final String ORDER_PAY = "/order/pay";
    public static final String ORDER_PAY_SUCCESS = "/order/paySuccess";
    public static final String ORDER_PAY_FAILED = "/order/payFailed";
    public static final String ORDER_ADDRESS_LIST = "/order/addressList";
    public static final String ORDER_SEARCH_STORE = "/order/searchStore";
    public static final String ORDER_SHOPPING_CART = "/order/shoppingCart";
    public static final String ORDER_SUBMIT_FAILED = "/order/submitFailed";
    /**
     *权益选择页面
     */
    public static final String ORDER_CHOICE_ACTIVITY = "/order/orderlist/OrderChoiceActivity";
    /**
     *购物券主页面
     */
    public static final String CONSUMER_VOUCHER = "/order/ConsumerVoucherActivity";
    public static final String OTHER_ORDER_LIST = "/voucher/order/getlist";
    public static final String COMMENT_UPLOAD_ORDER = "/order/uploadOrder";
    /**
     * Starts with "/ybsbbs", so it groups with YBSBBS_UPLOAD_EXPERIENCE rather than with the order
     * routes listed around it.
     */
    public static final String APP_UPLOADIAMGE = "/ybsbbs/ui/UpLoadImageActivity";
    public static final String PARAM_POST_COUPON = "post_coupon";
    public static final String PARAM_CART_IDS = "cart_ids";
    public static final String PARAM_GOODS_INFO = "goods_info";
    public static final String PARAM_GOODS_INFO_STR = "goods_info_str";
    public static final String PARAM_POST_COUPON_STR = "post_coupon_str";
    public static final String PARAM_SELECTED_COUPON = "selected_coupon";
    public static final String PARAM_ORDER_ID = "order_id";
    public static final String PARAM_ORDER_PARAM = "order_param";
    public static final String PARAM_ORDER_PAY_URL = "order_pay_url";
    public static final String PARAM_ORDER_REFUND_ID = "order_refund_id";
    public static final String PARAM_ORDER_TYPE = "order_type";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_PAY_WAY = "pay_way";
    public static final String PARAM_PAY_MONEY = "pay_money";
    public static final String PARAM_ORDER_STORE_ID = "order_store_id";
    public static final String PARAM_ORDER_NO = "order_no";
    /**
     * The constant name and the stored key differ: PARAM_INDEX writes the extra "order_index".
     */
    public static final String PARAM_INDEX = "order_index";
    public static final String PARAM_SELECTED_ID = "selected_id";
    public static final String PARAM_FAILED_REASON = "failed_reason";
    public static final String PARAM_PAY_ORDER_ID = "pay_order_id";
    public static final String PARAM_GOODS_ID = "goods_id";
    public static final String PARAM_IS_FORM_STORE = "is_from_store";
    public static final String PARAM_DEPOSIT_ID = "deposit_id";
    public static final String PARAM_USER_NAME = "user_name";
    public static final String PARAM_USER_TEL = "user_tel";
    public static final String AROUTER_FORWARD_PATH = "AROUTER_FORWARD_PATH";
    public static final String AROUTER_COMBINATION_PATH = "AROUTER_COMBINATION_PATH";
    /**
     * Login需要的字段
     */
    public static final String AROUTER_NEED_LOGIN = "needLogin";
    public static final String PARAM_CATE_TYPE = "cate_type";
    public static final String PARAM_CATE_ID = "cate_id";
    public static final String PARAM_CATE_NAME = "product_cate_name";
    public static final String KEY_VIDEO_URL = "video_url";

    public static final String HOTSPOT_LINK = "hotspotLink";
    /**
     * 经纬度
     */
    public static final String LAT = "latitude";
    /**
     * LAT and LNG are separate extras. A sender that writes only one leaves the receiver with its
     * default for the other.
     */
    public static final String LNG = "longitude";


    public static final String KEY_NICKNAME = "KEY_NICKNAME";
    public static final String KEY_ALIPAY_INFO = "KEY_ALIPAY_INFO";
    /**
     * APP_* paths begin with "/app", so ARouter puts them in one group whatever their depth;
     * "/app/mine/..." and "/app/storelist/..." both belong to group "app".
     */
    public static final String APP_ADV_ACTIVITY = "/app/AdvertisingActivity";
    public static final String APP_MAIN_TAB_ACTIVITY = "/app/MainTabActivity";
    public static final String APP_GUIDE_ACTIVITY = "/app/GuideActivity";
    public static final String APP_LOADING_ACTIVITY = "/app/LoadingActivity";
    public static final String APP_NEW_SELECT_CITY_ACTIVITY = "/app/NewCitySelectListActivity";
    public static final String APP_CHANNEL_ACTIVITY = "/app/channel/ChannelActivity";
    public static final String APP_STORE_LIST_NO_FILTER_STORE_LIST_ACTIVITY = "/app/storelist/NoFilterStoreListActivity";
    public static final String APP_NURTURE_GUIDE = "/app/nurture/guide";
    /**
     * 相册选择
     */
    public static final String ALBUM_PHOTOPICKER = "/album/photopickeractivity";
    /**
     * Belongs to group "album" together with the photo picker path.
     */
    public static final String ALBUM_PHOTOSCAN = "/album/PhotoScanActivity";

    public static final String APP_PRE_PREGNANT_INFO = "/app/mine/pre_pregnant_info";
    public static final String APP_ADD_OR_UPDATE_PREGNANT = "/app/mine/add_or_update_pregnant";
    public static final String APP_UPDATE_BABY_INFO = "/app/mine/update_baby_info";
    public static final String APP_MINE_CHOOSE_BABY_STATUS = "/app/mine/choose_baby_status";
    public static final String APP_NEW_CHANNEL_ACTIVITY = "/app/ui/activity/ChannelHomeActivity";
    public static final String PARAM_PREGNANT_ID = "pregnant_id";
    public static final String PARAM_PREGNANT_STATUS = "pregnant_status";
    public static final String PARAM_BABY_ID = "baby_id";
    public static final String PARAM_BABY_NUM = "baby_num";
    public static final String PARAM_STAGE_ID = "stage_id";
    public static final String PARAM_IS_UPDATE = "is_update";
    public static final String PARAM_IS_FROM_NURTURE = "";

    /**
     * 优惠券
     */
    public static final String COUPON_LIST_FRAGMENT = "/mall/coupon/CouponListFragment";
    /**
     * If this path is registered to a fragment, start(url) returns the fragment instance for the
     * caller to attach, rather than opening a screen.
     */
    public static final String COUPON_MY_LIST_FRAGMENT = "/mall/coupon/MyCouponFragment";
    public static final String COUPON_LIST_ACTIVITY = "/mall/coupon/CouponListActivity";
    public static final String PARAM_COUPON_ID = "coupon_id";
    public static final String PTA_MY_PROBATION_LIST = "/pta/my_probation";
    /**
     * Three coupon-id keys exist with different names: "couponId" here, "coupon_id" in
     * PARAM_COUPON_ID and "KEY_COUPON_ID". Each is a separate extra, so sender and receiver must
     * use the same constant.
     */
    public static final String COUPLE_ID = "couponId";
    public static final String FILM_STORE_ID = "film_store_id";
    public static final String FILM_DETAIL_ID = "film_detail_id";
    public static final String CHOOSE_STORE = "/bbs/edit/bbsEditChoiceStoreActivity";
    public static final String BBS_VIDEO_SHOW = "bbs_video_show";
    public static final String BBS_VIDEO_SHOW_COMMUNITY_ID = "community_id";
    /**
     * Every PTA_* path, together with PUBLIC_TEST_ACTIVITY_TEST, starts with "/pta", so they form
     * one ARouter group.
     */
    public static final String PUBLIC_TEST_ACTIVITY_TEST = "/pta/MainActivity";//首页
    public static final String PTA_TEST_ACTIVITY_LIST = "/pta/TestRecommendActivity"; //测评推荐
    public static final String PTA_TEST_ACTIVITY_DETAIL = "/pta/TestActivityDetailActivity";//测评活动详情
    public static final String PTA_TEST_REPORT_LIST = "/pta/TestReportListActivity";//我的报告
    public static final String PTA_TEST_REPORT_DETAIL = "/pta/TestReportDetailActivity";//我的报告详情
    public static final String PTA_VIDEO_PRE = "/pta/VideoPreActivity";//视频试看
    public static final String PTA_APPLY_FOR_ACTIVITY = "/pta/ApplyForActivity";//确认申请
    public static final String PTA_SUBMIT_REPORT = "/pta/SubmitReportActivity";//提交报告
    public static final String PTA_SHARE_FRAGMENT = "/pta/ShareFragment";//分享

    public static final String KEY_AMOUNT = "KEY_AMOUNT";
    public static final String KEY_SCANNING_RESULT = "KEY_SCANNING_RESULT";
    public static final String KEY_WDD_WORK = "KEY_WDD_WORK";
    public static final String KEY_SHOPPING_ALLOWANCE = "KEY_SHOPPING_ALLOWANCE";
    public static final String KEY_SHIPPING_ADDRESS = "KEY_SHIPPING_ADDRESS";
    public static final String KEY_LEVEL = "KEY_LEVEL";
    public static final String KEY_ATLAS_TYPE = "key_atlas_type";

    public static final String KEY_PUSH_OPEN = "KEY_PUSH_OPEN";
    /**
     * The constant's name and value differ: the extra is named "pageType", and only that string
     * matters to the receiver.
     */
    public static final String KEY_DESTINATION_TYPE = "pageType";
    public static final String KEY_DESTINATION_ID = "destinationId";
    public static final String KEY_DESTINATION_ALBUM_TYPE = "KEY_DESTINATION_ALBUM_TYPE";
    public static final String KEY_PAGE_TITLE = "KEY_PAGE_TITLE";
    public static final String KEY_CHANNEL_TITLE = "KEY_CHANNEL_TITLE";
    public static final String KEY_LOGIN_WEIXIN_UNIONID = "key_login_weixin_unionid";
    public static final String KEY_LOGIN_WEIXIN_OPENID = "key_login_weixin_openid";
    public static final String KEY_COUPON_ID = "KEY_COUPON_ID";
    public static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";
    public static final String KEY_USER_VOUCHER_ID = "KEY_USER_VOUCHER_ID";
    public static final String KEY_IS_BIND_WX = "KEY_IS_BIND_WX";
    public static final String KEY_DESTINATION_NAME = "destinationName";
    public static final String KEY_TAB = "KEY_TAB";
    public static final String KEY_TAB_INDEX = "KEY_TAB_INDEX";
    public static final String KEY_TRIAL_PRODUCT_ID = "trialProductId";
    public static final String KEY_APPLY_CONDITION_TYPE = "applyConditionType";
    public static final String KEY_USER_APPLY_ID = "userApplyId";
    public static final String KEY_REPORT_ID = "report_id";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_TRANSFER_STATUS = "KEY_TRANSFER_STATUS";
    public static final String KEY_WITHDRAWALS_MONEY = "KEY_WITHDRAWALS_MONEY";
    public static final String KEY_VOUCHER_STATUS = "KEY_VOUCHER_STATUS";
    public static final String KEY_BIND_PHONE_TYPE = "KEY_BIND_PHONE_TYPE";
    public static final String KEY_CODE = "KEY_CODE";
    public static final String KEY_COUNT = "KEY_COUNT";
    public static final String KEY_PHONE = "KEY_PHONE";
    public static final String KEY_STORE_ID = "storeId";
    public static final String KEY_DELIVER_FLAG = "deliverFlag";
    public static final String KEY_IS_NEW = "is_new";
    public static final String KEY_IS_TO_GUIDE_PAGE = "key_is_to_guide_page";
    public static final String MY_ACTIVITY_TYPE = "MY_ACTIVITY_TYPE";
    public static final String IS_SELECT_DISTINATION_CITY = "is_select_distination_city";
    public static final String PARAM_FORM_TYPE = "formType";
    public static final String PARAM_PRODUCT_CATE_ID = "product_cate_id";
    public static final String PARAM_ACTIVITY_ID = "activityId";
    public static final String PARAM_ACTIVITY_TYPE = "activity_type";
    public static final String PARAM_BUTTON_TITLE = "button_title";
    public static final String PARAM_CONTENT_ID = "content_id";
    public static final String PARAM_HALL_TITLE = "hall_title";
    public static final String PARAM_HALL_TYPE = "hall_type";
    public static final String PARAM_INDUSTRY_LIST = "industry_list";
    public static final String PARAM_IS_IMAGE = "is_image";
    public static final String PARAM_IS_NEED_REFRESH = "is_need_refresh";
    public static final String PARAM_IS_SHOW_BOTTOM_FILTER = "is_show_bottom_FILTER";
    public static final String PARAM_IS_SHOW_FILTER = "is_show_FILTER";
    public static final String PARAM_IS_TRAVEL_STORE = "is_travel_store";
    public static final String PARAM_PAGE_TITLE = "page_title";
    public static final String PARAM_SHOW_TYPE = "show_type";
    public static final String PARAM_TAG_ID = "tag_id";
    /**
     * KEY_REFRESH writes the extra "reload", so a target reading a key literally named "refresh"
     * will not see it.
     */
    public static final String KEY_REFRESH = "reload";
    public static final String KEY_INDUSTRY_CATE_ID = "industryId";
    public static final String ACTIVITY_PRODUCT_ID = "activityProductId";
    /**
     * Goods paths fall in group "mall", which they share with the coupon, album, store and travel
     * paths that also start with "/mall".
     */
    public static final String APP_GOODS_DETAIL = "/mall/goods/detail";
    public static final String APP_NEW_GOODS_LIST = "/mall/goods/newGoodsList";
    public static final String APP_GOODS_LIST = "/mall/goods/goodsList";
    public static final String APP_COUPON_FIT_GOODS = "/mall/goods/couponFitGoods";
    public static final String APP_MUYING_TRIALCENTER="/app/activities/TrialCenterActivity";
    public static final String APP_MUYING_ACTIVITIES_LIST="/app/activities/ActivitiesListActivity";
    public static final String APP_MUYING_INVENTORY="/app/mine/InventoryActivity";
    public static final String APP_COMMON_SEARCH_RESULT_ACTIVITY = "/app/common/SearchResultActivity";
    public static final String APP_COMMON_SEARCH_BEFORE_ACTIVITY = "/app/common/SearchBeforeActivity";


    public static final String PROGRAMA_LIST = "/strategy/programa/ProgramaListActivity";

    public static final String ADDRESS ="address";

    /**
     * VALUE_* ints are extra values, not keys, and the same number means different things under
     * different keys. For example, 0 is both VALUE_ADD_ALIPAY and VALUE_ADD_SHIPPING_ADDRESS, so a
     * receiver interprets it by the key it read.
     */
    public static final int VALUE_ADD_ALIPAY = 0;
    public static final int VALUE_UPDATE_ALIPAY = 1;
    public static final int VALUE_ADD_SHIPPING_ADDRESS = 0;
    public static final int VALUE_EDIT_SHIPPING_ADDRESS = 1;
    /**
     * Phone binding uses three values: -1, 0 and 1. A receiver reading this with getIntExtra needs
     * a default outside that range, or a missing extra looks like VALUE_BIND_PHONE or
     * VALUE_UNBIND_PHONE.
     */
    public static final int VALUE_BIND_PHONE = -1;
    public static final int VALUE_UNBIND_PHONE = 0;
    public static final int VALUE_REBIND_PHONE = 1;
    public static final int VALUE_SET_PASSWORD = 0;
    public static final int VALUE_UPDATE_PASSWORD = 1;
    /**
     * Album modes run from 0 to 3. The two detail values reuse 0 and 1, so album and detail modes
     * can only be told apart by the key that carries them.
     */
    public static final int VALUE_TRAVEL_DESTINATION_ALBUM = 0;
    public static final int VALUE_TRAVEL_STORE_DESTINATION_ALBUM = 1;
    public static final int VALUE_TRAVEL_ALBUM = 2;
    public static final int VALUE_TRAVEL_STRORE_ALBUM = 3;
    public static final int VALUE_TRAVEL_DESTINATION_DETAIL = 0;
    public static final int VALUE_TRAVEL_STORE_DESTINATION_DETAIL = 1;

    /**
     * 我的设置 设置界面
     */
    public static final String APP_MINE_SETTING_ACTIVITY = "/app/mine/SettingActivity";
    /**
     * 我的设置 积分
     */
    public static final String APP_MINE_MY_INTEGRAL_ACTIVITY = "/app/mine/MyIntegralActivity";
    /**
     * 我的设置 余额
     */
    public static final String APP_MINE_BALANCE_ACTIVITY = "/app/mine/BalanceActivity";
    /**
     * ARouter matches paths by exact string, so "/app/mine/myActivity" and
     * "/app/mine/MyActActivity" are different routes, and case and spelling both matter.
     */
    public static final String APP_MINE_MY_ACTIVITY = "/app/mine/myActivity";
    public static final String APP_MINE_MY_DETAIL_ACTIVITY = "/app/mine/myDetailActivity";
    public static final String APP_MINE_MY_ACTIVITY_FRAGMENT = "/app/mine/myActivityFragment";
    /**
     * 我的设置 修改昵称
     */
    public static final String APP_MINE_MODIFY_NICKNAME_ACTIVITY = "/app/mine/ModifyNicknameActivity";
    /**
     * 我的设置 更换手机
     */
    public static final String APP_MINE_BIND_PHONE_ACTIVITY = "/app/mine/BindPhoneActivity";
    /**
     * 我的设置 设置密码
     */
    public static final String APP_MINE_SET_PASSWORD_ACTIVITY = "/app/mine/SetPasswordActivity";
    /**
     * 我的设置 我的钱包
     */
    public static final String APP_MINE_MY_WALLET_ACTIVITY = "/app/mine/APP_MINE_MY_WALLET_ACTIVITY";

    /**
     * 我的设置 添加提现支付宝/微信
     */
    public static final String APP_MINE_BIND_ALIPAY_ACTIVITY = "/app/mine/BindAlipayActivity";
    /**
     * 我的设置 支付宝信息
     */
    public static final String APP_MINE_ALIPAY_INFO_ACTIVITY = "/app/mine/AlipayInfoActivity";

    /**
     * 我的设置 提现申请
     */
    public static final String APP_MINE_WITHDRAW_ACTIVITY = "/app/mine/WithdrawActivity";
    /**
     * 我的设置 提现进度
     */
    public static final String APP_MINE_WITHDRAWING_ACTIVITY = "/app/mine/WithdrawingActivity";
    /**
     * 我的设置 提现失败
     */
    public static final String APP_MINE_WITHDRAW_FAILURE_ACTIVITY = "/app/mine/WithdrawFailureActivity";
    /**
     * 我的设置 提现成功
     */
    public static final String APP_MINE_WITHDRAW_SUCCESS_ACTIVITY = "/app/mine/WithdrawSuccessActivity";
    /**
     * 我的设置 解绑支付宝
     */
    public static final String APP_MINE_NO_BIND_ALIPAY_ACTIVITY = "/app/mine/NoBindAlipayActivity";

    /**
     * 我的设置 收益明细
     */
    public static final String APP_MINE_INCOME_AND_EXPENDITURE_DETAILS_ACTIVITY = "/app/mine/IncomeAndExpenditureDetailsActivity";

    /**
     *我的设置 绑定支付宝账号或微信账号失败
     */
    public static final String APP_MINE_BIND_ALIPAY_FAILURE_ACTIVITY = "/app/mine/BindAlipayFailureActivity";

    /**
     *我的设置 绑定支付宝账号或微信账号提交成功
     */
    public static final String APP_MINE_BIND_ALIPAY_SUBMIT_ACTIVITY = "/app/mine/BindAlipaySubmitActivity";

    /**
     * 我的设置 意见反馈
     */
    public static final String APP_MINE_FEEDBACK_ACTIVITY = "/app/mine/FeedbackActivity";
    /**
     * 我的设置 关于我们
     */
    public static final String APP_MINE_ABOUT_US_ACTIVITY = "/app/mine/AboutUsActivity";
    /**
     * 我的设置 帮助页面
     */
    public static final String APP_MINE_HELP_ACTIVITY = "/app/mine/HelpActivity";
    /**
     * 扫描结果
     */
    public static final String APP_MINE_SCANNING_RESULT_ACTIVITY = "/app/mine/ScanningResultActivity";

    /**
     * 官方微信
     */
    public static final String APP_MINE_OFFICIAL_WECHAT_ACTIVITY = "/app/mine/OfficialWeChatActivity";

    /**
     * 个人资料
     */
    public static final String APP_MINE_MY_PROFILE_ACTIVITY = "/app/mine/MyProfileActivity";

    /**
     * 我的活动
     */
    public static final String APP_MINE_MY_ACT_ACTIVITY = "/app/mine/MyActActivity";
    /**
     * 我的卡包
     */
    public static final String APP_MINE_MY_CARD_PACKAGE_ACTIVITY = "/app/mine/MyCardPackageActivity";
    /**
     * 卡包详情
     */
    public static final String APP_MINE_CARD_PACKAGE_DETAIL_ACTIVITY = "/app/mine/CardPackageDetailActivity";
    /**
     * 会员中心
     */
    public static final String APP_MINE_MEMBER_CENTER_ACTIVITY = "/app/mine/MemberCentreActivity";
    /**
     * 我的购物津贴
     */
    public static final String APP_MINE_MY_SHOPPING_ALLOWANCE_ACTIVITY = "/app/mine/MyShoppingAllowanceActivity";
    /**
     * 收货地址列表
     */
    public static final String APP_MINE_SHIPPING_ADDRESS_ACTIVITY = "/app/mine/ShippingAddressActivity";
    /**
     * The final segment repeats the constant's own name. Any string works, as long as the target
     * registers the identical path.
     */
    public static final String APP_MINE_MY_REMARK_GIFT_ACTIVITY ="/app/mine/APP_MINE_MY_REMARK_GIFT_ACTIVITY";
    /**
     * 编辑/新增收货地址
     */
    public static final String APP_MINE_SHIPPING_ADDRESS_EDIT_ACTIVITY = "/app/mine/ShippingAddressEditActivity";
    /**
     *攻略列表
     */
    public static final String STRATEGY_LIST = "/strategy/list/StrategyListActivity";
    /**
     * INDUSTRYCATE_ID writes "industryCateId", a different extra from KEY_INDUSTRY_CATE_ID, which
     * writes "industryId".
     */
    public static final String INDUSTRYCATE_ID = "industryCateId";
    public static final String INDUSTRYCATE_NAME = "industryCateName";

    /**
     * 收藏列表
     */
    public static final String COLLECTION_LIST = "/app/collection/CollectionListActivity";

    /**
     *导航页
     */
    public static final String MALL_STORE_NAVIGATION = "/mall/store/NavigationActivity";

    /**
     *旅拍主页面
     */
    public static final String TRAVEL_PHOTOGRAPHY_HOME = "/travelphotography/TravelPhotographyActivity.java";

    /**
     *旅行目的地模板
     */
    public static final String MALL_TRAVEL_DESTINATION_ACTIVITY ="/mall/travel/TravelDestinationActivity";

    /**
     *度假目的地相关商户模板
     */
    public static final String MALL_TRAVEL_STORE_LIST_ACTIVITY ="/mall/channel/storelist/TravelStoreListActivity";

    /**
     *门市详情模板
     */
    public static final String MALL_TRAVEL_STORE_DETAIL_ACTIVITY ="/mall/travelstoredetail/TravelStoreDetailActivity";

    /**
     * 制定目的地旅拍相册列表
     */
    public static final String MALL_SOLLETIA_DESTINATION_LIST_ACTIVITY = "/mall/solletia/destination/list/ui/activity/DestinationListActivity";
    /**
     * Only the first segment decides the group, so this deep path and the destination list path
     * both belong to group "mall".
     */
    public static final String MALL_SOLLETIA_STORE_DES_LIST_ACTIVITY = "/mall/solletia/destination/list/ui/activity/StoreDesListActivity";

    /**
     * 制定目的地旅拍相册/案列详情列表
     */
    public static final String MALL_SOLLETIA_TRAVEL_ALBUM_ACTIVITY = "/mall/solletia/albumorcase/list/TravelAlbumActivity";

    /**
     * Also in group "mall". Its second segment, "storedetails", is just part of the path name and
     * has no grouping effect.
     */
    public static final String MALL_STORE_DETAILS_SHOP_LIST_ACTIVITY = "/mall/storedetails/ShopListActivity";

    public static final String MALL_STORE_IN_MAP_ACTIVITY = "/mall/store/StoresInMapActivity";

    public static final String MALL_HOTEL_DETAIL_ACTIVITY = "/mall/store/HotelDetailActivity";

    public static final String PARAM_IS_SHOW_TOP_LINE = "is_show_top_line";

    public static final String MALL_STORE_INTRODUCE_ACTIVITY = "/mall/store/commonstore/StoreIntroduceActivity";
    /**
     * The three PATH_* routes start with "/baby", so they form their own group, separate from the
     * "/app" and "/mall" routes.
     */
    public static final String PATH_BABY_CHANNEL = "/baby/channel/baby_channel";
    public static final String PATH_COMMENT_CHANNEL = "/baby/channel/comment";
    public static final String PATH_MULTIPLE_GOODS = "/baby/channel/multiple_goods";

    public static final String MALL_GOODS_MENU = "/mall/goods/menu";
    /**
     * ARouter loads a group's route table the first time any path in it is navigated to, so this
     * path and MALL_GOODS_MENU become known together.
     */
    public static final String MALL_GOODS_HALL_LIST = "/mall/goods/hall_list";
    /**
     * 优惠券主页面
     */
    public static final String MALL_COUPON_MY_COUPON_ACTIVITY = "/mall/coupon/MyCouponActivity";
    /**
     * 优惠券详情
     */
    public static final String MALL_COUPON_DETAIL = "/mall/coupon/couponDetail";
    /**
     * 查看优惠券二维码
     */
    public static final String MALL_COUPON_QR_CODE_ACTIVITY = "/mall/coupon/CouponQrCodeActivity";

    /**
     * 引导页跳登录
     */
    public static final String LOGIN_GUIDE_AND_LOGIN_ACTIVITY = "/login/guideAndLoginActivity";
    /**
     * 账号登录
     */
    public static final String LOGIN_ACCOUNT_LOGIN = "/login/accountLoginActivity";
    /**
     * 找回密码
     */
    public static final String LOGIN_RETRIEVE_PASSWORD = "/login/BackPasswordActivity";
    /**
     * 快捷登录
     */
    public static final String LOGIN_PHONE_LOGIN = "/login/phoneLoginActivity";
    /**
     * 微信登录绑定手机
     */
    public static final String LOGIN_BIND_PHONE_TO_WEIXIN = "/login/bindPhoneToWeixinActivity";
    /**
     * 绑定手机
     */
    public static final String LOGIN_BIND_PHONE = "/login/bindPhoneActivity";
    /**
     * 登录页是否可关闭
     */
    public static final String LOGIN_CAN_BE_CLOSE = "can_be_close";

    /**
     * 消息中心-系统消息
     */
    public static final String MESSAGE_MESSAGE_LIST = "/message/messageListActivity";
    /**
     * 消息中心
     */
    public static final String MESSAGE_MESSAGE_CENTER = "/message/messageCenterActivity";

    /**
     * 二维码扫描界面
     */
    public static final String QRCODE_CAPTUREACTIVITY = "/qrcode/CaptureActivity";
}
