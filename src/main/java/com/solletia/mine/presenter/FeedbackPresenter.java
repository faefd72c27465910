/*
 * Submits feedback text and contact details and reports the outcome to the view. Unlike most
 * presenters here it shows the request dialog itself in onStart and dismisses it in onNext, and it
 * builds NetSubscriber from the request tag rather than the dialog.
 */
package com.solletia.mine.presenter;

import com.solletia.api.ApiManager;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mine.ui.view.IFeedbackView;

import java.util.HashMap;

public class FeedbackPresenter extends CommonPresenter{

    public void feedback(CharSequence content, CharSequence contact, final IFeedbackView view) {

        int requestTag = view.hashCode();
        RequestDialogInterface requestDialog = view.getRequestDialog();
        requestDialog.setTag(requestTag);

        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("contact", contact);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().feedback(map),
                view.getLifecycleDestroy(), new NetSubscriber<Object>(requestTag) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Called after NetSubscriber's own onStart, so the dialog appears as the
                        // subscriber starts.
                        view.showRequestDialog();
                    }

                    @Override
                    public void onNext(HttpResult<Object> baseDataJson) {
                        // The dialog is dismissed before the success callback; on error only the
                        // base handler and onFeedbackFailure run.
                        view.dismissRequestDialog();
                        view.onFeedbackSuccess(baseDataJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onFeedbackFailure(e);
                    }
                });
    }
}
