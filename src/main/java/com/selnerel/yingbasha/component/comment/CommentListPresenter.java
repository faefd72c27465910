/*
 * Fetches a store's first page of reviews, filtered by a score key, and passes the result to a
 * CommentListView. Each getData call builds a new GsonHttp callback and a tagged HttpBean, then
 * starts an HttpTask. A reply with data goes to initView, a failed reply goes to showDataErr, and
 * a network failure goes to showNetErr.
 */
package com.selnerel.yingbasha.component.comment;

import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.comment.result.CommentListResult;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class CommentListPresenter {

	/**
	 * The activity cancels requests by this tag in onDestroy, so it must match the tag set on the
	 * request below.
	 */
	public  String          Dp_Lists = "Dp_Lists";
	private CommentListView mView;
	private BaseActivity    mContext;

	public CommentListPresenter(CommentListView view) {
		mView = view;
		// The view must itself be a BaseActivity, or this cast throws ClassCastException.
		mContext = (BaseActivity) mView;
	}

	public void getData(String store_id, String key) {
		requestData(store_id, key);
	}

	private void requestData(String store_id, String key) {
		GsonHttp<CommentListResult> gsonHttp = new GsonHttp<CommentListResult>(mContext, CommentListResult.class) {

			@Override
			protected void doExecuteSuccess(CommentListResult result) {

				CommentListResult.Data data = result.getData();
				// A reply without data returns without touching the view, so neither the tabs nor
				// the error page change.
				if(data == null){
					return;
				}
				mView.initView(data);
			}

			@Override
			protected void doExecuteFailed(CommentListResult t) {
				mView.showDataErr();
			}

			@Override
			protected void doExecuteBackground(CommentListResult t) {

			}

			@Override
			protected void doNetFailed() {
				mView.showNetErr();
			}
		};

		HttpBean httpBean = new HttpBean();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("store_id", store_id);
		params.put("score", key);
		// The page is always 0 and the size always 20; this presenter never asks for later pages.
		params.put("_pn", 0);
		params.put("_sz", 20);
		httpBean.setmPostData(params);
		httpBean.setHttp_tag(Dp_Lists);
		httpBean.setBaseUrl(Api.MALL_DP_LISTS);
		new HttpTask(httpBean, gsonHttp, mContext);

	}
}
