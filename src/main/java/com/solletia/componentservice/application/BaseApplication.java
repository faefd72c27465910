/*
 * Base Application that sets up shared libraries and app-wide static state at startup. Every
 * process initializes the base library and the device id. The full setup, covering tracking,
 * routing, the map SDK, toasts, the bitmap pool, HTTP, crash handling, user info, lifecycle
 * callbacks and Firebase, runs only in the main process. Static fields such as mUserInfoVo, viewId
 * and deviceId are read elsewhere, for example by AppExtPlugin's common parameters. Subclasses
 * supply the build type, which switches on Firebase for release builds.
 */
package com.solletia.componentservice.application;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.glidebitmappool.GlideBitmapPool;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.toast.ToastUtils;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.crash.CrashHandler;
import com.solletia.component.http.OkHttpUtils;
import com.solletia.component.utils.AbSystemTool;
import com.solletia.componentservice.api.BaseHttpUrl;
import com.solletia.componentservice.base.route.RouteTables;
import com.solletia.componentservice.helper.PageReferHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.tracker.Tracker;
import com.solletia.tracker.lifecycle.ITrackerContext;
import com.solletia.tracker.vo.TrackerMode;

import java.util.UUID;

import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseApplication extends Application implements ITrackerContext {
    public static final String APP_START_FROM_PUSH = "push";
    public static final String APP_START_FROM_CIW = "ciw";
    public static final String APP_START_FROM_NORMAL = "normal";
    /**
     * Loaded from preferences during main-process onCreate and replaced by initUserInfo.
     */
    public static UserInfoVo mUserInfoVo;
    public static boolean isForceLogin;
    /**
     * A new random UUID on each main-process start, passed to the Tracker and sent as view-id.
     */
    public static String viewId;
    private FirebaseAnalytics mFirebaseAnalytics;
    //修改为自己的 Google Analytics 跟踪 ID
    private static final String GA_TRACKING_ID = "YOUR_GA_TRACKING_ID";
    private com.google.android.gms.analytics.Tracker mGoogleTracker;
    public static String APP_START_FROM;
    public boolean appInitialized = false;
    public boolean baseInitialized = false;
    public static String deviceId;
    /**
     * Set only in the main process, and only near the end of onCreate. getInstance therefore
     * returns null in other processes and during the earlier startup steps.
     */
    private static BaseApplication mBaseApplication;

    public static BaseApplication getInstance() {
        return mBaseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppExtPlugin extPlugin = new AppExtPlugin();
        // initRxLib receives the application context and the plugin before initDeviceId, which
        // reads BaseLibConfig.context and shared preferences.
        BaseLibConfig.initRxLib(getApplicationContext(), true, getBuildType(), "1.0", true, extPlugin);
        extPlugin.initDeviceId();

        String processName = AbSystemTool.getProcessName(getApplicationContext(), android.os.Process.myPid());
        // The remaining setup runs only in the process named after the package, so other app
        // processes skip tracking, routing and the SDKs.
        if (processName != null && processName.equals(getPackageName())) {
            viewId = UUID.randomUUID().toString();
            Tracker.getInstance().setBaseUrl(BaseHttpUrl.BASE_URL);
            Tracker.getInstance().setAppName("hunbasha_android");
            Tracker.getInstance().setTrackerMode(TrackerMode.RELEASE);
            Tracker.getInstance().setReportDataNum(10);
            Tracker.getInstance().setPageMap(PageReferHelper.pageMap);
            Tracker.getInstance().setViewId(viewId);
            Tracker.getInstance().setActionIndex(1);
            Tracker.getInstance().initialize(this);
            if (isDebug()) {
                ARouter.openLog();
                ARouter.openDebug();
            }
            // RouteTables hooks wrap ARouter.init, and the order must stay beforeInit, init,
            // afterInit.
            RouteTables.beforeInit(this);
            ARouter.init(this); // 尽可能早，推荐在Application中初始化
            RouteTables.afterInit();
            SDKInitializer.initialize(this);
            ToastUtils.init(this);
            // 8% of the maximum heap in bytes. For example, a 256 MB heap gives 268435456 × 0.08 ≈
            // 21474836 bytes for the bitmap pool.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() * 0.08f);
            GlideBitmapPool.initialize(maxMemory);
            OkHttpUtils.getInstance();
            CrashHandler.getInstance(getApplicationContext());

            mBaseApplication = this;
            mUserInfoVo = UserInfoPreference.getInstance().initUserInfo();
            // The start source is reset to null on each main-process start.
            APP_START_FROM = null;
            registerActivityLifecycleCallbacks(new JHActivityLifecycleCallbacks());
            // Firebase is created eagerly only for release builds; other builds create it on the
            // first getFirebaseAnalytics call.
            if (getBuildType().equals("release")) {
                initFirebaseAnalytics();
            }
            AutoSizeConfig.getInstance().setBaseOnWidth(true).setCustomFragment(true);
        }
    }

    /**
     * Persists the user first and then updates the static copy, so both agree after the call.
     */
    public static void initUserInfo(UserInfoVo userInfoVo) {
        UserInfoPreference.getInstance().saveCurrentUserInfo(userInfoVo);
        mUserInfoVo = userInfoVo;
    }

    protected abstract String getBuildType();

    public void finish() {
        // Ends the whole process, not only an activity.
        System.exit(0);
    }


    private FirebaseAnalytics initFirebaseAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        return mFirebaseAnalytics;
    }

    /**
     * Google Analytics 的统计对象，第一次使用时创建
     */
    public synchronized com.google.android.gms.analytics.Tracker getGoogleTracker() {
        // The method is synchronized so concurrent first calls still create a single tracker.
        if (mGoogleTracker == null) {
            mGoogleTracker = GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID);
        }
        return mGoogleTracker;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        if (mFirebaseAnalytics == null) {
            return initFirebaseAnalytics();
        }
        return mFirebaseAnalytics;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Every defined level from RUNNING_MODERATE upward, including the UI-hidden and background
        // levels, requests a garbage collection.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
            System.gc();
        }
    }


    private boolean isDebug() {
        ApplicationInfo info = getApplicationInfo();
        // True when the installed app is marked debuggable; this enables ARouter logging and debug
        // mode in onCreate.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

}
