package com.selnerel.yingbasha.utils;

import android.content.Intent;
import android.os.Bundle;

import com.selnerel.yingbasha.component.WebViewActivity;
import com.selnerel.yingbasha.component.activities.ActivitiesActivity;
import com.selnerel.yingbasha.component.addormodifyphoto.AddOrModifyPhotoActivity;
import com.selnerel.yingbasha.component.cashlist.CashListActivity;
import com.selnerel.yingbasha.component.editbbs.EditbbsActivity;
import com.selnerel.yingbasha.component.goodsdetails.GoodDetailsActivity;
import com.selnerel.yingbasha.component.goodslist.GoodsListActivity;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.menu.hometab.motherinfantlist.MotherInfantListActivity;
import com.selnerel.yingbasha.component.message.MessageListActivity;
import com.selnerel.yingbasha.component.message.privateletter.PrivateLetterActivity;
import com.selnerel.yingbasha.component.message.privateletter.letterdetails.LetterDetailsActivity;
import com.selnerel.yingbasha.component.message.systemnotice.SystemNoticeActivity;
import com.selnerel.yingbasha.component.message.zan.MessageZanActivity;
import com.selnerel.yingbasha.component.mine.login_regist.login.LoginActivity;
import com.selnerel.yingbasha.component.mine.mineitem.TrialCenter.MyTrialCenterActivity;
import com.selnerel.yingbasha.component.mine.mineitem.myattendactivity.MineAttendActivity;
import com.selnerel.yingbasha.component.mine.mineitem.mycash.MineCashActivity;
import com.selnerel.yingbasha.component.mine.mineitem.myfollowactivity.MineFollowActivity;
import com.selnerel.yingbasha.component.mine.mineitem.myfollowstore.MineFollowStoreActivity;
import com.selnerel.yingbasha.component.mine.mineitem.myinvitation.MineInvitationActivity;
import com.selnerel.yingbasha.component.mine.mineitem.mywelfare.MineWelfareVoucherActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.AccountSafeActivity;
import com.selnerel.yingbasha.component.setting.accountsafe.modifyphone.ModifyPhoneActivity;
import com.selnerel.yingbasha.component.setting.personaldata.PersonalDataActivity;
import com.selnerel.yingbasha.component.shoppinglist.ShoppingListDetailActivity;
import com.selnerel.yingbasha.component.smalltool.ChenzhangActivity;
import com.selnerel.yingbasha.component.smalltool.PailuanqiActivity;
import com.selnerel.yingbasha.component.smalltool.ShengaoActivity;
import com.selnerel.yingbasha.component.smalltool.ShennanshengnvActivity;
import com.selnerel.yingbasha.component.smalltool.SmallToolsActivity;
import com.selnerel.yingbasha.component.smalltool.XuexingActivity;
import com.selnerel.yingbasha.component.smalltool.YuchanqiActivity;
import com.selnerel.yingbasha.component.store.StoreDetailActivity;
import com.selnerel.yingbasha.component.store.storeList.StoreListActivity;
import com.selnerel.yingbasha.component.store.storeList.result.SerializableMap;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.utils.JsonUtils;
import com.obrirex.hunbasha.utils.logger;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so every callback works with whatever activity and link the latest
 * jumpToOtherPage call stored.
 */
public class YbsJumpToOther {

    /**
     * Set at the start of each jumpToOtherPage call and reset to null when that call ends; every
     * callback starts its Intent from this activity.
     */
    private static BaseActivity mActivity;
    /**
     * Holds the full original link, query string included, and is passed to LoginUtil.isLogin by
     * the login-gated routes; unlike mActivity it is never cleared, so it keeps the last link
     * dispatched.
     */
    private static String mLink;

    /**
     * Keys are route paths without a query and always ending in "/", matching exactly what
     * goToNativiePage looks up. Values receive the parsed parameter map, which is null when the
     * link had no query or parsing failed, and empty when the query had no key=value pairs.
     */
    private static Map<String, YbsCallBack> ybsmap = new HashMap<String, YbsCallBack>();

    static {
        // Opens nothing unless a parameter map with a non-null "url" exists; "title" is sent only
        // when present, otherwise the extra is null. Appending "" turns any value type, such as a
        // number from JSON, into a String.
        ybsmap.put("ybs://wap/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                if (map != null) {
                    if (map.get("url") != null) {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("url", map.get("url") + "");
                        intent.putExtra("title", map.get("title") != null ? map.get("title") + "" : null);
                        mActivity.startActivity(intent);
                    }
                }
            }
        });
        // Ignores any parameters and needs no login.
        ybsmap.put("ybs://login/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                mActivity.startActivity(intent);
            }
        });
        // The whole parameter map is wrapped in a SerializableMap and sent in a Bundle under
        // "map". Without parameters the "noParam" extra is set instead, so the receiving screen
        // can tell the two cases apart. An empty map still takes the Bundle path.
        ybsmap.put("ybs://mall/store/lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, StoreListActivity.class);
                if (map != null) {
                    SerializableMap myMap = new SerializableMap();// 将map数据添加到封装的myMap中
                    myMap.setMap(map);
                    Bundle bundle = new Bundle();// 创建Bundle对象
                    bundle.putSerializable("map", myMap);// 把map集合添加到bundle对象
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("noParam", "noParam");
                }
                mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://mall/product/lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                if (map != null) {
                    Intent intent = new Intent(mActivity, GoodsListActivity.class);
                    intent.putExtra("STORE_ID", map.get("store_id") + "");
                    intent.putExtra("scate_id", map.get("scate_id") + "");
                    mActivity.startActivity(intent);
                }
            }
        });
        // Needs a parameter map; store_id becomes the string "null" when the map lacks it.
        ybsmap.put("ybs://mall/store/detail/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                if (map != null) {
                    Intent intent = new Intent(mActivity, StoreDetailActivity.class);
                    intent.putExtra("store_id", map.get("store_id") + "");
                    mActivity.startActivity(intent);
                }
            }
        });
        // Same pattern as the store detail route, keyed by product_id.
        ybsmap.put("ybs://mall/product/detail/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                if (map != null) {
                    Intent intent = new Intent(mActivity, GoodDetailsActivity.class);
                    intent.putExtra("product_id", map.get("product_id") + "");
                    mActivity.startActivity(intent);
                }
            }
        });
        // The three home routes open the same screen and differ only in the "index" extra, sent as
        // the strings "0", "1" and "2".
        ybsmap.put("ybs://home/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.putExtra("index", "0");
                mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://expo/home/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.putExtra("index", "1");
                mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://my/home/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.putExtra("index", "2");
                mActivity.startActivity(intent);
            }
        });
        // Login-gated pattern used by this and many later routes: the Intent is built first and
        // only started when LoginUtil.isLogin(mActivity, mLink) returns true. The link passed is
        // the full original link with its query, not the normalized route key.
        ybsmap.put("ybs://my/account/bindphone/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, ModifyPhoneActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://my/account/info/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, PersonalDataActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://my/account/safe/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, AccountSafeActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://my/cash/lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, MineCashActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://my/cash/boons/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, MineWelfareVoucherActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://my/expo/ticket/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, MineInvitationActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://my/collect/actives/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, MineFollowActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://my/collect/stores/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, MineFollowStoreActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://my/active/lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, MineAttendActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        // Same login-gated pattern with no parameters.
        ybsmap.put("ybs://my/message/home/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, MessageListActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://my/message/letter/lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, PrivateLetterActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        // The map check comes before the login check, so a link with no query opens nothing and
        // isLogin is never called. The link parameter "to_uid" is sent under the extra name
        // "letter_details_to_uid".
        ybsmap.put("ybs://my/message/letter/dialog/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                if (map != null) {
                    Intent intent = new Intent(mActivity, LetterDetailsActivity.class);
                    intent.putExtra("letter_details_to_uid", map.get("to_uid") + "");
                    if (LoginUtil.isLogin(mActivity, mLink))
                        mActivity.startActivity(intent);
                }
            }
        });
        // Needs a parameter map; "type" is forwarded as a string, or "null" when absent, and the
        // screen starts only when the login check passes.
        ybsmap.put("ybs://my/message/notice/lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                if (map != null) {
                    Intent intent = new Intent(mActivity, SystemNoticeActivity.class);
                    intent.putExtra("type", map.get("type") + "");
                    if (LoginUtil.isLogin(mActivity, mLink))
                        mActivity.startActivity(intent);
                }
            }
        });
        ybsmap.put("ybs://my/message/support/lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, MessageZanActivity.class);
                if (LoginUtil.isLogin(mActivity, mLink))
                    mActivity.startActivity(intent);
            }
        });
        // Sends item_id, activity_id and callback; any key missing from the map arrives as the
        // string "null".
        ybsmap.put("ybs://my/active/update_community/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                if (map != null) {
                    Intent intent = new Intent(mActivity, EditbbsActivity.class);
                    intent.putExtra("item_id", map.get("item_id") + "");
                    intent.putExtra("activity_id", map.get("activity_id") + "");
                    intent.putExtra("callback", map.get("callback") + "");
                    if (LoginUtil.isLogin(mActivity, mLink))
                        mActivity.startActivity(intent);
                }
            }
        });
        // Same screen and checks as update_community; the only difference is that item_id is left
        // out.
        ybsmap.put("ybs://my/active/add_community/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                if (map != null) {
                    Intent intent = new Intent(mActivity, EditbbsActivity.class);
                    intent.putExtra("activity_id", map.get("activity_id") + "");
                    intent.putExtra("callback", map.get("callback") + "");
                    if (LoginUtil.isLogin(mActivity, mLink))
                        mActivity.startActivity(intent);
                }
            }
        });
        // Sends activity_id and callback to the photo screen after the map and login checks.
        ybsmap.put("ybs://my/active/update_pics/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                if (map != null) {
                    Intent intent = new Intent(mActivity, AddOrModifyPhotoActivity.class);
                    intent.putExtra("activity_id", map.get("activity_id") + "");
                    intent.putExtra("callback", map.get("callback") + "");
                    if (LoginUtil.isLogin(mActivity, mLink))
                        mActivity.startActivity(intent);
                }
            }
        });
        // Builds exactly the same Intent as update_pics, with the same extras and screen.
        ybsmap.put("ybs://my/active/add_pics/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                if (map != null) {
                    Intent intent = new Intent(mActivity, AddOrModifyPhotoActivity.class);
                    intent.putExtra("activity_id", map.get("activity_id") + "");
                    intent.putExtra("callback", map.get("callback") + "");
                    if (LoginUtil.isLogin(mActivity, mLink))
                        mActivity.startActivity(intent);
                }
            }
        });
        // Opens even without parameters. When a map exists but has no cate_id, the extra is the
        // string "null"; with no map at all the extra is absent.
        ybsmap.put("ybs://mall/coupon/lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, CashListActivity.class);
                if (map != null) {
                    intent.putExtra("cate_id", map.get("cate_id") + "");
                }
                mActivity.startActivity(intent);
            }
        });
        // Unlike the routes above, each key is forwarded only when present, so absent filters stay
        // absent instead of becoming "null". The screen opens with or without parameters and has
        // no login check.
        ybsmap.put("ybs://mall/active/lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, ActivitiesActivity.class);
                if (map != null) {
                    if (map.get("group_id") != null) {
                        intent.putExtra("group_id", map.get("group_id") + "");
                    }
                    if (map.get("region_id") != null) {
                        intent.putExtra("region_id", map.get("region_id") + "");
                    }
                    if (map.get("sort") != null) {
                        intent.putExtra("sort", map.get("sort") + "");
                    }

                }
                mActivity.startActivity(intent);
            }
        });
        // Ignores parameters and has no login check, even though the target is under the "mine"
        // screens.
        ybsmap.put("ybs://mall/active/probation_lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, MyTrialCenterActivity.class);
                mActivity.startActivity(intent);
            }
        });
        // Forwards stage_id only when present; opens whether or not there are parameters.
        ybsmap.put("ybs://inventory/list/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, MotherInfantListActivity.class);
                if (map != null) {
                    if (map.get("stage_id") != null) {
                        intent.putExtra("stage_id", map.get("stage_id") + "");
                    }
                }
                mActivity.startActivity(intent);
            }
        });
        // Forwards inventory_id only when present; opens whether or not there are parameters.
        ybsmap.put("ybs://inventory/detail/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, ShoppingListDetailActivity.class);
                if (map != null) {
                    if (map.get("inventory_id") != null) {
                        intent.putExtra("inventory_id", map.get("inventory_id") + "");
                    }
                }
                mActivity.startActivity(intent);
            }
        });
        // This route and the six after it ignore parameters and have no login check; each just
        // opens its own tool screen.
        ybsmap.put("ybs://tools/lists/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, SmallToolsActivity.class);
                mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://tools/blood/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, XuexingActivity.class);
                mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://tools/height/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, ShengaoActivity.class);
                mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://tools/birth/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, YuchanqiActivity.class);
                mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://tools/ovulation/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, PailuanqiActivity.class);
                mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://tools/gender/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, ShennanshengnvActivity.class);
                mActivity.startActivity(intent);
            }
        });
        ybsmap.put("ybs://tools/growth/", new YbsCallBack() {
            @Override
            public void setMap(Map<String, Object> map) {
                Intent intent = new Intent(mActivity, ChenzhangActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }


    /**
     * 跳转到其他页面
     *
     * @param activity
     * @param link
     */
    public static void jumpToOtherPage(BaseActivity activity, String link) {
        // Delegates with a null title, so a non-"ybs" link opens the web view with a null "title"
        // extra.
        jumpToOtherPage(activity, link, null);
    }

    /**
     * 跳转到其他页面
     *
     * @param activity
     * @param link
     * @param title
     */
    public static void jumpToOtherPage(BaseActivity activity, String link, String title) {
        // A null link returns before any static state is touched.
        if (link == null) {
            return;
        }
        // Must be set before dispatch, because the callbacks read mActivity and mLink instead of
        // taking them as arguments.
        mActivity = activity;
        mLink = link;
        if (link.startsWith("ybs")) {
            goToNativiePage(link);
        } else {
            //跳转到webView  h5
            Intent intent = new Intent(activity, WebViewActivity.class);
            // The whole link, query included, is passed as the URL.
            intent.putExtra("url", link);
            intent.putExtra("title", title);
            activity.startActivity(intent);
        }
        // Cleared so the static field does not keep the activity after dispatch; callbacks run
        // synchronously above, so they have already used it.
        mActivity = null;
    }

    /**
     * 根据link和一些参数跳转到app相应的页面
     *
     * @param link
     */
    private static void goToNativiePage(String link) {
        logger.e("link -- " + link);
        // Stays null when the link has no "?", and callbacks that require parameters then open
        // nothing.
        Map<String, Object> paramsMap = null;
        if (link.contains("?")) {
            String[] strings = link.split("[?]", 2);
            if (strings.length > 1) {
                link = strings[0];
                paramsMap = getParamsMap(strings[1]);
            } else {
                link = strings[0];
            }
        }
        if (!link.endsWith("/")) {
            link = link + "/";
        }

        //根据key找到对应的回调，并传入参数
        YbsCallBack ybsCallBack = ybsmap.get(link);
        if (ybsCallBack != null)
            ybsCallBack.setMap(paramsMap);
    }

    /**
     * 根据link找到参数
     *
     * @param paramString
     */
    private static Map<String, Object> getParamsMap(String paramString) {
        // Starts empty, so a query without any key=value pair returns an empty map rather than
        // null.
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            // If a "{" appears anywhere, everything from the first "{" on is parsed as JSON and
            // any text before it is dropped. For example "data={\"store_id\":7}" parses
            // {"store_id":7}, and its values may be non-String objects.
            if (paramString.contains("{")) {
                int i = paramString.indexOf("{");
                paramString = paramString.substring(i);
                map = JsonUtils.parseJSON2Map(paramString);
            } else {
                // Plain form: split on "&", then on the first "=" only, and no URL decoding is
                // done. "a=1&b=x=y&c" gives a→"1" and b→"x=y" and drops "c". A repeated key keeps
                // its last value.
                String[] strings = paramString.split("&");
                for (String string : strings) {
                    String[] strings2 = string.split("=", 2);
                    if (strings2.length > 1) {
                        map.put(strings2[0], strings2[1]);
                        logger.e(strings2[0] + "-----------" + strings2[1]);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during parsing yields null, so callbacks cannot tell a malformed query
            // from a link with no query at all.
            map = null;
        }
        return map;
    }

    /**
     * The single method receives the parsed parameters, which may be null or empty; despite its
     * name, each implementation does the navigation itself.
     */
    interface YbsCallBack {
        public void setMap(Map<String, Object> map);
    }
}
