/*
 * Loads the expo settings for a view and reports the outcome back to it. getExpoSetting sends a
 * request with an empty parameter map and ties the subscription to the view's destroy lifecycle.
 * It passes the view's request dialog to the subscriber, then hands the ExpoVo payload to
 * loadDataSuccess or any error to loadDataFailed.
 */
package com.solletia.webview;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.webview.api.ApiManager;
import com.solletia.webview.vo.ExpoVo;

import java.util.HashMap;

public class ExpoPresenter {
    
    ExpoView mView;

    public ExpoPresenter(ExpoView view) {
        this.mView = view;
    }

    public void getExpoSetting() {
        HashMap<String, Object> params = new HashMap<>();
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().getExpoSetting(params).doOnSubscribe(mView),
                mView.getLifecycleDestroy(),
                new NetSubscriber<ExpoVo>(mView.getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<ExpoVo> model) {
                        // Only the data part of the HttpResult reaches the view; its other fields
                        // are dropped here.
                        mView.loadDataSuccess(model.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and only then is the view told of
                        // the failure.
                        super.onError(e);
                        mView.loadDataFailed(e);
                    }

                    @Override
                    public void commonCall(Throwable throwable) {
                        super.commonCall(throwable);
                        mView.loadDataFailed(throwable);
                    }
                });
    }
}
