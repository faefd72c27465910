/*
 * Sets up the process when the app starts: it installs a crash handler, restores a saved base URL
 * into Settings, starts the X5 web core and starts a location client whose listener stores
 * coordinates and city in user preferences. On an uncaught exception the handler logs the stack
 * trace and posts it, with device and network details, to the error endpoint. Then, if any
 * activity is tracked, it shows a non-cancelable dialog on a new looper thread, which either exits
 * or schedules the loading screen to restart one second later. The inherited activities list is
 * shared by removeAllActivity, getCurrentActivity and the crash dialog.
 */
package com.selnerel.yingbasha;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.loading.LoadingActivity;
import com.selnerel.yingbasha.sharepreference.CacheDataPreference;
import com.selnerel.yingbasha.utils.DialogHelp;
import com.tencent.smtt.sdk.QbSdk;
import com.obrirex.hunbasha.BaseApplication;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.common.Settings;
import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class MyApplication extends BaseApplication {

    public LocationClient mLocationClient = null;
    /**
     * Created during field initialisation, before onCreate runs, so initLocation can register it
     * straight away.
     */
    public BDLocationListener myListener = new MyLocationListener();

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first so that failures in the later setup steps also reach the crash handler.
        cachCrash();
        // A stored base URL overrides the default in Settings; with no stored value the default
        // stays in place.
        if (UserInfoPreference.getIntence().getString("base_url") != null) {
            Settings.BASE_URL = UserInfoPreference.getIntence().getString("base_url");
        }
        getTBSCrash();
        initLocation();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so that classes in secondary dex files can
        // be loaded during the rest of startup.
        MultiDex.install(this);
    }

    private void getTBSCrash() {
        // The callback only logs whether the X5 core was loaded; the core-init hook does nothing.
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                logger.d("app" , " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), callback);
    }

    /**
     * Casts the base singleton, so it is valid only when the running application is this class.
     */
    public static MyApplication getInstance() {

        return (MyApplication) BaseApplication.getInstance();
    }

    /**
     * Stops location updates if they are running, finishes every tracked activity, then ends the
     * process with System.exit(0), so nothing after this call runs.
     */
    public void finish() {
        if (mLocationClient != null) {
            if (mLocationClient.isStarted())
                mLocationClient.stop();
        }
        removeAllActivity();
        System.exit(0);
    }

    public void removeAllActivity() {
        // Finishes each non-null entry in list order, then empties the list so getCurrentActivity
        // returns null afterwards.
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public Activity getCurrentActivity() {
        // Treats the last list entry as the current activity; an empty list gives null.
        if (activities.size() >= 1)
            return activities.get(activities.size() - 1);
        return null;
    }

    private void cachCrash() {

        // Setup handler for uncaught exceptions.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, final Throwable ex) {
                ex.printStackTrace();

                // 上传错误信息到统计系统
                doPostErr(getErrorInfo(ex));

                // The dialog runs on a thread of its own with Looper.prepare and Looper.loop so it
                // has a message queue. With no tracked activity nothing is shown and the thread
                // ends at once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (activities.size() > 0) {
                            Looper.prepare();
                            // Cached data is wiped before the user chooses, so either choice goes
                            // on without it.
                            CacheDataPreference.getIntence().clear();
                            DialogHelp.getNoCancelDialogShow(getCurrentActivity(), getString(R.string.app_crash), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    MyApplication.this.finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the start comes
                                    // from the application context, not from an activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                    // The alarm fires the loading screen 1000 ms from now, and
                                    // finish then kills the current process, so the app comes back
                                    // as a fresh process.
                                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用

                                    dialog.dismiss();
                                    MyApplication.this.finish();
                                }
                            });

                            Looper.loop();
                        }

                    }
                }).start();
            }
        });
    }

    /**
     *
     * 返回错误相关信息
     */
    public static String getErrorInfo(Throwable e) {
        // Prints the full stack trace into a string buffer, logs it and returns it; closing the
        // PrintWriter flushes it before the text is read.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        printWriter.close();
        String result = writer.toString();
        logger.e("appErr -- " + result);
        return result;
    }

    /**
     * 检查网络情况
     *
     * @param context
     * @return 网络情况 1:无网络连接 2：wifi 3 :流量
     */
    public static int checkNetworkInfo(Context context) {
        // Returns 1 when there is no active network or it is unavailable, 2 when the wifi network
        // is connected or connecting, and 3 otherwise. For example, active mobile data with wifi
        // off gives 3.
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = conMan.getActiveNetworkInfo();
        if (mobile != null && mobile.isAvailable()) {

            // wifi
            NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null && wifi.isConnectedOrConnecting()) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 1;
        }
    }

    private void doPostErr(String errorMsg) {
        // All four callbacks are empty, so the report's outcome, success or failure, is ignored.
        GsonHttp callback = new GsonHttp<BaseResult>(this, BaseResult.class, false) {

            @Override
            protected void doNetFailed() {

            }

            @Override
            protected void doExecuteBackground(BaseResult t) {

            }

            @Override
            protected void doExecuteSuccess(BaseResult t) {

            }

            @Override
            protected void doExecuteFailed(BaseResult t) {

            }
        };

        HttpBean bean = new HttpBean();
        bean.setBaseUrl(Api.COMMON_APP_ERR);
        bean.setPost(true);
        bean.setHttp_tag("appErr");

        // Payload: the stored machine id, the screen size as WIDTHxHEIGHT (for example 1080X1920),
        // the network code from checkNetworkInfo and the stack trace text.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("machine_id", UserInfoPreference.getIntence().getString("machine_id"));
        data.put("width_height", Constants.DISPLAY_WIDTH + "X" + Constants.DISPLAY_HEIGHT);
        data.put("network_type", checkNetworkInfo(getApplicationContext()));
        data.put("error_msg", errorMsg);

        bean.setmPostData(data);

        new HttpTask(bean, callback, this);
    }

    /**
     * 初始化百度定位
     */
    private void initLocation() {
        // The listener is registered before start so the first fix reaches it; the address request
        // is what lets the listener read a city name.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        // 返回百度经纬度坐标
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // Start is skipped when the client already runs.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    /**
     * Writes each non-null fix to user preferences: longitude and latitude as strings, and the
     * city name. A null fix is ignored.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            if (location == null) {
                return;
            }
            UserInfoPreference.getIntence().setString("longitude", location.getLongitude() + "");
            UserInfoPreference.getIntence().setString("latitude", location.getLatitude() + "");
            UserInfoPreference.getIntence().setLocationCity(location.getCity());

            Log.i("mLocClient", String.valueOf(location.getCity()));
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }


}
