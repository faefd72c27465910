/*
 * Runs the network calls behind comment publishing. Each method takes a request parameter map,
 * gets an observable from the ApiManager singleton, and subscribes to it through
 * AbRxJavaUtils.toSubscribe, bound to the activity's lifecycle. Template loading and publishing
 * wrap the response in their own NetSubscribers and forward the outcome to listener callbacks.
 * Fetching and editing remark content instead use a subscriber supplied by the caller. The
 * activity passed to the constructor supplies the request dialog and the lifecycle binding for
 * every call.
 */
package com.solletia.comment.publish.model.impl;

import com.solletia.comment.api.ApiManager;
import com.solletia.comment.publish.model.CommentPublishModel;
import com.solletia.comment.publish.model.entity.CommentPublishData;
import com.solletia.comment.publish.model.entity.PublishResultVo;
import com.solletia.comment.publish.presenter.OnCommentPublishResultListener;
import com.solletia.comment.publish.presenter.OnGetTemplateListener;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;
import java.util.List;

/**
 * description: 点评model层
 */
public class CommentPublishModelImpl implements CommentPublishModel {

    /**
     * Provides the request dialog, the lifecycle binding and the on-subscribe hook; every method
     * dereferences it, so it must not be null.
     */
    private BaseActivity mBaseActivity;

    public CommentPublishModelImpl(BaseActivity activity) {
        mBaseActivity = activity;
    }

    @Override
    public void loadTemplateData(HashMap<String, Object> hashMap, final OnGetTemplateListener listener) {
        // The activity's request dialog is handed to the subscriber here, while publishComment
        // shows and dismisses the dialog itself.
        NetSubscriber<List<CommentPublishData>> netSubscriber = new NetSubscriber<List<CommentPublishData>>(mBaseActivity.getRequestDialog()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onGetTemplateError(e);
            }

            @Override
            public void commonCall(Throwable e) {
                super.commonCall(e);
                // The listener is told about failures on the commonCall path as well as onError,
                // after the base handling runs.
                listener.onGetTemplateError(e);
            }


            @Override
            public void onNext(HttpResult<List<CommentPublishData>> data) {
                // The payload is forwarded unchecked and may be null; the presenter handles the
                // null case.
                listener.onGetTemplateSuccess(data.getData());
            }
        };
        // The activity is passed as the on-subscribe hook, and the lifecycle binding stops
        // delivery once the activity's lifecycle ends.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCommentPublishData(hashMap).doOnSubscribe(mBaseActivity),
                mBaseActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void publishComment(HashMap<String, Object> hashMap, final OnCommentPublishResultListener listener) {
        // The dialog is shown before the request starts and dismissed in both onNext and onError,
        // each time after the listener has been called.
        mBaseActivity.showRequestDialog();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCommentPublishResult(hashMap), mBaseActivity.bindToLifecycle(), new NetSubscriber<PublishResultVo>() {
            @Override
            public void onNext(HttpResult<PublishResultVo> data) {
                PublishResultVo resultVo = data.getData();
                listener.publishSuccess(resultVo);
                mBaseActivity.dismissRequestDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.publishError(e);
                mBaseActivity.dismissRequestDialog();
            }
        });
    }

    /**
     * The caller's subscriber owns result handling and any dialog handling for this request.
     */
    @Override
    public void getRemarkContentDetail(HashMap<String, Object> hashMap, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getRemarkContentDetail(hashMap), mBaseActivity.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void editRemarkContent(HashMap<String, Object> hashMap, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().editRemarkContent(hashMap), mBaseActivity.bindToLifecycle(), netSubscriber);
    }

}
