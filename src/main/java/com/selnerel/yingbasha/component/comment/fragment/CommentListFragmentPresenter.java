/*
 * Builds and sends the paged comment-list request for a fragment and routes the outcome back
 * through the view interface. A success with a non-null data block and comment list calls
 * finishRefresh, then initList. A server failure calls showDataErr, and a network failure calls
 * showNetErr. The fragment's activity must be a CommentListActivity, because the constructor casts
 * it.
 */
package com.selnerel.yingbasha.component.comment.fragment;

import com.selnerel.yingbasha.api.Api;
import com.selnerel.yingbasha.component.comment.CommentListActivity;
import com.selnerel.yingbasha.component.comment.result.CommentListResult;
import com.obrirex.hunbasha.http.GsonHttp;
import com.obrirex.hunbasha.http.HttpBean;
import com.obrirex.hunbasha.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

public class CommentListFragmentPresenter {
    private CommentListActivity mContext;
    private CommentListFragmentView mView;
    /**
     * Base tag; each request appends its score key, so the tabs' requests carry distinct tags.
     */
    public String Dp_Lists_Fragment = "Dp_Lists_Fragment";

    public CommentListFragmentPresenter(CommentListFragment view) {
        mView = view;
        mContext = (CommentListActivity) view.getActivity();
    }

    /**
     * 获取评论的数据
     *
     * @param store_id 商铺的id
     * @param score    标识：“全部”、“好评”、“中评”、“差评”
     * @param page     页数
     */
    public void requestCommentListData(String store_id, String score, int page, boolean isShowLoad) {
        GsonHttp task = new GsonHttp<CommentListResult>(mContext, CommentListResult.class) {
            @Override
            protected void doExecuteSuccess(CommentListResult result) {
                CommentListResult.Data data = result.getData();
                // A missing data block or list returns without calling the view, so neither the
                // refresh indicator nor the list is updated.
                if (data == null) {
                    return;
                }
                if (data.getData() == null) {
                    return;
                }
                mView.finishRefresh();
                mView.initList(data);
            }

            @Override
            protected void doExecuteBackground(CommentListResult result) {
            }

            @Override
            protected void doExecuteFailed(CommentListResult r) {
                mView.showDataErr();
            }

            @Override
            protected void doNetFailed() {
                mView.showNetErr();
            }
        };
        HttpBean bean = new HttpBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("store_id", store_id);
        map.put("score", score);
        map.put("_pn", page);
        // Fixed page size of 20; _pn is the page index, which the fragment counts from 0.
        map.put("_sz", 20);
        bean.setmPostData(map);
        bean.setHttp_tag(Dp_Lists_Fragment + score);
        bean.setBaseUrl(Api.MALL_DP_LISTS);
        new HttpTask(bean, task, mContext, isShowLoad);
    }


}
