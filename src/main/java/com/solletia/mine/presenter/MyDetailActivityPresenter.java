/*
 * Fetches the detail of one of the user's activities from one of two endpoints chosen by the
 * activity type string, optionally with the request dialog. The type picks the business or the
 * official endpoint, and isShowDialog decides whether the dialog runs on subscribe and is given to
 * NetSubscriber. The view fixed at construction receives the result or a bare error signal.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.model.MyActivityDetailVo;
import com.solletia.mine.ui.view.IMyDetailActivityView;

import java.util.HashMap;

import rx.Observable;

public class MyDetailActivityPresenter {

    private IMyDetailActivityView mView;

    public MyDetailActivityPresenter(IMyDetailActivityView mineVoucherView) {
        mView = mineVoucherView;
    }

    /**
     * activityId is sent as activityOpenclassId. For example, the first type literal with
     * isShowDialog true uses the business endpoint with the dialog, while the second with false
     * uses the official endpoint and passes null to NetSubscriber.
     */
    public void getActivityDetail( long activityId,String activityType,
                                  boolean isShowDialog) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("activityOpenclassId", activityId);
        int requestTag = mView.hashCode();
        RequestDialogInterface requestDialog = mView.getRequestDialog();
        requestDialog.setTag(requestTag);
        // Stays null when activityType is null or matches neither literal; then nothing is
        // requested and the view gets no callback.
        Observable<HttpResult<MyActivityDetailVo>> o1 = null;
        if (isShowDialog) {
            if (activityType != null) {
                // 商家活动 / 官方活动
                if (activityType.equals("\u5546\u5bb6\u6d3b\u52a8")) {
                    o1 = ApiManager.getInstance().getMyActivityBusinessDetail(map).doOnSubscribe(requestDialog);
                }else if (activityType.equals("\u5b98\u65b9\u6d3b\u52a8")) {
                    o1 = ApiManager.getInstance().getMyActivityOfficialDetail(map).doOnSubscribe(requestDialog);
                }
            }
        } else {
            if (activityType != null) {
                if (activityType.equals("\u5546\u5bb6\u6d3b\u52a8")) {
                    o1 = ApiManager.getInstance().getMyActivityBusinessDetail(map);
                }else if (activityType.equals("\u5b98\u65b9\u6d3b\u52a8")) {
                    o1 =  ApiManager.getInstance().getMyActivityOfficialDetail(map);
                }
            }
        }
        if (o1 != null) {
            AbRxJavaUtils.toSubscribe(o1,
                    mView.getLifecycleDestroy(), new NetSubscriber<MyActivityDetailVo>(isShowDialog ? requestDialog : null) {
                        @Override
                        public void onNext(HttpResult<MyActivityDetailVo> mySubscribeListVoHttpResult) {
                            mView.success(mySubscribeListVoHttpResult);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The exception is not passed on; the view only learns that the
                            // request failed.
                            mView.onError();
                        }
                    });
        }
    }
}
