/*
 * Asks the server for version information for a fixed app id and hands the raw result, or the
 * error, to the view. The request dialog is tagged with the view's hash code, run when the request
 * is subscribed, and given to NetSubscriber.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.model.VersionVo;
import com.solletia.mine.ui.view.ICheckVersionView;

import java.util.HashMap;

public class CheckVersionPresenter {

    public CheckVersionPresenter() {
    }

    public void checkVersion(final ICheckVersionView view) {

        int requestTag = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        // The app_id is a fixed constant and the only request parameter.
        map.put("app_id", 10000);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().checkVersion(map).doOnSubscribe(requestDialog),
                view.getLifecycleDestroy(), new NetSubscriber<VersionVo>(requestDialog) {
                    @Override
                    public void onNext(HttpResult<VersionVo> baseDataJson) {
                        // The whole HttpResult is forwarded without checking it or its data for
                        // null, so the view must handle both.
                        view.onCheckVersionSuccess(baseDataJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onCheckVersionFailure(e);
                    }
                });
    }


}
