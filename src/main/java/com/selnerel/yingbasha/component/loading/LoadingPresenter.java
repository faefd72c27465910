/*
 * Drives the splash screen by starting a 2-second fade-in and the lead (ad) request, and on demand
 * the city-list and app-install requests, then choosing the next screen. A Timer polls every 100
 * ms. Once the animation has ended it opens GuideActivity on first launch, but only after the city
 * request succeeded. Otherwise it opens AdvertisementActivity when lead data arrived, or
 * HomeActivity if not, and then finishes the splash activity. HTTP callbacks and the animation
 * listener only set fields that the timer reads, so they may finish in any order. The view must be
 * a BaseActivity, and onDestroy must be called to stop polling.
 */
package com.selnerel.yingbasha.component.loading;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.component.menu.hometab.result.AppInstallResult;
import com.selnerel.yingbasha.utils.Md;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;
import com.obrirex.hunbasha.sharepreference.CityResult;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.obrirex.hunbasha.utils.logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingPresenter {
    private LoadingView view;
    private BaseActivity mContext;
    private boolean mIsAnimOk;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private String HttP_tag = "getcity";
    public boolean mLoadingTaskOk;//开屏页数据请求成功标志
    /**
     * Set only by the city request's success callback; on first launch the timer keeps waiting
     * until this is true.
     */
    public boolean mCityTaskOk;
    private List<LoadingResult.Data.LeadBean> loadingresult;
    /**
     * Built once in the constructor and reused by every doRequestCitys call.
     */
    private GsonHttp<CityResult> gsonHttp;

    /**
     * The background callback saves the city list only when it is non-empty, but the success
     * callback still marks the task done and notifies the view.
     */
    private GsonHttp<CityResult> createGsonHttp() {
        return new GsonHttp<CityResult>(mContext, CityResult.class) {
        @Override
        protected void doExecuteBackground(CityResult result) {

            if (result.getData() != null && result.getData().size() > 0) {
                logger.e(result.getData().get(0).getCity_id());
                UserInfoPreference.getIntence().saveCityList(result.getData());
            }
        }

        @Override
        protected void doExecuteSuccess(CityResult result) {
            view.getCitySuccess();
            mCityTaskOk = true;
        }

        @Override
        protected void doExecuteFailed(CityResult result) {
            view.getCityFailed();
        }

        @Override
        protected void doNetFailed() {
            view.getCityFailed();
        }
    };
    }
    private String Get_Client_Id = "Get_Client_Guid";
    private String HttPLoading_tag = "getloading";

    public LoadingPresenter(LoadingView view) {
        this.view = view;
        // The cast requires the view to be a BaseActivity; any other LoadingView implementation
        // throws ClassCastException here.
        mContext = (BaseActivity) view;
        this.gsonHttp = createGsonHttp();
    }

    /**
     * The lead request and polling start together; navigation cannot happen before onAnimationEnd,
     * which gives the request about 2 seconds to finish.
     */
    public void startAnimotion() {
        doRequestLoading();
        startTimerTask();
        view.showAnimotion(initAnimation());
    }

    public void startGetCityTask() {
        doRequestCitys();
    }

    /**
     * Runs on the Timer's thread, starting immediately and then every 100 ms. Each branch that
     * navigates clears mIsAnimOk first, so later ticks do nothing and only one screen is opened.
     */
    private void startTimerTask() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mIsAnimOk) {
                    if (UserInfoPreference.getIntence().getFirstOpen()) {
                        if (mCityTaskOk){
                            mIsAnimOk= false;
                            Intent intent = new Intent(mContext, GuideActivity.class);
                            mContext.startActivity(intent);
                            mContext.finish();
                        }
                    } else {
                        // The ads screen opens only after a successful request that returned a
                        // non-empty list. A failed or still-pending request goes straight to
                        // HomeActivity and does not wait.
                        if (mLoadingTaskOk&&loadingresult!=null&&loadingresult.size()>0) {
                            mIsAnimOk = false;
                            Intent intent = new Intent(mContext, AdvertisementActivity.class);
                            // The cast succeeds only if the runtime list type is Serializable.
                            intent.putExtra("list", (Serializable) loadingresult);
                            mContext.startActivity(intent);
                            mContext.finish();
                        }else{
                            mIsAnimOk = false;
                            Intent intent = new Intent(mContext, HomeActivity.class);
                            mContext.startActivity(intent);
                            mContext.finish();
                        }
                    }
                }
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 100);
    }

    private Animation initAnimation() {
        // Fades from transparent to opaque over 2000 ms, decelerating. fillAfter keeps the view
        // opaque afterwards.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.endAnimotion();
                // Opens the gate that startTimerTask polls for; it is set after the view's
                // endAnimotion callback.
                mIsAnimOk = true;
            }
        });
        return animation;
    }

    /*请求城市列表*/
    private void doRequestCitys() {
        HttpBean bean = new HttpBean();
        bean.setBaseUrl("/ybs/home/city/lists");
        bean.setHttp_tag(HttP_tag);
        new HttpTask(bean, gsonHttp, mContext);
    }

    /*安装app请求*/
    public void getClientId() {
        // On success the client id is stored twice: by saveClientId in the background callback and
        // under the "client_id" key in the success callback. Failures are ignored.
        GsonHttp appInstallHttp = new GsonHttp<AppInstallResult>(mContext, AppInstallResult.class) {
            @Override
            protected void doExecuteBackground(AppInstallResult result) {
                if (result != null && result.getData() != null) {
                    UserInfoPreference.getIntence().saveClientId(result.getData().getClient_id());
                }
            }

            @Override
            protected void doExecuteSuccess(AppInstallResult result) {
                if (result.getData() != null) {
                    UserInfoPreference.getIntence().setString("client_id", result.getData().getClient_id());
                }
            }

            @Override
            protected void doExecuteFailed(AppInstallResult result) {

            }

            @Override
            protected void doNetFailed() {

            }
        };
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE, the permission LoadingActivityPermissionsDispatcher
        // requests. When it returns null, Settings.Secure.ANDROID_ID is used instead.
        String tmDevice = tm.getDeviceId();
        String androidId = tmDevice;
        if (androidId == null) {
            androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        HttpBean bean = new HttpBean();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The server receives the chosen id after it passes through Md.MD5, not the raw value.
        map.put("machine_id", Md.MD5(androidId));
        map.put("machine_name", Build.BRAND);
        map.put("machine_version", Build.MODEL);
        map.put("os_name", "Android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("app_channel", Constants.APP_CHANNEL);
        bean.setmPostData(map);
        bean.setHttp_tag(Get_Client_Id);
        bean.setPost(true);
        bean.setBaseUrl("/common/app/_install");
        new HttpTask(bean, appInstallHttp, mContext);
    }

    private void doRequestLoading() {
        // Only a successful response with non-null data sets mLoadingTaskOk. Failures just log, so
        // the timer falls back to HomeActivity.
        GsonHttp loadingHttp = new GsonHttp<LoadingResult>(mContext, LoadingResult.class, false) {
            @Override
            protected void doExecuteSuccess(LoadingResult result) {
                if (result.getData() != null) {
                    mLoadingTaskOk=true;
                    loadingresult = result.getData().getLead();
                }
            }

            @Override
            protected void doExecuteFailed(LoadingResult result) {
                logger.i("YSC", "faile");
            }

            @Override
            protected void doNetFailed() {
                logger.i("YSC", "netfaile");
            }

            @Override
            protected void doExecuteBackground(LoadingResult result) {

            }
        };
        HttpBean bean = new HttpBean();
        bean.setBaseUrl("/ybs/home/lead");
        bean.setHttp_tag(HttPLoading_tag);
        new HttpTask(bean, loadingHttp, mContext, true);
    }

    /**
     * Stops polling so no screen is opened after the activity is destroyed. Both fields are
     * nulled, so a second call does nothing.
     */
    public void onDestroy() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }
}
