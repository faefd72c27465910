/*
 * Runs the home screen's network requests and sends their results back through IBabyHomeView. Each
 * request goes through AbRxJavaUtils.toSubscribe together with the view's getLifecycleDestroy()
 * value. Home data and its failures are passed straight to the view. Lead-ad data is cached as
 * JSON in shared preferences under a per-city key. The install response saves the client id and
 * the OS release.
 */
package com.solletia.home.presenter.impl;

import android.os.Build;

import com.google.gson.Gson;
import com.solletia.api.ApiManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.home.model.entity.AppInstallVo;
import com.solletia.home.ui.view.IBabyHomeView;
import com.solletia.home.vo.HomeModuleListVo;
import com.solletia.welcome.DataVo;

import java.util.HashMap;
import java.util.List;

public class BabyHomeFragmentPresenter {

    private IBabyHomeView mView;

    public BabyHomeFragmentPresenter(IBabyHomeView view) {
        mView = view;
    }

    /**
     * isForce only decides whether the request dialog is shown first; that same dialog is also
     * handed to the NetSubscriber.
     */
    public void getHomeData(boolean isForce) {
        if (isForce) {
            mView.showRequestDialog();
        }
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getBabyHome(),
                mView.getLifecycleDestroy(),
                new NetSubscriber<List<HomeModuleListVo>>(mView.getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<List<HomeModuleListVo>> response) {
                        mView.onGetHomePageInfoSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view receives the same
                        // throwable.
                        super.onError(e);
                        mView.onGetHomePageInfoFailure(e);
                    }
                });
    }

    public void getLeadAdData() {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getLeadData(), mView.getLifecycleDestroy(),
                new NetSubscriber<DataVo>() {
                    @Override
                    public void onNext(HttpResult<DataVo> response) {
                        // The lead list is stored as JSON under a key prefixed with the current
                        // city id. For example, city 12 gives "12_lead_ad_key", so each city keeps
                        // its own cached copy.
                        String s = new Gson().toJson(response.getData().getLead());
                        AbSharedPreferencesUtil.putString(UserInfoPreference.getInstance().getCurrentCityId() + "_lead_ad_key", s);
                    }
                });
    }

    public void appInstall(HashMap<String, Object> map) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().appInstall(map), mView.getLifecycleDestroy(),
                new NetSubscriber<AppInstallVo>() {
                    @Override
                    public void onNext(HttpResult<AppInstallVo> response) {
                        AppInstallVo data = response.getData();
                        // A null data body skips both saves, so neither the client id nor the
                        // version is written.
                        if (data != null) {
                            UserInfoPreference.getInstance().saveClientId(data.getClient_id());
                            // The saved "last version" is the Android OS release string, not an
                            // app version.
                            UserInfoPreference.getInstance().saveLastVersion(Build.VERSION.RELEASE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
