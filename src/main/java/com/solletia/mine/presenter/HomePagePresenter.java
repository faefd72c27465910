/*
 * Loads the data behind the profile home page: user info, sign-in info, QR code, the home page
 * summary and counts, expo info and a record URL for a scanned code. Each method tags the view's
 * request dialog with the view's hash code, builds a parameter map, subscribes through
 * AbRxJavaUtils tied to the view's destroy signal and forwards the HttpResult or the error to a
 * matching view callback. They differ in how progress is shown: some run the dialog or the view
 * itself as the subscribe action, others pass only the tag or nothing to NetSubscriber. The
 * presenter keeps no state between calls.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.application.BaseApplication;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.componentservice.userinfo.UserInfoVo;
import com.solletia.home.model.entity.ExpoInfoVo;
import com.solletia.mine.model.HomePageNumVo;
import com.solletia.mine.model.HomePageVo;
import com.solletia.mine.model.RecordUrlVo;
import com.solletia.mine.ui.view.IHomePageView;
import com.solletia.mine.ui.view.ISignInView;

import java.util.HashMap;

import rx.Observable;

public class HomePagePresenter {

    public void getUserInfo(final IHomePageView view) {

        int requestTag = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        // Reads the access token from the user object held by BaseApplication; mUserInfoVo must be
        // set before this call or the lookup throws.
        map.put("accessToken", BaseApplication.getInstance().mUserInfoVo.getAccess_token());
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getUserInfo(map),
                view.getLifecycleDestroy(), new NetSubscriber<UserInfoVo>(requestTag) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(HttpResult<UserInfoVo> userInfoVoHttpResult) {
                        // Only dismisses the dialog; the returned user info is not passed to the
                        // view.
                        view.dismissRequestDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getSignInfo(final ISignInView view) {

        int requestTag = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getSignInfo(map),
                view.getLifecycleDestroy(), new NetSubscriber<HomePageVo.ActivityVo>() {
                    @Override
                    public void onNext(HttpResult<HomePageVo.ActivityVo> httpResult) {
                        view.dismissRequestDialog();
                        if (httpResult!=null) {
                            HomePageVo.ActivityVo result = httpResult.getData();
                        }
                        // The full HttpResult reaches the view even when it or its data is null.
                        view.onGetSignInfoSuccess(httpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onGetSignInfoFailure(e);
                    }
                });
    }



    public void getQrCode(final IHomePageView view) {

        int requestTag = view.hashCode();
        final RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        // The dialog is run as the subscribe action and handed to NetSubscriber, the same pattern
        // as MinePresenter.getQrCode.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getQrCode(map).doOnSubscribe(requestDialog),
                view.getLifecycleDestroy(), new NetSubscriber<String>(requestDialog) {
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        view.onGetQrCodeSuccess(stringHttpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onGetQrCodeFailure(e);
                    }
                });
    }

    public void getHomePageInfo(final IHomePageView view) {
        // Defaults isDoInit to false, so the view is not used as the subscribe action.
        getHomePageInfo(view, false);
    }

    public void getHomePageInfo(final IHomePageView view, boolean isDoInit) {

        int requestTag = view.hashCode();
        view.getRequestDialog().setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        Observable<HttpResult<HomePageVo>> o1 = ApiManager.getInstance().getHomePageInfo(map);
        // With isDoInit the view itself is the subscribe action, so whatever the view does at
        // subscription time runs as the request starts; otherwise the request starts without it.
        if (isDoInit) {
            o1 = o1.doOnSubscribe(view);
        }
        AbRxJavaUtils.toSubscribe(o1,
                view.getLifecycleDestroy(), new NetSubscriber<HomePageVo>(requestTag) {
                    @Override
                    public void onNext(HttpResult<HomePageVo> homePageVoHttpResult) {
                        view.onGetHomePageInfoSuccess(homePageVoHttpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onGetHomePageInfoFailure(e);
                    }
                });
    }

    public void getMashupNum(final IHomePageView view) {

        int requestTag = view.hashCode();
        view.getRequestDialog().setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        // Calls the home page count endpoint with an empty map and forwards the counts or the
        // error.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getHomePageNum(map),
                view.getLifecycleDestroy(), new NetSubscriber<HomePageNumVo>(requestTag) {
                    @Override
                    public void onNext(HttpResult<HomePageNumVo> numVoHttpResult) {
                        view.onGetHomePageNumSuccess(numVoHttpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onGetHomePageNumFailure(e);
                    }
                });
    }

    /**
     * 获取博览会信息
     */
    public void getExpoInfo(final IHomePageView iHomePageView) {
        int requestTag = iHomePageView.hashCode();
        iHomePageView.getRequestDialog().setTag(requestTag);
        HashMap<String, Object> map = new HashMap<>();
        // type is fixed at 1 and cityId comes from the stored current city, read at call time.
        map.put("type", 1);
        map.put("cityId", UserInfoPreference.getInstance().getCurrentCityId());
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getExpoInfo(map),
                iHomePageView.getLifecycleDestroy(), new NetSubscriber<ExpoInfoVo>() {
                    @Override
                    public void onNext(HttpResult<ExpoInfoVo> baseDataJson) {
                        // Only non-null data reaches the view, as the bare ExpoInfoVo rather than
                        // the HttpResult.
                        if (baseDataJson != null && baseDataJson.getData() != null) {
                            iHomePageView.onGetExpoInfo(baseDataJson.getData());
                        }
                    }
                });
    }


    public void getRecordUrl(final IHomePageView view, String qrCode) {
        int requestTag = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        map.put("qrcode", qrCode);
        // The view is the subscribe action while the dialog goes to NetSubscriber; there is no
        // onError override, so a failure produces no onGetRecordUrl call.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getRecordUrl(map).doOnSubscribe(view),
                view.getLifecycleDestroy(), new NetSubscriber<RecordUrlVo>(requestDialog) {
                    @Override
                    public void onNext(HttpResult<RecordUrlVo> httpResult) {
                        view.onGetRecordUrl(httpResult);
                    }
                });
    }
}
