/*
 * Relays user actions on a comment detail screen to CommentDetailModelImpl, passing itself as the
 * listener, and routes the model's results back to a view. Each constructor fills only one of the
 * two view fields, so an instance serves either the CommentDetailView callbacks or the
 * FirstCommentDetailView pair, not both. praise records the requested type in shared state so that
 * the later success callback knows which confirmation message to expect.
 */
package com.solletia.comment.detail.presenter.impl;

import com.solletia.comment.detail.model.entity.CommentDetailData;
import com.solletia.comment.detail.model.entity.PraiseData;
import com.solletia.comment.detail.model.impl.CommentDetailModelImpl;
import com.solletia.comment.detail.presenter.CommentDetailPresenter;
import com.solletia.comment.detail.presenter.OnCommentDetailDataListener;
import com.solletia.comment.detail.presenter.OnPraiseResultListener;
import com.solletia.comment.detail.presenter.OnReplyListener;
import com.solletia.comment.detail.view.CommentDetailView;
import com.solletia.comment.detail.view.FirstCommentDetailView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbToast;

public class CommentDetailPresenterImpl implements CommentDetailPresenter, OnCommentDetailDataListener, OnPraiseResultListener, OnReplyListener {
    private CommentDetailView mDetailView;
    private FirstCommentDetailView mFirstCommentDetailView;
    private BaseActivity mBaseActivity;
    private CommentDetailModelImpl mDetailModel;
    /**
     * Set by the latest praise call and read by onPraiseSuccess; "1" pairs with the liked message
     * and "-1" with the cancelled one.
     */
    private String mType;

    public CommentDetailPresenterImpl(BaseActivity activity, CommentDetailView view){
        mDetailView = view;
        mBaseActivity = activity;
        mDetailModel = new CommentDetailModelImpl(mBaseActivity);
    }
    public CommentDetailPresenterImpl(BaseActivity activity, FirstCommentDetailView view){
        mFirstCommentDetailView = view;
        mBaseActivity = activity;
        mDetailModel = new CommentDetailModelImpl(mBaseActivity);
    }

    @Override
    public void loadModel(String commentId, String fromType) {
        mDetailModel.loadDetailData(commentId,this,fromType);
    }

    @Override
    public void praise(String commentId, String praiseType) {
        // Stored before the model call because the result callback reads it. A second praise
        // before the first result arrives overwrites it.
        mType = praiseType;
        mDetailModel.praise(commentId,praiseType,this);
    }

    @Override
    public void replyComment(String content, String commentId) {
        mDetailModel.replyComment(content,commentId,this);
    }

    @Override
    public void onSuccessCommentDetail(CommentDetailData vo) {
        mDetailView.loadView(vo);
    }

    @Override
    public void onErrorCommentDetail(Throwable e) {
        mDetailView.error(e);
    }
    @Override
    public void onNoContent() {
        mDetailView.showNoContentView();
    }

    @Override
    public void onSuccessFirstComment(CommentDetailData vo) {
        mFirstCommentDetailView.loadFirstView(vo);
    }

    @Override
    public void onErrorFirstComment(Throwable e) {
        mFirstCommentDetailView.error(e);
    }

    @Override
    public void onPraiseSuccess(PraiseData praiseData) {
        // With no message there is nothing to confirm, so the view state and toast are left
        // untouched.
        if (praiseData.getMsg() == null)
            return;
        // Example: after praise(id, "1"), a reply whose message is the liked text turns the praise
        // state on and shows a toast. A mismatched message or another type such as "0" changes
        // nothing. mType must be set by praise first, since switching on null throws.
        switch (mType) {
            case "1":
                if ("已点赞".equals(praiseData.getMsg())) {
                    mDetailView.loadPraise(true);
                    AbToast.show("点赞成功");
                }
                break;
            case "-1":
                if ("已取消点赞".equals(praiseData.getMsg())) {
                    AbToast.show("取消成功");
                    mDetailView.loadPraise(false);
                }
                break;
        }
    }

    @Override
    public void onPraiseError(Throwable e) {
        // The same toast is shown for like and cancel failures, and the view's praise state is not
        // changed.
        AbToast.show("点赞失败，请重新尝试");
    }
    @Override
    public void onReplySuccess(PraiseData praiseData) {
        // Only the exact success text counts. Any other message, including null, triggers neither
        // replySuccess nor replyFail.
        if ("回复成功".equals(praiseData.getMsg())){
            mDetailView.replySuccess();
        }
    }

    @Override
    public void onReplyError(Throwable e) {
        mDetailView.replyFail();
    }

}
