package com.solletia.home.presenter.impl;

import android.os.Build;

import com.google.gson.Gson;
import com.solletia.mall.channel.model.entity.ChannelDataVo;
import com.solletia.mall.channel.model.entity.UnReadMessageVo;
import com.solletia.channel.model.impl.ChannelModelImpl;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.home.model.entity.AppInstallVo;
import com.solletia.home.model.entity.ExpoInfoVo;
import com.solletia.home.model.entity.SignStatus;
import com.solletia.home.model.impl.HomeFragmentModelImpl;
import com.solletia.home.presenter.HomeFragmentPresenter;
import com.solletia.home.ui.view.HomeFragment;
import com.solletia.home.ui.view.IHomeView;
import com.solletia.welcome.DataVo;

import java.util.HashMap;
import java.util.List;

public class HomeFragmentPresenterImpl implements HomeFragmentPresenter {
    private BaseActivity mBaseActivity;
    private HomeFragment mView;
    private ChannelModelImpl mModel;
    private HomeFragmentModelImpl mHomeFragmentModel;
    private IHomeView mIHomeView;

    public HomeFragmentPresenterImpl(BaseActivity baseActivity, HomeFragment view) {
        mView = view;
        mBaseActivity = baseActivity;
        mModel = new ChannelModelImpl(mBaseActivity);
        mHomeFragmentModel = new HomeFragmentModelImpl(mBaseActivity);
    }

    public HomeFragmentPresenterImpl(BaseActivity baseActivity, IHomeView iHomeView) {
        mBaseActivity = baseActivity;
        mIHomeView = iHomeView;
        mModel = new ChannelModelImpl(mBaseActivity);
        mHomeFragmentModel = new HomeFragmentModelImpl(mBaseActivity);
    }

    @Override
    public void getHomeData(HashMap<String, Object> queryMap, boolean isShowDialog) {
        if (isShowDialog) {
            mView.showDialog();
        }
        mModel.loadModel(queryMap, new NetSubscriber<List<ChannelDataVo>>() {
            @Override
            public void onNext(HttpResult<List<ChannelDataVo>> channelVoHttpResult) {
                mView.onRefreshComplete();
                List<ChannelDataVo> dataList = channelVoHttpResult.getData();
                mIHomeView.loadView(dataList, channelVoHttpResult.getServiceTime());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onCommonCall(e);
                mView.onRefreshComplete();
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mView.onCommonCall(e);
                mView.onRefreshComplete();
            }
        });
    }

    @Override
    public void getSignStatus() {
        HashMap<String, Object> queryMap = new HashMap<String, Object>();
        mHomeFragmentModel.getSignStatus(queryMap, new NetSubscriber<SignStatus>() {
            @Override
            public void onNext(HttpResult<SignStatus> httpResult) {
                mIHomeView.signStatus(httpResult.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getUnReadMessage() {
        HashMap<String, Object> queryMap = new HashMap<String, Object>();
        mHomeFragmentModel.getUnReadMessage(queryMap, new NetSubscriber<UnReadMessageVo>() {
            @Override
            public void onNext(HttpResult<UnReadMessageVo> httpResult) {
                mIHomeView.getUnReadMessage(httpResult.getData().getTotal());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void appInstall(HashMap<String, Object> map) {
        mHomeFragmentModel.appInstall(map, new NetSubscriber<AppInstallVo>() {
            @Override
            public void onNext(HttpResult<AppInstallVo> data) {
                AppInstallVo appInstallVo = data.getData();
                if (appInstallVo != null) {
                    UserInfoPreference.getInstance().saveClientId(appInstallVo.getClient_id());
                    UserInfoPreference.getInstance().saveLastVersion(Build.VERSION.RELEASE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getExpoInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("cityId", UserInfoPreference.getInstance().getCurrentCityId());
        mHomeFragmentModel.getExpoInfo(map, new NetSubscriber<ExpoInfoVo>() {
            @Override
            public void onNext(HttpResult<ExpoInfoVo> data) {
                if (data != null && data.getData() != null) {
                    mIHomeView.getExpoInfoSuccess(data.getData());
                }
            }
        });
    }

    @Override
    public void getLeadAdData() {
        mHomeFragmentModel.getLeadADData(new NetSubscriber<DataVo>() {
            @Override
            public void onNext(HttpResult<DataVo> data) {
                String voString = new Gson().toJson(data.getData().getLead());
                AbSharedPreferencesUtil.putString(UserInfoPreference.getInstance().getCurrentCityId() + "_lead_ad_key", voString);
            }
        });
    }

    @Override
    public void getHome() {
        mHomeFragmentModel.getHome(new NetSubscriber<List<ChannelDataVo>>() {
            @Override
            public void onNext(HttpResult<List<ChannelDataVo>> listHttpResult) {
                List<ChannelDataVo> data = listHttpResult.getData();
                mIHomeView.loadView(data, listHttpResult.getServiceTime());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mIHomeView.onQuestErr(e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                mIHomeView.onQuestErr(e);
            }
        });
    }
}
