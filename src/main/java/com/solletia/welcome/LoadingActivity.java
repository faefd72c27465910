/*
 * Splash screen: it saves deep-link and push data from the launching intent, asks for phone-state
 * permission, reports device identifiers and a download channel, and fetches image scale settings,
 * then routes the user onward. Navigation waits on initRunnable, which polls every 500 ms until
 * three conditions hold: the application reports it is initialized, the permission flag is clear,
 * and the image scale request has finished. toJump then chooses the guide page, advertising page,
 * city selection or main tab from the login token and stored preferences, and finishes this
 * activity. isShowChoosePhonePermission is written by the lifecycle callbacks and the permission
 * callback, and read by the poll.
 */
package com.solletia.welcome;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solletia.R;
import com.solletia.api.ApiManager;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.crash.CrashHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.rxpermission.RxCallBack;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStorageManager;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbSystemTool;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgSizeBean;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.home.cityselectlist.CitySelectListActivity;
import com.solletia.tracker.Tracker;
import com.solletia.tracker.vo.ForcedLoginVo;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import me.jessyan.autosize.internal.CancelAdapt;

@Route(path = "/app/LoadingActivity")
public class LoadingActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.ll_loading)
    ImageView mLlLoading;


    /**
     * Set to true by both the success and the error path of getImgScale, so a failed request still
     * lets the poll reach toJump.
     */
    boolean hasGetImageScale;
    private Handler mHandler = new Handler();
    /**
     * Re-posts itself every 500 ms until all three gates are open. After toJump runs it is not
     * posted again, and onDestroy removes any pending post.
     */
    Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            if (BaseApplication.getInstance().appInitialized && !isShowChoosePhonePermission && hasGetImageScale) {
                toJump();
            } else {
                mHandler.postDelayed(this, 500);
            }
        }
    };

    /**
     * True while the activity is paused, so the poll does not navigate while another window covers
     * it. onResume and each permission outcome reset it to false.
     */
    private boolean isShowChoosePhonePermission = false;
    public static boolean hasPush;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The scheme and push preferences are written before super.onCreate, so anything that call
        // starts can already read them.
        getSchemeAction();
        receiverPush();

        super.onCreate(savedInstanceState);

        // 初始化磁盘缓存
        AbStorageManager.getInstance().initCache(this);

        // 注册 CrashHandler 记录异常日志
        CrashHandler.getInstance(getApplicationContext());
        setTheme(R.style.service_AppTheme);
    }

    /**
     * Copies the push title and content extras into preferences, then strips them from the intent
     * so a later read of the same intent does not deliver them twice. Absent extras are passed on
     * as null.
     */
    private void receiverPush() {
        Intent intent = getIntent();
        if (intent == null) return;
        String notifyContent = intent.getStringExtra("push_intent_notify_content");// 点击push透传消息
        String strTitle = intent.getStringExtra("push_intent_notify_title");

        intent.removeExtra("push_intent_notify_content");// 点击push透传消息,用完就removeExtra
        intent.removeExtra("push_intent_notify_title");
        AbSharedPreferencesUtil.putString("push_sp_content", notifyContent);
        AbSharedPreferencesUtil.putString("push_sp_title", strTitle);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent inside receiverPush would still return the intent that
        // first started the activity.
        setIntent(intent);
        receiverPush();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setTranslucentStatusBar(getWindow(), false);//在statusbar所在区域显示statusbar图标和文字
        // All three outcomes report device info and clear the flag so the poll can continue. Only
        // onOk lets postIDFA read the IMEI.
        AbRxPermission.checkPhoneStatePermission(this, new RxCallBack() {
            @Override
            public void onOk() {
                postIDFA(true);
                isShowChoosePhonePermission = false;
            }

            @Override
            public void onCancel() {
                postIDFA(false);
                isShowChoosePhonePermission = false;
            }

            @Override
            public void onNeverAsk(Activity activity, String permission) {
                postIDFA(false);
                isShowChoosePhonePermission = false;
            }
        });
    }


    /**
     * A VIEW intent with data stores the full URI and tags the start source "ciw". Any other
     * action stores null, so a link from an earlier launch does not linger. A VIEW intent with
     * null data leaves the previous value untouched.
     */
    private void getSchemeAction() {
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri data = getIntent().getData();
            if (data != null) {
                AbSharedPreferencesUtil.putString("scheme_action", data.toString());
                Tracker.getInstance().setStartFrom("ciw");
            }
        } else {
            AbSharedPreferencesUtil.putString("scheme_action", null);
        }
    }

    @Override
    public void initData() {
        getImgScale();
        // The image scale request is already running when the first check fires 500 ms later.
        mHandler.postDelayed(initRunnable, 500);
    }


    /**
     * "is_show_lead_page" defaults to true, so a first run without a token opens the guide. Later
     * runs without a token go to the ad page, and a logged-in user always goes to the ad page,
     * even on a first run. finish() keeps Back from returning to the splash.
     */
    private void toJump() {
        boolean isShowLeadPage = AbSharedPreferencesUtil.getBoolean("is_show_lead_page", true);
        if (TextUtils.isEmpty(BaseApplication.mUserInfoVo.getAccess_token())) {
            //未登录
            if (isShowLeadPage) {
                jumpGuidePage(isShowLeadPage);
            } else {
                jumpAdPage();
            }

        } else {
            jumpAdPage();
        }

        finish();
    }

    /**
     * Clearing the lead flag and recording the first boot time after opening the guide sends later
     * launches down the ad-page path.
     */
    private void jumpGuidePage(boolean isShowLeadPage) {
        if (isShowLeadPage) {
            ARouter.getInstance()
                    .build("/app/GuideActivity")
                    .navigation();
            AbSharedPreferencesUtil.putBoolean("is_show_lead_page", false);
            AbSharedPreferencesUtil.putLong("first_boot_time", System.currentTimeMillis());

        } else {
            jumpAdPage();
        }
    }

    /**
     * The cached ad JSON is keyed by city, for example city "10" gives "10_lead_ad_key"; a null
     * city id concatenates to "null_lead_ad_key". A non-empty parsed list opens the advertising
     * page and hands it the raw JSON, not the parsed list.
     */
    private void jumpAdPage() {
        String cityID = UserInfoPreference.getInstance()
                .getCurrentCityId();
        String localAdData = AbSharedPreferencesUtil.getString(cityID + "_lead_ad_key", null);

        if (null != localAdData) {
            List<LeadDataVo> dataVo = new GsonBuilder().create()
                    .fromJson(localAdData, new TypeToken<List<LeadDataVo>>() {
                    }.getType());
            if (AbPreconditions.checkNotEmptyList(dataVo)) {
                JHRoute.start("/app/AdvertisingActivity", "lead_ad_data", localAdData);
            } else {
                JHRoute.start("/app/MainTabActivity");
            }

        } else {
            //第一次打开 或者没有 广告
            if (UserInfoPreference.getInstance()
                    .getCurrentCityId() == null) {
                Intent intent = new Intent(this,CitySelectListActivity.class);
                startActivity(intent);
            } else {
                JHRoute.start("/app/MainTabActivity");
            }
        }
    }


    /*************************配置开关*******************************/
    //强制登陆开关
    private void getForceLoginSwitch() {
        HashMap<String, Object> map = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance()
                .getForceLoginSwitch(map), bindToLifecycle(), new NetSubscriber<ForcedLoginVo>() {

            @Override
            public void onNext(HttpResult<ForcedLoginVo> data) {
                if (data.getData() == null) {
                    return;
                }
                BaseApplication.isForceLogin = data.getData()
                        .isForced_login();
                AbSharedPreferencesUtil.putBoolean("need_to_force_login", data.getData()
                        .isForced_login());

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseApplication.isForceLogin = AbSharedPreferencesUtil.getBoolean("need_to_force_login", true);
            }
        });
    }

    //获取图片缩放大小
    private void getImgScale() {
        HashMap<String, Object> map = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance()
                .getImgScale(map), bindToLifecycle(), new NetSubscriber<List<ImgSizeBean>>() {
            @Override
            public void onNext(HttpResult<List<ImgSizeBean>> data) {
                // The list is re-serialized to JSON for ImgSizeHelper. A null or empty response is
                // not passed on, so the previously stored sizes stay in effect.
                List<ImgSizeBean> dataList = data.getData();
                String json = new Gson().toJson(dataList);
                if (dataList != null && dataList.size() > 0) {
                    ImgSizeHelper.updateMap(getApplicationContext(), json);
                }
                hasGetImageScale = true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hasGetImageScale = true;
            }
        });
    }


    //发送设备信息
    private void postIDFA(boolean isHasPermission) {
        // The "idfa" preference defaults to true. Success sets it to false, so the report is sent
        // once; an error sets it back to true, so the next launch retries.
        if (!AbSharedPreferencesUtil.getBoolean("idfa", true)) return;

        HashMap<String, Object> map = new HashMap<>();
        // With permission and a non-empty IMEI, the IMEI is sent and deviceId becomes
        // "imei;androidId" in memory and in preferences. Otherwise the first segment of the
        // existing deviceId is sent, for example "123;abc" gives "123".
        if (isHasPermission) {
            String imei = AbSystemTool.getPhoneIMEI(mContext);
            if (AbStringUtils.isNullOrEmpty(imei)) {
                map.put("idfa", splitDeviceId(0));
            } else {
                map.put("idfa", imei);
                BaseApplication.deviceId = imei + ";" + AbSystemTool.getAndroidId(this);
                AbSharedPreferencesUtil.putString("device_id", BaseApplication.deviceId);
            }
        } else {
            map.put("idfa", splitDeviceId(0));
        }
        map.put("android_id", AbSystemTool.getAndroidId(this));

        //下载渠道
        if (AbStringUtils.isNullOrEmpty(AbSharedPreferencesUtil.getString("app_channel_value", ""))) {
            String clipText = getClip();
            if (clipText != null) {
                map.put("app_channel", clipText);
            }
        } else {
            map.put("app_channel", AbSharedPreferencesUtil.getString("app_channel_value", ""));
        }

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance()
                .postIDFA(map), bindToLifecycle(), new NetSubscriber<Object>() {
            @Override
            public void onNext(HttpResult<Object> data) {
                AbSharedPreferencesUtil.putBoolean("idfa", false);
                AbSharedPreferencesUtil.remove("app_channel_value");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AbSharedPreferencesUtil.putBoolean("idfa", true);
            }
        });
    }

    @Nullable
    private String getClip() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (cmb.hasPrimaryClip() && cmb.getPrimaryClip() != null) {
            ClipData.Item item = cmb.getPrimaryClip()
                    .getItemAt(0);
            if (item == null) {
                return null;
            }
            CharSequence sequence = item.getText();
            if (sequence == null) {
                return null;
            }
            String clipText = sequence.toString();
            clipText = subStringClip(clipText, "<h#", "#h>");
            if (AbStringUtils.isNull(clipText)) {
                return null;
            } else {
                AbSharedPreferencesUtil.putString("app_channel_value", clipText);
                cmb.setPrimaryClip(ClipData.newPlainText(null, ""));//清空剪贴板内容
                return clipText;
            }
        }
        return null;
    }

    /**
     * String.split drops trailing empty segments, so an index past the last non-empty part yields
     * "". An empty deviceId splits to one empty segment, so index 0 also yields "".
     */
    private String splitDeviceId(int index) {
        if (BaseApplication.deviceId.split(";").length > index) {
            return BaseApplication.deviceId.split(";")[index];
        }
        return "";
    }

    /**
     * Returns "" unless the text starts with the prefix, ends with the suffix and matches the
     * regex. Because "." does not match line breaks, multi-line clipboard text is rejected. The
     * regex repeats the same markers that getClip passes in.
     */
    private String subStringClip(String from, String prefix, String suffix) {
        String result = "";
        if (AbStringUtils.isNullOrEmpty(from))
            return result;
        if (!from.startsWith(prefix))
            return result;
        if (!from.endsWith(suffix))
            return result;
        if (!Pattern.matches("<h#(.*)#h>", from))
            return result;

        // Cuts at the first "#h>" after the prefix. For "<h#a#h>b#h>" that gives "a".
        String substring = from.substring(from.indexOf(prefix), from.indexOf(suffix, prefix.length()));
        return substring.substring(prefix.length());
    }


    @Override
    protected void onResume() {
        super.onResume();
        isShowChoosePhonePermission = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowChoosePhonePermission = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing initRunnable here stops a pending poll from calling toJump on a destroyed
        // activity.
        mLlLoading.clearAnimation();
        mHandler.removeCallbacks(initRunnable);
    }

    @Override
    public int layoutId() {
        return R.layout.loading_activity;
    }
}
