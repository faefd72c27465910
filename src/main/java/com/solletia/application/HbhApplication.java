/*
 * Bootstraps the app process: attachBaseContext installs MultiDex first, then onCreate runs
 * one-time setup and registers module components. Only the main process, whose name equals the
 * package name, starts the init service, exposure statistics and push. Push is configured by
 * initPushConfig from the build type and stored user preferences, then registered. Component
 * registration and the low-memory hook run in every process, because they sit outside the process
 * check.
 */
package com.solletia.application;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.view.View;

import com.facebook.common.memory.MemoryTrimType;
import com.solletia.common.service.InitializeService;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.AbSystemTool;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.push.PushHelper;
import com.solletia.push.contants.EnvironmentMode;
import com.solletia.push.contants.PushConfig;
import com.solletia.tracker.Exposure;
import com.wh.stat.HBHStatistical;
import com.wh.stat.lifecycle.IContext;
import com.wh.stat.utils.StatBuilder;

import java.util.ArrayList;

/**
 * app基类
 */
public class HbhApplication extends BaseApplication implements IContext {

    @Override
    public void onCreate() {
        super.onCreate();
        // The name is looked up from the current pid, and the lookup can return null, which the
        // check below guards against.
        String processName = AbSystemTool.getProcessName(getApplicationContext(), android.os.Process.myPid());
        // Android builds a separate Application instance for each process the app runs in, so
        // without this check the init service, stats and push would start again in every secondary
        // process.
        if (processName != null && processName.equals(getPackageName())) {
            InitializeService.start(this);
            initStat();
            // Push is initialised with its config before registration is requested, and both calls
            // use the same singleton.
            PushHelper.getInstance().initPush(this, initPushConfig());
            PushHelper.getInstance().registerPush(this);
        }
        //用来注册不同module的ApplicationLike
        ComponentManager.registerComponent("com.solletia.webview.applicationlike.WebAppLike");
        // Components are named by fully qualified class-name strings, so the compiler will not
        // flag a renamed or moved class. These calls run in every process.
        ComponentManager.registerComponent("com.solletia.socialization.applicationlike.SocializationLike");
        ComponentManager.registerComponent("com.solletia.order.applicationLike.OrderAppLike");
        ComponentManager.registerComponent("com.solletia.album.applicationlike.AlbumApplicationLike");
        ComponentManager.registerComponent("com.solletia.timepickerview.applicationlike.TimePickerApplicationLike");
        ComponentManager.registerComponent("com.solletia.qrcode.applicationlike.QrCodeAppLike");
        ComponentManager.registerComponent("com.solletia.comment.applicationlike.CommentApplicationLike");
        ComponentManager.registerComponent("com.solletia.mall.applicationLike.MallAppLike");

    }

    /**
     * 系统内存不足：交给图片缓存释放
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The foreground low-memory trim type is used, because onLowMemory is reported while the
        // app is still running.
        InitializeService.trimMemory(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
    }

    /**
     * 进行分包
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached and before onCreate, so classes in
        // secondary dex files can be loaded during startup.
        MultiDex.install(this);
    }

    /**
     * 统计初始化
     */
    private void initStat() {
        // The builder is configured and built in one chain, and the created object is not kept.
        // Detected views go to the listener, which passes them to Exposure for reporting.
        new StatBuilder(this)
                .setTagId(Exposure.getInstance().getExposureTag())
                .setDuration(2000L)
                .setValidRange(50)
                .setDebugModle(false)
                .setAutoStat(true)
                .setRepeat(true)
                .setViewResultListener(new HBHStatistical.ViewResultListener() {
                    @Override
                    public void onViewResult(ArrayList<View> viewsResult) {
                        //在这里获取到页面中需要统计的控件，发送到服务器
                        Exposure.getInstance().reportExposureData(viewsResult);
                    }
                })
                .create();

    }

    private PushConfig initPushConfig() {
        PushConfig pushConfig = new PushConfig();
        // The build type picks the push environment: "beta" gives BETA, "release" gives RELEASE,
        // and any other value, such as "debug", falls through to DEBUG.
        if (BaseLibConfig.buildType.equals("beta")) {
            pushConfig.setMode(EnvironmentMode.BETA);
        } else if (BaseLibConfig.buildType.equals("release")) {
            pushConfig.setMode(EnvironmentMode.RELEASE);
        } else {
            pushConfig.setMode(EnvironmentMode.DEBUG);
        }
        // The push switch and login flag are read once, when the config is built, so later
        // preference changes are not reflected in this object.
        pushConfig.setPushSwitchStatus(UserInfoPreference.getInstance().getPushStatus());
        pushConfig.setLogin(UserInfoPreference.getInstance().isLogin());
        //修改为自己的华为信息
        pushConfig.setHW_APPID("YOUR_HW_APP_ID");
        pushConfig.setHW_APPSERCET("YOUR_HW_APP_SECRET");
        //修改为自己的小米信息
        pushConfig.setMI_APPID("YOUR_MI_APP_ID");
        pushConfig.setMI_APPKEY("YOUR_MI_APP_KEY");
        pushConfig.setMI_APPSERCET("YOUR_MI_APP_SECRET");
        //修改为自己的OPPO信息
        pushConfig.setOPPO_APPKEY("YOUR_OPPO_APP_KEY");
        pushConfig.setOPPO_APPID("YOUR_OPPO_APP_ID");
        pushConfig.setOPPO_APPSERCET("YOUR_OPPO_APP_SECRET");
        pushConfig.setOPPO_MASTERSECRET("YOUR_OPPO_MASTER_SECRET");
        //修改为自己的VIVO信息
        pushConfig.setVIVO_APPID("YOUR_VIVO_APP_ID");
        pushConfig.setVIVO_APPKEY("YOUR_VIVO_APP_KEY");
        pushConfig.setVIVO_APPSERCET("YOUR_VIVO_APP_SECRET");
        //修改为自己的魅族信息
        pushConfig.setMZ_APPID("YOUR_MZ_APP_ID");
        pushConfig.setMZ_APPKEY("YOUR_MZ_APP_KEY");
        pushConfig.setMZ_APPSERCET("YOUR_MZ_APP_SECRET");
        return pushConfig;
    }

    @Override
    protected String getBuildType() {
        // A fixed string is returned, independent of BaseLibConfig.buildType, which decides the
        // push mode above.
        return "release";
    }

}
