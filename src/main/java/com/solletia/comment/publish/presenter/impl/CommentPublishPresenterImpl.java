/*
 * Connects CommentPublishView to CommentPublishModelImpl, building the model from the activity and
 * serving as its listener for templates and publish results. Template results are routed by the
 * phase type saved in loadTemplateData. A first comment shows a choice dialog when several
 * templates arrive, or loads the single one. A repeat comment loads the second entry. Requests for
 * detail and edit build their own subscribers, which show the view's request dialog first and
 * dismiss it before passing on data or an error.
 */
package com.solletia.comment.publish.presenter.impl;

import com.solletia.comment.publish.model.entity.CommentPublishData;
import com.solletia.comment.publish.model.entity.PublishResultVo;
import com.solletia.comment.publish.model.entity.RemarkContentDetailResult;
import com.solletia.comment.publish.model.impl.CommentPublishModelImpl;
import com.solletia.comment.publish.presenter.CommentPublishPresenter;
import com.solletia.comment.publish.presenter.OnCommentPublishResultListener;
import com.solletia.comment.publish.presenter.OnGetTemplateListener;
import com.solletia.comment.publish.view.CommentPublishView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbToast;

import java.util.HashMap;
import java.util.List;

public class CommentPublishPresenterImpl implements CommentPublishPresenter, OnGetTemplateListener, OnCommentPublishResultListener {
    private CommentPublishView mPublishView;
    private CommentPublishModelImpl mPublishModel;
    /**
     * Compared with FIRSTCOMMENT and AGAINCOMMENT when templates arrive; null or any other value
     * makes a successful template load do nothing.
     */
    private String mPhaseType;

    public CommentPublishPresenterImpl(BaseActivity activity, CommentPublishView publishView) {
        mPublishView = publishView;
        mPublishModel = new CommentPublishModelImpl(activity);
    }

    @Override
    public void loadTemplateData(HashMap<String, Object> hashMap, String phaseType) {
        mPublishModel.loadTemplateData(hashMap, this);
        // Saved after the request starts, and read only when the result reaches
        // onGetTemplateSuccess.
        mPhaseType = phaseType;
    }

    @Override
    public void publishComment(HashMap<String, Object> hashMap) {
        mPublishModel.publishComment(hashMap, this);
    }

    @Override
    public void getRemarkContentDetail(HashMap<String, Object> hashMap) {
        mPublishView.showRequestDialog();
        NetSubscriber<RemarkContentDetailResult> netSubscriber = new NetSubscriber<RemarkContentDetailResult>() {
            @Override
            public void onNext(HttpResult<RemarkContentDetailResult> data) {
                // The dialog is dismissed before the view gets the data, in both this handler and
                // onError.
                mPublishView.dismissRequestDialog();
                mPublishView.remarkContentDetail(data.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mPublishView.dismissRequestDialog();
                mPublishView.error(e);
            }
        };
        mPublishModel.getRemarkContentDetail(hashMap, netSubscriber);
    }

    @Override
    public void editRemarkContent(HashMap<String, Object> hashMap) {
        mPublishView.showRequestDialog();
        NetSubscriber<PublishResultVo> netSubscriber = new NetSubscriber<PublishResultVo>() {
            @Override
            public void onNext(HttpResult<PublishResultVo> data) {
                mPublishView.dismissRequestDialog();
                mPublishView.publishSuccessJump(data.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mPublishView.dismissRequestDialog();
                mPublishView.error(e);
            }
        };
        mPublishModel.editRemarkContent(hashMap, netSubscriber);
    }

    @Override
    public void onGetTemplateSuccess(List<CommentPublishData> list) {
        // A null payload shows a toast and stops; an empty list goes on but matches no size
        // branch.
        if (list == null) {
            AbToast.show("无数据");
            return;
        }
        // Calling equals on the constant keeps a null phase type from throwing.
        if (CommentPublishView.FIRSTCOMMENT.equals(mPhaseType)) {
            handleComment(list);
        } else if (CommentPublishView.AGAINCOMMENT.equals(mPhaseType)) {
            handleAgainComment(list);
        }
    }

    private void handleAgainComment( List<CommentPublishData> list) {
        // Needs at least two templates and loads index 1; for example, a list of three loads the
        // second entry's content, while a list of one does nothing.
        if (list.size() > 1) {
            CommentPublishData data = list.get(1);
            if (data == null) {
                return;
            }
            mPublishView.loadView(data.getContent());
        }
    }


    private void handleComment( List<CommentPublishData> list) {
        // Two or more templates go to the view as a choice dialog, exactly one is loaded directly,
        // and zero does nothing.
        if (list.size() > 1) {
            mPublishView.loadViewDialog(list);
        } else if (list.size() == 1) {
            CommentPublishData data = list.get(0);
            if (data == null) {
                return;
            }
            mPublishView.loadView(data.getContent());
        }
    }


    @Override
    public void onGetTemplateError(Throwable e) {
        mPublishView.error(e);
    }


    @Override
    public void publishSuccess(PublishResultVo vo) {
        // Only a message that exactly matches this success text leads to the success screen; any
        // other message is dropped without feedback.
        if ("添加点评成功!".equals(vo.getMsg())) {
            mPublishView.publishSuccessJump(vo);
        }
    }

    @Override
    public void publishError(Throwable e) {
        // Failures are shown as a toast-style message instead of the generic error used for
        // template loading.
        mPublishView.publishErrorToast(e);
    }
}
