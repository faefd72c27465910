/*
 * Sends Google Analytics hits through the application's shared Tracker from one singleton. It
 * sends either screen views carrying ten custom dimensions, or custom events with a category, an
 * action, and an optional label and cmsUrl. The Context overload looks up the page's cmsUrl in
 * PageReferHelper.pageMap by the context's class name, then delegates to the screen-view path.
 * Both sending paths return early unless BaseLibConfig.buildType is "release".
 */
package com.solletia.componentservice.analysis;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.helper.PageReferHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;

public class GoogleAnalyticsUtils {

    /**
     * Lazy holder: the instance is built the first time getInstance touches this class, and JVM
     * class initialization makes that happen once.
     */
    private static class HelperHolder {
        public static final GoogleAnalyticsUtils helper = new GoogleAnalyticsUtils();
    }

    public static GoogleAnalyticsUtils getInstance() {
        return HelperHolder.helper;
    }

    /**
     * 发送页面浏览统计，页面名取自当前 context 对应的页面
     *
     * @param context
     * @param category   自定义维度2
     * @param action     自定义维度3
     * @param label      自定义维度4
     * @param dimension2 自定义维度5
     * @param dimension3 自定义维度6
     */
    public void sendGaEvent(Context context, String category, String action , String label ,
                            String dimension2, String dimension3) {
        // Keyed by the fully qualified class name of the context; a page missing from the map
        // yields null, which then becomes both the screen name and dimension 7.
        String cmsUrl = PageReferHelper.pageMap.get(context.getClass().getName());
        sendGaEvent(cmsUrl, category, action, label, dimension2, dimension3);
    }

    /**
     * 发送页面浏览统计
     *
     * @param cmsUrl
     * @param dimension2
     * @param dimension3
     * @param dimension4
     * @param dimension5
     * @param dimension6
     */
    public void sendGaEvent(String cmsUrl, String dimension2, String dimension3, String dimension4, String dimension5,
                            String dimension6) {
        // 检查如果不是线上环境不监测
        if (!BaseLibConfig.buildType.equals("release")) {
            return;
        }
        // The tracker is shared application-wide, so the screen name set next stays on it for
        // later hits sent through it.
        Tracker mTracker = BaseApplication.getInstance().getGoogleTracker();

        // 设置screenName
        mTracker.setScreenName(cmsUrl);

        // Slots 2 to 6 take the five caller values in order, so from the Context overload category
        // lands in dimension 2 and dimension3 in dimension 6. nullOrString wraps those values and
        // the user ID, but not the city ID, cmsUrl or deviceId. Dimension 10 is "1" when logged
        // in, else "0".
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, UserInfoPreference.getInstance().getCurrentCityId()) //城市的 ID
                .setCustomDimension(2, AbStringUtils.nullOrString(dimension2))
                .setCustomDimension(3, AbStringUtils.nullOrString(dimension3))
                .setCustomDimension(4, AbStringUtils.nullOrString(dimension4))
                .setCustomDimension(5, AbStringUtils.nullOrString(dimension5))
                .setCustomDimension(6, AbStringUtils.nullOrString(dimension6))
                .setCustomDimension(7, cmsUrl)
                .setCustomDimension(8, BaseApplication.deviceId) //device id
                .setCustomDimension(9, AbStringUtils.nullOrString(UserInfoPreference.getInstance().getUserId())) // 用户ID
                .setCustomDimension(10, UserInfoPreference.getInstance().isLogin() ? "1" : "0");
        mTracker.send(screenViewBuilder.build());
    }

    /**
     * 发送自定义事件
     *
     * @param category
     * @param action
     * @param label
     * @param cmsUrl
     */
    public void sendGaEvent(String category, String action, String label, String cmsUrl) {
        // 检查如果不是线上环境不监测
        if (!BaseLibConfig.buildType.equals("release")) {
            return;
        }
        Tracker mTracker = BaseApplication.getInstance().getGoogleTracker();

        // 统计构造器
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        // Category and action are set unconditionally, even when empty; only label and cmsUrl are
        // guarded below.
        eventBuilder.setCategory(category);

        eventBuilder.setAction(action);


        if (!AbStringUtils.isNull(label)) {//有label时才设置
            eventBuilder.setLabel(label);
        }

        if (!AbStringUtils.isNull(cmsUrl)) {//有cmsUrl时才设置
            // cmsUrl goes out as a raw hit parameter under that name, not as a custom dimension as
            // in the screen-view path.
            eventBuilder.set("cmsUrl", cmsUrl);
        }

        mTracker.send(eventBuilder.build());

    }

}
