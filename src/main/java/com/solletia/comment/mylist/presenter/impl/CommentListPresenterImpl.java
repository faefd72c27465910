/*
 * Fetches the three parts of the "my comments" screen independently: filter tabs, the comment list
 * and the banner. Each request is tied to the activity's lifecycle through bindToLifecycle and
 * reports to the CommentListView. No subscriber is given a dialog, so any loading dialog is shown
 * only through the view.
 */
package com.solletia.comment.mylist.presenter.impl;

import com.solletia.comment.api.ApiManager;
import com.solletia.comment.mylist.model.entity.BannerVo;
import com.solletia.comment.mylist.model.entity.CommentListResult;
import com.solletia.comment.mylist.model.entity.LableItemVo;
import com.solletia.comment.mylist.presenter.CommentListPresenter;
import com.solletia.comment.mylist.view.CommentListView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 我的点评列表
 */
public class CommentListPresenterImpl implements CommentListPresenter {
    private BaseActivity mActivity;
    private CommentListView mView;

    public CommentListPresenterImpl(BaseActivity activity, CommentListView view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void getFilterCount() {
        // Sends an empty parameter map.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCommentListFilter(new HashMap<>()), mActivity.bindToLifecycle(),
                new NetSubscriber<List<LableItemVo>>() {
                    @Override
                    public void onNext(HttpResult<List<LableItemVo>> result) {
                        // Null data leaves the tabs untouched, with no call to the view.
                        if (result.getData() != null) {
                            mView.initTab(result.getData());
                        }
                    }
                });
    }

    @Override
    public void loadData(HashMap<String, Object> params, boolean isShowDialog) {
        // The view decides how the dialog appears. This subscriber is built without one.
        if (isShowDialog) {
            mView.showDialog();
        }
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getMyCommentListData(params), mActivity.bindToLifecycle(),
                new NetSubscriber<CommentListResult>() {
                    @Override
                    public void onNext(HttpResult<CommentListResult> result) {
                        // As with the tabs, null data skips loadView, so the current list stays on
                        // screen.
                        if (result.getData() != null) {
                            mView.loadView(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the error after the base handling.
                        super.onError(e);
                        mView.error(e);
                    }

                    @Override
                    public void commonCall(Throwable e) {
                        // Stopping the refresh indicator is hooked to commonCall, after its base
                        // handling, rather than to onNext or onError.
                        super.commonCall(e);
                        mView.refreshComplete();
                    }
                });
    }

    @Override
    public void getBannerData() {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCommentListBanner(new HashMap<>()), mActivity.bindToLifecycle(),
                new NetSubscriber<List<BannerVo>>() {
                    @Override
                    public void onNext(HttpResult<List<BannerVo>> result) {
                        // Unlike the tabs and list, the banner data is passed on even when null,
                        // so loadBanner must handle a null list.
                        mView.loadBanner(result.getData());
                    }
                });
    }
}
