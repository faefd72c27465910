/*
 * Issues the comment-detail, like and reply requests and forwards each result to a listener. Every
 * request is tied to the activity through bindToLifecycle. loadDetailData serves both detail and
 * first-comment screens, and fromType decides which listener callbacks it uses. praise runs
 * without a loading dialog, while the other two pass the activity's request dialog to
 * NetSubscriber.
 */
package com.solletia.comment.detail.model.impl;

import com.solletia.comment.api.ApiManager;
import com.solletia.comment.detail.model.entity.PraiseData;
import com.solletia.comment.detail.model.entity.RemarkInfoVo;
import com.solletia.comment.detail.presenter.OnCommentDetailDataListener;
import com.solletia.comment.detail.presenter.OnPraiseResultListener;
import com.solletia.comment.detail.presenter.OnReplyListener;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;

/**
 * 点评详情请求，绑定在传入页面的生命周期上
 */
public class CommentDetailModelImpl {
    /**
     * Compared with equals on this constant, so a null or any other fromType takes the detail
     * branch.
     */
    private static final String FROM_FIRST = "first";

    private BaseActivity mBaseActivity;

    public CommentDetailModelImpl(BaseActivity activity) {
        mBaseActivity = activity;
    }

    /**
     * 详情与初评用同一接口；详情没有内容时回调 onNoContent
     */
    public void loadDetailData(String remarkId, final OnCommentDetailDataListener listener, final String fromType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("remark_id", remarkId);
        // The dialog is shown here explicitly and also handed to NetSubscriber below.
        mBaseActivity.showRequestDialog();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCommentDetailData(params),
                mBaseActivity.bindToLifecycle(), new NetSubscriber<RemarkInfoVo>(mBaseActivity.getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<RemarkInfoVo> result) {
                        RemarkInfoVo data = result.getData();
                        if (FROM_FIRST.equals(fromType)) {
                            if (data == null || data.getRemarkInfo() == null) {
                                // In first-comment mode, missing data is reported as an error
                                // carrying a NullPointerException("remarkInfo"). Detail mode
                                // instead calls onNoContent.
                                listener.onErrorFirstComment(new NullPointerException("remarkInfo"));
                            } else {
                                listener.onSuccessFirstComment(data.getRemarkInfo());
                            }
                        } else if (data == null || data.getRemarkInfo() == null) {
                            listener.onNoContent();
                        } else {
                            listener.onSuccessCommentDetail(data.getRemarkInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before the listener in each of the three
                        // subscribers.
                        super.onError(e);
                        // Errors are routed with the same fromType rule as successes.
                        if (FROM_FIRST.equals(fromType)) {
                            listener.onErrorFirstComment(e);
                        } else {
                            listener.onErrorCommentDetail(e);
                        }
                    }
                });
    }

    public void praise(String remarkId, String praiseType, final OnPraiseResultListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("remark_id", remarkId);
        params.put("type", praiseType);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getPraiseData(params), mBaseActivity.bindToLifecycle(),
                new NetSubscriber<PraiseData>() {
                    @Override
                    public void onNext(HttpResult<PraiseData> result) {
                        // The data is forwarded even when null, so onPraiseSuccess must handle a
                        // null PraiseData.
                        listener.onPraiseSuccess(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.onPraiseError(e);
                    }
                });
    }

    public void replyComment(String remarkId, String content, final OnReplyListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("remark_id", remarkId);
        params.put("content", content);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().replyComment(params), mBaseActivity.bindToLifecycle(),
                new NetSubscriber<PraiseData>(mBaseActivity.getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<PraiseData> result) {
                        listener.onReplySuccess(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.onReplyError(e);
                    }
                });
    }
}
