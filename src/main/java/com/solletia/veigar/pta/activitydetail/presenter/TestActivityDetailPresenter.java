/*
 * Loads one trial activity's detail for a TestActivityDetailView. It builds the request parameters
 * from the product id and can show the view's request dialog when the request is subscribed. The
 * response data goes back to the view, and the subscription is tied to the view's destroy
 * lifecycle.
 */
package com.solletia.veigar.pta.activitydetail.presenter;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.veigar.pta.activitydetail.model.TestActivityDetailResult;
import com.solletia.veigar.pta.activitydetail.ui.view.TestActivityDetailView;
import com.solletia.veigar.pta.api.ApiManager;

import java.util.HashMap;

import rx.Observable;

public class TestActivityDetailPresenter {

    private TestActivityDetailView view;

    public TestActivityDetailPresenter(TestActivityDetailView view) {
        this.view = view;
    }

    public void getTestActivityDetail(boolean isDialog, long prodictId){
        int vmHashCode = view.hashCode();
        RequestDialogInterface dialog = view.getRequestDialog();
        dialog.setTag(vmHashCode);
        HashMap<String, Object> params = new HashMap<>();
        params.put("trialProductId", prodictId);

        Observable<HttpResult<TestActivityDetailResult>> httpResultObservable;
        if(isDialog){
            // With isDialog true, the dialog is the subscribe action, so it appears only once the
            // request is actually subscribed. With false, the same call runs without it.
            httpResultObservable = ApiManager.getInstance().getTestActivityDetail(params)
                    .doOnSubscribe(dialog);
        }else {
            httpResultObservable = ApiManager.getInstance().getTestActivityDetail(params);
        }

        AbRxJavaUtils.toSubscribe(httpResultObservable,
                view.getLifecycleDestroy(), new NetSubscriber<TestActivityDetailResult>(){

                    @Override
                    public void onNext(HttpResult<TestActivityDetailResult> result) {
                        // A null result is ignored. A non-null result is passed on even when its
                        // data is null, and getDetailSuccess handles that case itself.
                        if(result != null){
                            view.getDetailSuccess(result.getData());
                        }
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                        // The request dialog is dismissed here, after the base handling.
                        view.dismissRequestDialog();
                    }
                });

    }
}
