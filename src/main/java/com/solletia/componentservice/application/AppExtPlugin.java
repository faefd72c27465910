/*
 * Supplies the base library with app-specific behaviour: per-request common parameters, logout
 * handling and a persisted device id. getCommonParams reads the current token, city, page and
 * device values from UserInfoPreference, Tracker and BaseApplication's static fields on each call.
 * exitLogin unbinds push for the current user, clears stored user data and may open the login
 * route. initDeviceId fills BaseApplication.deviceId, which getCommonParams later sends as
 * device-id.
 */
package com.solletia.componentservice.application;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebSettings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.helper.IExtPlugin;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbSystemTool;
import com.solletia.component.utils.ChannelUtil;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.tracker.Tracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppExtPlugin implements IExtPlugin {
    @Override
    public Map<String, Object> getCommonParams() {
        // A new map is built on every call, so each request carries the token, city and page that
        // are current at that moment.
        Map<String, Object> map = new HashMap<String, Object>();
        String token = UserInfoPreference.getInstance().getCurrentToken();
        // Authorization is sent only when a token is stored, so a logged-out user sends no such
        // entry.
        if (token != null) {
            map.put("Authorization", "dmp " + token);
        }
        // The escaped default agent is joined by a space to the bracketed device summary from
        // getPhoneInfo.
        map.put("User-Agent", getUserAgent() + " " + getPhoneInfo());
        map.put("app-version", AbSystemTool.getAppVersion());
        map.put("app-key", "yingbasha_android");
        map.put("app-channel", ChannelUtil.getChannel());
        map.put("client-id", UserInfoPreference.getInstance().getClientId());
        map.put("device-id", BaseApplication.deviceId);
        map.put("city-id", UserInfoPreference.getInstance().getCurrentCityId());
        map.put("page-id", Tracker.getInstance().getCurrentPageId());
        map.put("view-id", BaseApplication.viewId);
        try {
            // City names are URL-encoded as UTF-8 because they may hold non-ASCII text. If
            // encoding fails, the key is still sent as an empty string.
            map.put("visit-city-name", URLEncoder.encode(UserInfoPreference.getInstance().getLocalCity(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            map.put("visit-city-name", "");
        }
        try {
            map.put("site-city-name", URLEncoder.encode(UserInfoPreference.getInstance().getCityName(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            map.put("site-city-name", "");
        }
        map.put("os-name", "Android");
        map.put("os-version", Build.VERSION.RELEASE);
        map.put("device-name", Build.MODEL);
        map.put("manufacturer", Build.BRAND);
        // The resolution is height then width, so a 1080-wide, 1920-high screen gives 1920X1080.
        map.put("resolution", AbDisplayUtil.getScreenHeight() + "X" + AbDisplayUtil.getScreenWidth());

        return map;
    }

    /**
     * 获取userAgent
     */
    private static String getUserAgent() {
        String userAgent = "";
        // WebSettings.getDefaultUserAgent exists only from API 17. Below that, or if the call
        // throws, the JVM http.agent property is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseLibConfig.context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String getPhoneInfo() {
        // Packs OS name, OS version, model, brand and resolution into one query-style string
        // between "<[[" and "]]>".
        return "<[[on=" + "Android" + "&ov=" + Build.VERSION.RELEASE + "&dn=" + Build.MODEL + "&m=" + Build.BRAND +
                "&r=" + AbDisplayUtil.getScreenHeight() + "X" + AbDisplayUtil.getScreenWidth()
                + "]]>";
    }

    @Override
    public void exitLogin() {
        // The push alias is unbound using the uid held in BaseApplication.mUserInfoVo before the
        // stored user info is cleared.
        PushManager.getInstance().unBindAlias(BaseLibConfig.getContext(), BaseApplication.mUserInfoVo.getUid() + "", true);
        UserInfoPreference.getInstance().clearUserInfo();
        // The login screen opens only when BaseApplication.isForceLogin is set, and the
        // can_be_close flag lets the user dismiss it.
        if (BaseApplication.isForceLogin) {
            ARouter.getInstance().build("/login/guideAndLoginActivity")
                    .withBoolean("can_be_close", true)
                    .navigation();
        }
    }

    /**
     * Intentionally empty: this plugin performs no version check or app update.
     */
    @Override
    public void checkNewVersion(Activity activity) {

    }

    @Override
    public void updateApp(Activity activity) {

    }

    /**
     * 初始化设备码
     */
    public String initDeviceId() {
        // Resolution order is the in-memory value, then the "device_id" preference, then a newly
        // generated id, so one id is reused across launches once it has been saved.
        if (AbStringUtils.isNull(BaseApplication.deviceId)) {
            BaseApplication.deviceId = AbSharedPreferencesUtil.getString("device_id", "");
            if (AbStringUtils.isNull(BaseApplication.deviceId)) {
                String imei = "";
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // From API 23 no IMEI is read; a random UUID prefixed with "UUID-" is used
                    // instead, so the id changes whenever the saved preference is lost.
                    imei = "UUID-" + UUID.randomUUID().toString();
                } else {
                    imei = AbSystemTool.getPhoneIMEI(BaseLibConfig.context);
                }
                // The result has the form "<imei or UUID-…>;<Android ID>" and is saved so later
                // launches skip generation.
                BaseApplication.deviceId = imei + ";" + AbSystemTool.getAndroidId(BaseLibConfig.context);
                AbSharedPreferencesUtil.putString("device_id", BaseApplication.deviceId);
            }
        }
        return BaseApplication.deviceId;
    }
}
