/*
 * Exposes the comment module's HTTP calls as a process-wide singleton. Each public method passes
 * its query map to the matching ApiManagerImpl endpoint and returns that call's Observable through
 * wrapObservable. ipHostChange rebuilds the Retrofit client against BaseHttpUrl.BASE_URL and
 * regenerates mApiManagerImpl, which every wrapper reads at call time, so a host change affects
 * only calls made afterwards.
 */
package com.solletia.comment.api;

import com.solletia.component.http.BaseApiManager;
import com.solletia.componentservice.api.BaseHttpUrl;

import java.util.Map;

import rx.Observable;

public class ApiManager extends BaseApiManager {
    /**
     * Retrofit-generated proxy of ApiManagerImpl, replaced on each ipHostChange.
     */
    private ApiManagerImpl mApiManagerImpl;

    /**
     * The holder class is initialized on the first call, so the instance is created lazily and
     * only once, and JVM class initialization serializes concurrent first calls.
     */
    public static ApiManager getInstance() {
        return HelperHolder.helper;
    }

    @Override
    public void ipHostChange() {
        // The client is rebuilt first so the proxy created on the next line binds to the new base
        // URL.
        initRetrofit(BaseHttpUrl.BASE_URL);
        mApiManagerImpl = create(ApiManagerImpl.class);
    }

    public Observable getUnReadMessage(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getUnReadMessage(queryMap));
    }

    public Observable getMyCommentListData(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getMyCommentListData(queryMap));
    }

    public Observable getCommentListFilter(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getCommentListFilter(queryMap));
    }

    public Observable getCommentListBanner(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getCommentListBanner(queryMap));
    }

    public Observable getUploadedDpOrder(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getUploadedDpOrder(queryMap));
    }

    public Observable getCommentPublishData(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getCommentPublishData(queryMap));
    }

    /**
     * Despite the get prefix, this posts a new remark to mall/dp/post-remark.
     */
    public Observable getCommentPublishResult(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getCommentPublishResult(queryMap));
    }

    public Observable getRemarkContentDetail(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getRemarkContentDetail(queryMap));
    }

    /**
     * Shares PublishResultVo as its result type with the publish call above.
     */
    public Observable editRemarkContent(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.editRemarkContent(queryMap));
    }

    public Observable getCommentDetailData(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getCommentDetailData(queryMap));
    }

    public Observable getCommentDetailGift(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getCommentDetailGift(queryMap));
    }

    /**
     * Maps to the post-change-favour endpoint, and the result is typed as PraiseData.
     */
    public Observable getPraiseData(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getPraiseData(queryMap));
    }

    public Observable getCommentBtnInfo(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getCommentBtnInfo(queryMap));
    }

    public Observable getDpListRemandBtn(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getDpListRemandBtn(queryMap));
    }

    public Observable getCommentStoreListData(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getCommentStoreListData(queryMap));
    }

    public Observable replyComment(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.replyComment(queryMap));
    }

    public Observable getConsumerVoucher(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getConsumerVoucher(queryMap));
    }

    /**
     * postOrder and updateOrder hit voucher/order/create and voucher/order/update, and both are
     * typed as PostOrderVo.
     */
    public Observable postOrder(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.postOrder(queryMap));
    }

    public Observable updateOrder(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.updateOrder(queryMap));
    }

    /**
     * Initialization-on-demand holder backing getInstance.
     */
    private static class HelperHolder {
        public static final ApiManager helper = new ApiManager();
    }

    /**
     * Requests the comment reward activity data from order/remark/gift.
     */
    public Observable getCommentAwardData(Map<String, Object> queryMap) {
        return wrapObservable(mApiManagerImpl.getCommentAwardData(queryMap));
    }
}
