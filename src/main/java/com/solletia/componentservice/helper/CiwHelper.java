/*
 * Turns app links into screen navigation. startActivity sends links that begin with "ybs" (after
 * URL-decoding) to goToNativiePage. It opens other links in the web view, unless their query names
 * a native link and a minimum app version that this build meets. goToNativiePage cuts the link at
 * its first "?" and parses the query with getParamsMap into a string map. It sends users without
 * an access token to login when needLogin=1, then looks up the part before "?" in the static
 * ciwMap table. That table is filled once in the static block, and each handler turns the map into
 * router extras or a Bundle.
 */
package com.solletia.componentservice.helper;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbSystemTool;
import com.solletia.component.utils.ParseUtil;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.config.webviewmoudle.WebViewConfig;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.tracker.Tracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * All state is static, so the handler table and the current activity are shared by every caller in
 * the process; startActivity sets and clears the activity around each dispatch, so calls are
 * expected one at a time.
 */
public class CiwHelper {
    public static final String SOLLETIA = "solletia";
    public static final String CIW = "ybs:";
    public static final String UI_BACK = "ybs://ui_back";

    public static final String UI_SCAN = "ybs://common/scan";

    /**
     * Query keys checked by startActivity on non-"ybs" links: when both are present, the link
     * named by HBH_APP_LINK is opened natively if the running app's version is at least
     * HBH_APP_VERSION, otherwise the original web link is shown.
     */
    public static final String HBH_APP_VERSION = "hbh_app_version";
    public static final String HBH_APP_LINK = "hbh_app_link";
    public static final String SHARE_URL = "ybs://common/content/share";


    private static String mLink;


    /**
     * Handler for one native route. goToNativiePage passes as path the raw JSON text when the
     * query starts with "{" (otherwise null), and as map the parsed query, which is null when the
     * link has no "?"; handlers must therefore null-check map before reading it.
     */
    interface CiwCallBack {
        void setMap(String path, Map<String, String> map);
    }

    /**
     * Activity given to the current startActivity call; it is set before dispatch and reset to
     * null afterwards, so it is only meaningful inside a handler running synchronously from that
     * call.
     */
    private static Activity mActivity;
    private static Map<String, CiwCallBack> ciwMap = new HashMap<>();

    static {
        // Needs a "url" parameter and opens it in the web view with mActivity, which is only set
        // while startActivity is running.
        ciwMap.put("ybs://wap", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null && map.get("url") != null) {
                    WebViewConfig.builder().setWebUrl(map.get("url").toString()).start(mActivity);
                }
            }
        });
        ciwMap.put("ybs://login", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/login/guideAndLoginActivity");
            }
        });
        ciwMap.put("ybs://tab/home", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                Bundle bundle = new Bundle();
                // The tab routes all open the same main screen and differ only in KEY_TAB_INDEX
                // ("index", "cash", "my", "expo", "kidcontent", "tongshang").
                bundle.putString("KEY_TAB_INDEX", "index");
                JHRoute.start("/app/MainTabActivity", bundle);
            }
        });
        ciwMap.put("ybs://tab/coupon", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                Bundle bundle = new Bundle();
                if (map != null) {
                    // The coupon tab still opens when the link has no parameters; industry_name is
                    // only added when a query was parsed.
                    bundle.putString("industry_name", AbStringUtils.nullOrString(map.get("industry_name")));
                }
                bundle.putString("KEY_TAB_INDEX", "cash");
                JHRoute.start("/app/MainTabActivity", bundle);
            }
        });
        ciwMap.put("ybs://tab/mine", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TAB_INDEX", "my");
                JHRoute.start("/app/MainTabActivity", bundle);
            }
        });
        ciwMap.put("ybs://tab/expo", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TAB_INDEX", "expo");
                JHRoute.start("/app/MainTabActivity", bundle);
            }
        });
        ciwMap.put("ybs://tab/kidcontent", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TAB_INDEX", "kidcontent");
                JHRoute.start("/app/MainTabActivity", bundle);
            }
        });
        ciwMap.put("ybs://mobile/channel", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                // Nothing opens without a query; a query lacking "channel" still opens the screen
                // with a null channel extra.
                if (map != null) {
                    String channel = map.get("channel");
                    Bundle bundle = new Bundle();
                    bundle.putString("channel", channel);
                    JHRoute.start("/app/channel/ChannelActivity", bundle);
                }
            }
        });
        ciwMap.put("ybs://store/remark/list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    String store_id = map.get("store_id");
                    String label = map.get("label");
                    String product_id = map.get("product_id");
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id", store_id);
                    bundle.putString("label", label);
                    bundle.putString("product_id", product_id);
                    JHRoute.start("/list/commentcommentstoreviewimpl", bundle);
                }
            }
        });
        ciwMap.put("ybs://order/remark/gift", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    // comment_id falls back to 0 when the link has no query; with a query, the
                    // "id" value is parsed as an int.
                    JHRoute.start("/comment/award/commentawardactivity",
                            "comment_id", ParseUtil.parseInt(map.get("id")));
                } else {
                    JHRoute.start("/comment/award/commentawardactivity",
                            "comment_id", 0);
                }
            }
        });
        ciwMap.put("ybs://mall/dp/get-detail-first", new CiwCallBack() {  //点评首评
            @Override
            public void setMap(String path, Map<String, String> map) {
                // Requires remark_id; surrounding whitespace is trimmed before it is passed on.
                if (map != null && map.get("remark_id") != null)
                    JHRoute.start("/comment/detail/firstcommentactivity",
                            "remark_id", map.get("remark_id").toString().trim());
            }
        });

        ciwMap.put("ybs://album", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    String caseCateId = map.get("cate_id");
                    String caseStoreId = map.get("store_id");
                    String type = map.get("type");
                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", caseCateId);
                    bundle.putString("store_id", caseStoreId);
                    bundle.putString("type", type);
                    JHRoute.start("/mall/album/view/activity/AlbumCaseActivity", bundle);
                }
            }
        });

        ciwMap.put("ybs://album/detail", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    String caseAlbumId = map.get("album_id");
                    Bundle bundle = new Bundle();
                    bundle.putString("album_id", caseAlbumId);
                    JHRoute.start("/mall/album/AlbumDetailsActivity",bundle);
                }
            }
        });

        ciwMap.put("ybs://order/get-page-order", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/order/orderList", "needLogin", 1);
            }
        });
        //券码订单列表
        ciwMap.put("ybs://voucher/order/get-list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/voucher/order/getlist", "needLogin", 1);
            }
        });

        ciwMap.put("ybs://mall/merchant", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    String trStoreId = map.get("store_id");
                    ARouter.getInstance().build("/mall/store/HotelDetailActivity").withString("store_id",
                            trStoreId).navigation();
                }
            }
        });
        //商户列表
        ciwMap.put("ybs://mall/merchants", new CiwCallBack() {

            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null && map.get("cate_id") != null) {

                    // cate_id is required and passed as a long under the key industryCateId.
                    long trCateId = ParseUtil.parseLong(map.get("cate_id"));

                    String trCateName = map.get("cate_name");

                    ARouter.getInstance().build("/mall/channel/storelist/TravelStoreListActivity").withLong
                            ("industryCateId", trCateId).navigation();
                }
            }
        });

        ciwMap.put("ybs://mall/product", new CiwCallBack() {

            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null && map.get("product_id") != null) {
                    // Every non-digit character is stripped before parsing, so product_id
                    // "p-1024x" becomes 1024.
                    JHRoute.start("/mall/goods/detail",
                            "goods_id",
                            ParseUtil.parseLong(
                                    Pattern.compile("[^0-9]").matcher(map.get("product_id").toString()).replaceAll("").trim()));
                }
            }
        });

        ciwMap.put("ybs://mall/products", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    // An empty or missing cate_id is replaced by "0" before parsing, so the list
                    // opens with category 0 rather than skipping navigation.
                    ARouter.getInstance().build("/mall/goods/newGoodsList")
                            .withLong("product_cate_id",
                                    ParseUtil.parseLong(AbStringUtils.isNull(map.get("cate_id")) ? "0" : map.get("cate_id")))
                            .withString("product_cate_name",
                                    AbStringUtils.nullOrString(map.get("cate_name")))
                            .navigation();
                }
            }
        });

        ciwMap.put("ybs://my/message", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/message/messageCenterActivity", "needLogin", 1);
            }
        });

        ciwMap.put("ybs://my/collect", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/app/collection/CollectionListActivity", "needLogin", 1);
            }
        });
        //我的活动
        ciwMap.put("ybs://my/activity", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/app/mine/myActivity", "needLogin", 1);
            }
        });

        //我的活动列表
        ciwMap.put("ybs://my/activity/get-list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/app/mine/MyActActivity", "needLogin", 1);
            }
        });

        //根据类型获取我的活动列表
        ciwMap.put("ybs://commuact/get-my-activity", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    String type = map.get("type");
                    // Without a type the handler returns and no screen opens.
                    if (AbStringUtils.isNull(type)) return;
                    JHRoute.start("/app/mine/myActivity", "MY_ACTIVITY_TYPE", type);
                }
            }
        });


        ciwMap.put("ybs://my/dpgift/get-lists", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/app/mine/APP_MINE_MY_REMARK_GIFT_ACTIVITY", "needLogin", 1);
            }
        });

        ciwMap.put("ybs://user/my/mycoupon/list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/mall/coupon/MyCouponActivity", "needLogin", 1);
            }
        });

        ciwMap.put("ybs://user/my/balance/list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/app/mine/IncomeAndExpenditureDetailsActivity", "needLogin", 1);
            }
        });

        ciwMap.put("ybs://user/my/allowance", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/app/mine/MyShoppingAllowanceActivity", "needLogin", 1);
            }
        });
        //优惠券详情
        ciwMap.put("ybs://mall/coupon", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    String couponId = map.get("coupon_id");
                    // coupon_id is required; it is parsed to a long for the detail screen.
                    if (AbStringUtils.isNull(couponId)) return;

                    JHRoute.start("/mall/coupon/couponDetail", "coupon_id", ParseUtil.parseLong
                            (couponId));
                }
            }
        });

        //绑定手机
        ciwMap.put("ybs://user/my/account/bindphone", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    String type = map.get("type");
                    if (AbStringUtils.isNull(type)) return;

                    // The type value is parsed as an int before it is passed as
                    // KEY_BIND_PHONE_TYPE.
                    JHRoute.start("/app/mine/BindPhoneActivity",
                            "KEY_BIND_PHONE_TYPE",
                            ParseUtil.parseInt(type));
                }
            }
        });

        //进入点评详情
        ciwMap.put("ybs://mall/dp/get-detail", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    // remark_id is passed as a string even when it is absent, in which case the
                    // extra is null.
                    String remarkId = map.get("remark_id");
                    //点评详情
                    ARouter.getInstance().build("/detail/commentdetailviewimpl").withString
                            ("remark_id", remarkId).navigation();
                }
            }
        });

        //进入我的点评详情
        ciwMap.put("ybs://my/dpgift/get-detail", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {

                    String remarkId = map.get("remark_id");
                    if (AbStringUtils.isNull(remarkId)) return;

                    JHRoute.start("/showdetail/showcommentdetailactivity", "remark_id", remarkId.trim());
                }
            }
        });

        //我的点评列表
        ciwMap.put("ybs://my/dporder/get-lists", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {

                    String remarkId = map.get("remark_id");
                    String btnStr = map.get("button_name");
                    ARouter.getInstance().build("/order/orderlist/OrderChoiceActivity").withString
                            ("remark_id", remarkId).withString("button_name", btnStr).navigation();
                }
            }
        });

        //下单获取tpl
        ciwMap.put("ybs://mall/dp/get-template", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    // Each of the five values is forwarded as a string extra; missing keys become
                    // null extras rather than blocking navigation.
                    String template_id = map.get("template_id");
                    String order_id = map.get("order_id");
                    String remark_id = map.get("remark_id");
                    String product_name = map.get("product_name");
                    String order_type = map.get("order_type");
                    //点评下单
                    ARouter.getInstance().build("/publish/commentpublishviewimpl").withString
                            ("template_id", template_id).withString("order_id", order_id).withString
                            ("remark_id", remark_id).withString("product_name", product_name)
                            .withString("order_type", order_type).navigation();
                }
            }
        });


        //订单详情
        ciwMap.put("ybs://order/get-order-detail", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {
                    // order_id is passed as the raw string from the query, not parsed to a number.
                    JHRoute.start("/order/orderDetail", "order_id", map.get
                            ("order_id"));
                }
            }
        });


        //code:  1（上传凭证）  2（上传订单号）  3（整形券码）
        ciwMap.put("ybs://voucher/order/create", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null) {

                    // Missing or empty type, order_id and activity_type default to "0". type 3
                    // opens the voucher screen; 1 or 2 opens the upload screen; anything below 1
                    // returns, and values above 3 match neither branch. Example:
                    // type=2&order_id=88 opens the upload screen with type 2, order_refund_id 88,
                    // activity_type 0.
                    int code = ParseUtil.parseInt(AbStringUtils.isNull(map.get("type")) ? "0" : map
                            .get("type"));
                    long orderRefundId = ParseUtil.parseLong(AbStringUtils.isNull(map.get("order_id")) ? "0" : map.get
                            ("order_id"));
                    int activity_type = ParseUtil.parseInt(AbStringUtils.isNull(map.get("activity_type")) ? "0" : map.get
                            ("activity_type"));
                    String buttonName = map.get("button_name");
                    if (code < 1) return;
                    if (code == 3) {

                        ARouter.getInstance().build("/comment/ConsumerVoucherActivity").withLong("order_refund_id", orderRefundId).navigation();
                    } else if (code == 1 || code == 2) {
                        ARouter.getInstance().build("/comment/uploadOrder").withInt("type", code).withLong("order_refund_id", orderRefundId).withInt("activity_type", activity_type).withString("button_title", buttonName).navigation();
                    }
                }
            }
        });


        ciwMap.put("ybs://mobile/get-home-channel", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) return;
                // cate_id present but empty is parsed as "0", so the channel home still opens.
                if (map.get("cate_id") != null) {
                    String cs = map.get("cate_id");
                    JHRoute.start("/app/ui/activity/ChannelHomeActivity",
                            "industryId",
                            ParseUtil.parseLong(AbStringUtils.isNull(cs) ? "0" : cs));
                }
            }
        });
        //进入lvpai
        ciwMap.put("ybs://vpai/get-dest", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) return;
                if (map.get("destinationId") != null) {

                    // industryId is optional and only added to the postcard when it parses to a
                    // positive value; destinationId is required. pageType 0 marks the destination
                    // view, while the spots route below uses 1.
                    long industryId = 0;
                    if (map.get("industryId") != null) {
                        industryId = ParseUtil.parseLong(map.get("industryId"));
                    }
                    long destinationId = ParseUtil.parseLong(map.get("destinationId"));

                    Postcard postcard = ARouter.getInstance().build("/mall/travel/TravelDestinationActivity");
                    if (industryId > 0) {
                        postcard.withLong("industryId", industryId);
                    }

                    postcard.withLong("destinationId", destinationId).withInt("pageType", 0).navigation();
                }
            }
        });

        //进入景点
        ciwMap.put("ybs://store/spots/get", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) return;
                // Both destinationId and storeId are required here; industryId follows the same
                // positive-only rule as the destination route.
                if (map.get("destinationId") != null && map.get("storeId") != null) {

                    long industryId = 0;
                    if (map.get("industryId") != null) {
                        industryId = ParseUtil.parseLong(map.get("industryId"));
                    }
                    long destinationId = ParseUtil.parseLong(map.get("destinationId"));
                    long storeId = ParseUtil.parseLong(map.get("storeId"));

                    Postcard postcard = ARouter.getInstance().build("/mall/travel/TravelDestinationActivity");

                    if (industryId > 0) {
                        postcard.withLong("industryId", industryId);
                    }
                    postcard.withLong("destinationId", destinationId).withLong("storeId", storeId).withInt("pageType", 1).navigation();
                }
            }
        });


        ciwMap.put("ybs://lvpai/get-home", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/channel/travelphotography/TravelPhotographyActivity.java");
            }
        });

        ciwMap.put("ybs://travel/store-detail", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) return;
                if (map.get("storeId") != null) {
                    // storeId is required and passed as a long under the key store_id.
                    long storeId = ParseUtil.parseLong(map.get("storeId").toString());
                    ARouter.getInstance()
                            .build("/mall/travelstoredetail/TravelStoreDetailActivity")
                            .withLong("store_id", storeId)
                            .navigation();
                }
            }
        });
        ciwMap.put("ybs://travel/store-list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) return;
                if (map.get("industryId") != null) {
                    long industryId = ParseUtil.parseLong(map.get("industryId").toString());
                    // destinationName is optional; a missing value is sent as an empty string
                    // instead of null.
                    String destinationName = map.get("destinationName");
                    ARouter.getInstance()
                            .build("/mall/channel/storelist/TravelStoreListActivity")
                            .withLong("industryCateId", industryId)
                            .withString("destinationName", destinationName == null ? "" : destinationName)
                            .navigation();
                }
            }
        });
        // The same key is registered again further down, and HashMap.put keeps only the later
        // handler, so this one is replaced once the static block finishes.
        ciwMap.put("ybs://album/get-album-dp-lists", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) return;
                if (map.get("industryId") != null) {
                    long industryId = ParseUtil.parseLong(map.get("industryId").toString());
                    String allbum = map.get("type").toLowerCase();
                    ARouter.getInstance()
                            .build("/mall/channel/storelist/TravelStoreListActivity")
                            .withLong("industryId", industryId)
                            .withString("key_atlas_type", allbum)
                            .navigation();
                }
            }
        });

        ciwMap.put("ybs://lvpai/goods-list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) return;
                // industryId must be non-empty; storeId and destination are optional and forwarded
                // as read.
                if (!AbStringUtils.isNull(map.get("industryId"))) {
                    ARouter.getInstance().
                            build("/mall/goods/newGoodsList")
                            .withLong("product_cate_id",
                                    ParseUtil.parseLong(map.get("industryId")))
                            .withLong("store_id",
                                    ParseUtil.parseLong(map.get("storeId")))
                            .withString("param_destination",
                                    map.get("destination"))
                            .navigation();
                }
            }
        });

        ciwMap.put("ybs://newStation/goods-list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) return;
                if (!AbStringUtils.isNull(map.get("industryId"))) {
                    ARouter.getInstance().
                            build("/mall/goods/newGoodsList")
                            .withLong("product_cate_id",
                                    ParseUtil.parseLong(map.get("industryId")))
                            .withString("product_cate_name",
                                    map.get("cateName"))
                            .navigation();
                }
            }
        });


        ciwMap.put("ybs://lvpai/goods-detail", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                // productId is required and reduced to its digits, as in the mall product route;
                // industryId is always sent as the fixed value shown.
                if (map == null || map.get("productId") == null) return;
                Pattern pattern = Pattern.compile("[^0-9]");
                String productId = pattern.matcher(map.get("productId")).replaceAll("").trim();
                Bundle bundle = new Bundle();
                bundle.putLong("goods_id", ParseUtil.parseLong(productId));
                bundle.putLong("industryId", 2071);

                JHRoute.start("/mall/goods/detail", bundle);

            }
        });

        // Replaces the earlier handler for this key and opens the album list; type is passed
        // through unchanged, or as null when absent.
        ciwMap.put("ybs://album/get-album-dp-lists", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) return;
                if (map.get("industryId") != null) {
                    long industryId = ParseUtil.parseLong(map.get("industryId").toString());
                    String type = map.get("type") != null ? map.get("type").toString() : null;
                    ARouter.getInstance()
                            .build("/mall/solletia/albumorcase/list/TravelAlbumActivity")
                            .withLong("industryId", industryId)
                            .withString("key_atlas_type", type)
                            .navigation();
                }
            }
        });

        ciwMap.put("ybs://lvpai/get-all-dest", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/mall/solletia/destination/list/ui/activity/DestinationListActivity");
            }
        });

        ciwMap.put("ybs://film/get-film-detail-list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) {
                    return;
                }
                if (map.get("filmDetailId") != null) {
                    String filmDetailId = map.get("filmDetailId");
                    ARouter.getInstance().
                            build("/preview/PreviewActivity")
                            .withString("film_detail_id", filmDetailId)
                            .withBoolean("is_image", false)
                            .navigation();
                }
            }
        });


        ciwMap.put("ybs://tab/tongshang", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TAB_INDEX", "tongshang");
                JHRoute.start("/app/MainTabActivity", bundle);
            }
        });

//上传作品
        ciwMap.put("ybs://activity/upload-images", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) {
                    return;
                }
                if (!AbStringUtils.isNull(map.get("activityId"))) {
                    JHRoute.start("/ybsbbs/ui/UpLoadImageActivity", "activityId", ParseUtil.parseLong(map.get("activityId")));
                }
            }
        });

        //上传经验
        ciwMap.put("ybs://topic/upload-experience", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map == null) {
                    return;
                }
                if (!AbStringUtils.isNull(map.get("activityId"))) {
                    JHRoute.start("/ybsbbs/ui/UploadExperienceActivity", "activityId", ParseUtil.parseLong(map.get("activityId")));
                }
            }
        });

        ciwMap.put("ybs://activity/activity-list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                // With no query or an empty stageId the inventory screen opens without a stage;
                // otherwise stageId is parsed as an int into stage_id.
                if (map == null || AbStringUtils.isNullOrEmpty(map.get("stageId"))) {
                    JHRoute.start("/app/mine/InventoryActivity");
                } else {
                    JHRoute.start("/app/mine/InventoryActivity", "stage_id", ParseUtil.parseInt(map.get("stageId")));
                }
            }
        });

        //试用中心
        ciwMap.put("ybs://muying/get-try-list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/app/activities/TrialCenterActivity");
            }
        });

        ciwMap.put("ybs://muying/get-activity-list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                // tagId is forwarded as a string only when non-empty; otherwise the list opens
                // unfiltered.
                if (map == null || AbStringUtils.isNullOrEmpty(map.get("tagId"))) {
                    JHRoute.start("/app/activities/ActivitiesListActivity");
                } else {
                    JHRoute.start("/app/activities/ActivitiesListActivity", "tag_id", map.get("tagId"));
                }
            }
        });

        // 我的免费试用
        ciwMap.put("ybs://tryActivity/my", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                // formType is 0 when the link has no query; with a query it is parsed from
                // formType, so a missing key still reaches parseInt.
                if (map == null) {
                    ARouter.getInstance().build("/pta/my_probation").withInt("formType",0).withInt("needLogin", 1).navigation();
                }else{
                    ARouter.getInstance().build("/pta/my_probation").withInt("formType",ParseUtil.parseInt(map.get("formType"))).withInt("needLogin", 1).navigation();
                }
            }
        });
        // 免费试用列表
        ciwMap.put("ybs://tryActivity/list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/pta/TestRecommendActivity");
            }
        });

        // 免费试用详情
        ciwMap.put("ybs://tryActivity/detail", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                // activityProductId is required and passed on as a string.
                if(map!=null && !AbStringUtils.isNull(map.get("activityProductId"))) {
                    ARouter.getInstance()
                            .build("/pta/TestActivityDetailActivity")
                            .withString("activityProductId", map.get("activityProductId"))
                            .navigation();
                }
            }
        });

        // 试用报告列表
        ciwMap.put("ybs://tryActivity/report/list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                JHRoute.start("/pta/TestReportListActivity");
            }
        });

        // 试用报告详情
        ciwMap.put("ybs://tryReport/detail", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                if (map != null && !AbStringUtils.isNull(map.get("reportId"))) {
                    ARouter.getInstance()
                            .build("/pta/TestReportDetailActivity")
                            .withLong("report_id", ParseUtil.parseLong(map.get("reportId")))
                            .navigation();
                }
            }
        });

        // 育儿列表
        ciwMap.put("ybs://channel-normal", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                // Only channelName is required; channelTitle, cateShowIndex and cateId are
                // forwarded, parsed where numeric, even when missing.
                if (map != null && !AbStringUtils.isNullOrEmpty(map.get("channelName"))) {
                    ARouter.getInstance()
                            .build("/baby/channel/baby_channel")
                            //模版名称
                            .withString("channel_template", map.get("channelName"))
                            //模块标题
                            .withString("channel_title", map.get("channelTitle"))
                            //当前模块位置
                            .withInt("channel_index", ParseUtil.parseInt(map.get("cateShowIndex")))
                            .withLong("industryId", ParseUtil.parseLong(map.get("cateId")))
                            .navigation();
                }
            }
        });

        //多个商品
        ciwMap.put("ybs://mall/multipleproducts", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                // industrys is required and passed on as the raw string; pageTitle is optional.
                if (map != null && !AbStringUtils.isNullOrEmpty(map.get("industrys"))) {
                    ARouter.getInstance()
                            .build("/baby/channel/multiple_goods")
                            .withString("page_title", map.get("pageTitle"))
                            //多个产品
                            .withString("industry_list", map.get("industrys"))
                            .navigation();
                }
            }
        });

        ciwMap.put("ybs://kidcontent/strategy/detail", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                // strategyId is required and sent as the content_id string.
                if (map != null && !AbStringUtils.isNullOrEmpty(map.get("strategyId"))) {
                    JHRoute.start("/content/detail", "content_id", map.get("strategyId"));
                }
            }
        });

        ciwMap.put("ybs://coupon/list", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
                // The coupon list always opens; without a query the bundle is empty, otherwise
                // scene is parsed as an int.
                Bundle bundle = new Bundle();
                if (map != null) {
                    String industryName = map.get("industry_name");
                    String scene = map.get("scene");
                    bundle.putString("industry_name", AbStringUtils.nullOrString(industryName));
                    bundle.putInt("scene", ParseUtil.parseInt(scene));
                }
                JHRoute.start("/mall/coupon/CouponListActivity", bundle);
            }
        });
//点评列表
        ciwMap.put("ybs://channel-dp", new CiwCallBack() {
            @Override
            public void setMap(String path, Map<String, String> map) {
               // Only channelName is required; cateId is parsed to a long for industryId.
               if(map!=null && !AbStringUtils.isNullOrEmpty(map.get("channelName"))) {
                    ARouter.getInstance()
                            .build("/baby/channel/comment")
                            //模版名称
                            .withString("channel_template", map.get("channelName"))
                            .withLong("industryId", ParseUtil.parseLong(map.get("cateId")))
                            .navigation();
                }
            }
        });
    }

    private static int getLoginType(Map<String, String> map) {
        // Reads needLogin from a parsed query as an int, giving 0 when there is no map.
        return map != null ? ParseUtil.parseInt(map.get("needLogin")) : 0;
    }


    /**
     * 当前应用版本号换算成的整数
     */
    public static int getAppVersion() {
        // Reads the installed versionName and converts it with calculation; if the package cannot
        // be found, a RuntimeException replaces the checked exception.
        int version = 0;
        try {
            PackageInfo pi = BaseLibConfig.getContext().getPackageManager().getPackageInfo(BaseLibConfig.getContext().getPackageName(), 0);
            String name = pi.versionName;
            version = calculation(name);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(AbSystemTool.class.getName() + "the application not found");
        }
        return version;
    }

    public static int calculation(String version) {
        // Packs up to three dot-separated parts into one comparable int: major times 10000, minor
        // times 100, plus patch. "2.3.4" gives 20304 and "5.1" gives 50100. Four or more parts
        // give 0, and parts of 100 or more spill into the next field.
        String[] version1Array = version.split("\\.");
        int calculationVersion = 0;
        if (version1Array.length == 1) {
            calculationVersion = ParseUtil.parseInt(version1Array[0]) * 100 * 100;
        } else if (version1Array.length == 2) {
            calculationVersion = ParseUtil.parseInt(version1Array[0]) * 100 * 100
                    + ParseUtil.parseInt(version1Array[1]) * 100;

        } else if (version1Array.length == 3) {
            calculationVersion = ParseUtil.parseInt(version1Array[0]) * 100 * 100
                    + ParseUtil.parseInt(version1Array[1]) * 100
                    + ParseUtil.parseInt(version1Array[2]);
        }
        return calculationVersion;
    }

    public static void startActivity(Activity activity, String link) {
        // Opens the link without a title.
        startActivity(activity, link, null);
    }

    public static void startActivity(String link) {
        // Opens the link with no activity, so handlers and the web view receive a null mActivity.
        startActivity(null, link, null);
    }

    public static void startActivity(Activity activity, String link, String title) {
        // Null or empty links are ignored before any state is touched.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        mActivity = activity;
        mLink = link;
        Log.i("ybs", link);

        // The whole link is URL-decoded before it is split, so an encoded "&" or "=" inside a
        // value turns into a separator. A decoding error leaves the link undecoded and dispatch
        // still proceeds.
        if (link.startsWith("ybs")) {
            try {
                link = URLDecoder.decode(link, "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            Tracker.getInstance().trackEvent("ciw_url", "ciw", link);
            goToNativiePage(link);
        } else {
            Tracker.getInstance().trackEvent("ciw_url", "ciw", link);
            // getCusParamsMap never returns null, so the later containsKey calls are reached even
            // when the link has no query.
            Map<String, String> cusParamsMap = getCusParamsMap(link);
            if (cusParamsMap != null) {
                String needLogin = cusParamsMap.get("needLogin");
                // A link asking for login while no access token is held goes to the login screen
                // with the original link as AROUTER_COMBINATION_PATH. The activity is cleared here
                // because this path returns early.
                if (TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token()) && needLogin != null && ParseUtil.parseInt(needLogin) == 1) {
                    ARouter.getInstance().build("/login/guideAndLoginActivity").withString
                            ("AROUTER_COMBINATION_PATH", link).navigation();
                    mActivity = null;
                    return;
                }
            }

            if (cusParamsMap.containsKey(HBH_APP_VERSION) && cusParamsMap.containsKey(HBH_APP_LINK)) {
                String cusVersion = cusParamsMap.get(HBH_APP_VERSION);
                // A missing link value becomes "", which still decodes but fails the "ybs" prefix
                // check, so the web view is used.
                String cusLink = cusParamsMap.get(HBH_APP_LINK) == null ? "" : cusParamsMap.get(HBH_APP_LINK);
                String decodedLink = null;
                try {
                    decodedLink = URLDecoder.decode(cusLink, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Opens the embedded native link only when the required version is not above the
                // installed one. Example: required "3.2" (30200) against installed "3.2.1" (30201)
                // goes native, while "3.3" (30300) falls back to the web view with the original
                // link.
                if (calculation(cusVersion) <= getAppVersion() && decodedLink != null && decodedLink.startsWith("ybs")) {
                    goToNativiePage(decodedLink);
                } else {
                    WebViewConfig.builder().setWebTitle(title).setWebUrl(link).start(mActivity);
                }
            } else {
                WebViewConfig.builder().setWebTitle(title).setWebUrl(link).start(mActivity);
            }
        }
        // Cleared after every completed dispatch so that a later call without an activity does not
        // reuse a stale one.
        mActivity = null;
    }

    private static Map<String, String> getCusParamsMap(String link) {
        String[] split;
        Map<String, String> paramsMap = null;

        // Splits at the first "?" only, so later "?" characters stay in the query; the returned
        // map is empty instead of null when there is no query.
        if (link.contains("?")) {
            split = link.split("[?]", 2);
            if (split.length > 1) {
                paramsMap = getParamsMap(split[1]);
            }
        }
        return paramsMap == null ? new HashMap<String, String>() : paramsMap;
    }

    private static void goToNativiePage(String link) {
        // The route key starts as the whole link and becomes the text before the first "?" when a
        // query exists.
        String url = link;
        String jsonString = null;
        Map<String, String> paramsMap = null;
        if (link.contains("?")) {
            String[] split = link.split("[?]", 2);
            if (split.length > 1) {
                url = split[0];
                // A query beginning with "{" is treated as JSON; the raw text is kept for the
                // handler's path argument, and getParamsMap parses it again into the map.
                if (split[1].startsWith("{")) {
                    int beginIndex = split[1].indexOf("{");
                    jsonString = split[1].substring(beginIndex);
                }
                paramsMap = getParamsMap(split[1]);
            } else {
                url = split[0];
                paramsMap = null;
            }
        }

        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        if (paramsMap != null) {
            String needLogin = paramsMap.get("needLogin");
            // Same login gate as the web path in startActivity: a missing access token plus
            // needLogin=1 sends the user to login with the decoded link, and no handler runs.
            if (TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token()) && needLogin != null && ParseUtil.parseInt(needLogin) == 1) {
                ARouter.getInstance().build("/login/guideAndLoginActivity").withString
                        ("AROUTER_COMBINATION_PATH", link).navigation();
                return;
            }
        }
        // Routes without a registered handler are silently ignored.
        CiwCallBack ciwCallBack = ciwMap.get(url);
        if (ciwCallBack != null) {
            ciwCallBack.setMap(jsonString, paramsMap);
        }
    }


    private static Map<String, String> getParamsMap(String paramsStr) {
        String jsonString = null;
        Map<String, String> paramsMap = new HashMap<>();

        try {
            // A query starting with "{" is parsed entirely as a JSON object of string values.
            if (paramsStr.startsWith("{")) {
                int beginIndex = paramsStr.indexOf("{");
                jsonString = paramsStr.substring(beginIndex);
                paramsMap = AbJsonParseUtils.jsonToBean(jsonString, new TypeToken<Map<String, String>>() {
                }.getType());
                return paramsMap;
            } else {
                // Pairs without "=" or with an empty value are skipped, because split drops
                // trailing empty strings. Only the text between the first and second "=" is kept,
                // so "u=a=b" stores "a". A later duplicate key overwrites an earlier one.
                String[] split1 = paramsStr.split("&");
                for (String parmaGroup : split1) {
                    String[] paramGroupArray = parmaGroup.split("=");
                    if (paramGroupArray.length > 1) {
                        // When a value begins with "{", the map is replaced by JSON parsed from
                        // the first "{" in the whole query, dropping the pairs collected before
                        // it.
                        if (paramGroupArray[1].startsWith("{")) {
                            // JSON value: parse from the first "{" of the whole parameter string
                            int beginIndex = paramsStr.indexOf("{");
                            jsonString = paramsStr.substring(beginIndex);
                            paramsMap = AbJsonParseUtils.jsonToBean(jsonString, new TypeToken<Map<String, String>>() {
                            }.getType());
                        } else {
                            paramsMap.put(paramGroupArray[0], trimStartEnd(paramGroupArray[1]));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure is logged and the map as built up to that point is returned.
            Log.e("ybs", "parse params failed", e);
        }
        return paramsMap;
    }

    public static String trimStartEnd(String source) {
        int len = source.length();
        int st = 0;
        int off = 0;
        char[] val = source.toCharArray();
        while ((st < len) && (val[off + st] <= ' ' || Character.isSpaceChar(val[off + st]))) {
            st++;
        }
        // st is counted first and bounds this loop, so a string made only of spaces ends with st
        // equal to len and yields "".
        while ((st < len) && (val[off + len - 1] <= ' ' || Character.isSpaceChar(val[off + len - 1]))) {
            len--;
        }
        return (st > 0 || len < source.length()) ? source.substring(st, len) : source;
    }
}
