/*
 * Sends four store-comment requests. Each method gets an observable from ApiManager and pairs it
 * with the stored activity's bindToLifecycle() result. It then hands both, with the caller's
 * NetSubscriber, to AbRxJavaUtils.toSubscribe, so results reach the caller through that
 * subscriber.
 */
package com.solletia.comment.list.model.impl;

import com.solletia.comment.api.ApiManager;
import com.solletia.comment.list.model.CommentStoreModel;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;

import java.util.HashMap;

public class CommentStoreModelImpl implements CommentStoreModel {
    /**
     * Every method dereferences this activity, so it must be non-null before any request is made.
     */
    private BaseActivity mContext;

    public CommentStoreModelImpl(BaseActivity activity) {
        this.mContext = activity;
    }

    /**
     * 评论列表
     *
     * @param params
     */
    @Override
    public void loadListModel(HashMap<String, Object> params, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCommentStoreListData(params), mContext.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void toPraise(HashMap<String, Object> params, NetSubscriber netSubscriber) {
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getPraiseData(params), mContext.bindToLifecycle(), netSubscriber);
    }

    @Override
    public void getCommentBtnInfo(NetSubscriber netSubscriber) {
        // An empty map is sent because this request takes no caller input.
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getCommentBtnInfo(new HashMap<>()),mContext.bindToLifecycle(),netSubscriber);
    }

    @Override
    public void getDpListRemandBtn(String storeId, NetSubscriber netSubscriber) {
        // Capacity 1 because store_id is the only entry; a null storeId is stored as a null value,
        // which HashMap permits.
        HashMap<String,Object> params = new HashMap<>(1);
        params.put("store_id",storeId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getDpListRemandBtn(params),mContext.bindToLifecycle(),netSubscriber);
    }
}
