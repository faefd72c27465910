/*
 * Sits between CommentStoreView and CommentStoreModelImpl. Each method builds or forwards
 * parameters, calls the model with an anonymous NetSubscriber, and relays the outcome to the view.
 * The list load can open a dialog first and closes it on success or failure. A praise reply
 * updates the view only when the server message equals the confirmation text expected for the
 * requested type.
 */
package com.solletia.comment.list.presenter.impl;

import com.solletia.comment.detail.model.entity.PraiseData;
import com.solletia.comment.list.model.entity.CommentBtnVo;
import com.solletia.comment.list.model.entity.CommentStoreDataList;
import com.solletia.comment.list.model.impl.CommentStoreModelImpl;
import com.solletia.comment.list.presenter.CommentStorePresenter;
import com.solletia.comment.list.view.CommentStoreView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;

import java.util.HashMap;

public class CommentStorePresenterImpl implements CommentStorePresenter {
    private CommentStoreModelImpl mModel;
    private CommentStoreView mView;

    public CommentStorePresenterImpl(BaseActivity activity, CommentStoreView mView) {
        this.mView = mView;
        // The model is created from the same activity, so its requests use that activity's
        // lifecycle binding.
        mModel = new CommentStoreModelImpl(activity);
    }

    /**
     * 评论列表
     * @param index
     * @param params
     * @param isLoading
     */
    @Override
    public void loadStoreListCommentPresenter(int index, HashMap<String, Object> params, boolean isLoading) {
        // isLoading only decides whether the dialog opens; dismissDialog runs in all three
        // callbacks either way, so the view must accept a dismiss when no dialog was shown.
        if (isLoading) {
            mView.showDialog();
        }
        mModel.loadListModel(params, new NetSubscriber<CommentStoreDataList>() {
            @Override
            public void onNext(HttpResult<CommentStoreDataList> commentVoHttpResult) {
                // index is handed back unchanged so the view can place the data by the caller's
                // own index.
                mView.loadListData(commentVoHttpResult.getData(), index);
                mView.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.error(e);
                mView.dismissDialog();
            }

            @Override
            public void commonCall(Throwable throwable) {
                super.commonCall(throwable);
                mView.dismissDialog();
                mView.error(throwable);
            }
        });
    }

    @Override
    public void getCommentBtnInfo() {
        mModel.getCommentBtnInfo(new NetSubscriber<CommentBtnVo>() {
            // Only onNext is overridden here, so a failure goes to the base NetSubscriber and the
            // view is not told.
            @Override
            public void onNext(HttpResult<CommentBtnVo> commentBtnVoHttpResult) {
                mView.showCommentBtn(commentBtnVoHttpResult);
            }
        });
    }

    @Override
    public void getDpListRemandBtn(String storeId) {
        mModel.getDpListRemandBtn(storeId, new NetSubscriber<CommentBtnVo>() {
            @Override
            public void onNext(HttpResult<CommentBtnVo> commentBtnVoHttpResult) {
                mView.showRemandbtn(commentBtnVoHttpResult);
            }
        });
    }

    @Override
    public void toPraise(final String remarkId, final String type, final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("remark_id", remarkId);
        params.put("type", type);
        mModel.toPraise(params, new NetSubscriber<PraiseData>() {
            @Override
            public void onNext(HttpResult<PraiseData> praiseDataHttpResult) {
                String msg = praiseDataHttpResult.getData().getMsg();
                // Type "-1" is matched against the cancel text and "1" against the praise text.
                // Any other type or message leaves the view unchanged. Example: type "1" with msg
                // "已点赞" calls mView.toPraise(true, position).
                if ("-1".equals(type)) {
                    if ("已取消点赞".equals(msg)) {
                        mView.toPraise(false, position);
                    }
                } else if ("1".equals(type)) {
                    if ("已点赞".equals(msg)) {
                        mView.toPraise(true, position);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the base handling runs; the item's praise state in the view stays as it
                // was.
                super.onError(e);
            }
        });
    }
}
