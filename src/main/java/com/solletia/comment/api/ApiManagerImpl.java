/*
 * Declares the comment module's backend endpoints as a Retrofit interface that ApiManager turns
 * into a proxy. Each method POSTs its map as the request body and returns an Observable of the raw
 * Retrofit Response, so callers see the HTTP status and headers as well as the JHHttpResult
 * payload. Paths that start with a slash resolve from the host root, and those without one resolve
 * under the base URL's path. Moving a path between the two forms therefore changes the target
 * whenever the base URL has a path.
 */
package com.solletia.comment.api;

import com.solletia.comment.award.CommentAwardVo;
import com.solletia.comment.detail.model.entity.PraiseData;
import com.solletia.comment.detail.model.entity.RemarkInfoVo;
import com.solletia.comment.detail.model.entity.UnReadMessageVo;
import com.solletia.comment.list.model.entity.CommentBtnVo;
import com.solletia.comment.list.model.entity.CommentStoreDataList;
import com.solletia.comment.mylist.model.entity.BannerVo;
import com.solletia.comment.mylist.model.entity.CommentListResult;
import com.solletia.comment.mylist.model.entity.LableItemVo;
import com.solletia.comment.publish.model.entity.CommentPublishData;
import com.solletia.comment.publish.model.entity.PublishResultVo;
import com.solletia.comment.publish.model.entity.RemarkContentDetailResult;
import com.solletia.comment.upload.model.ConsumerVoucherVo;
import com.solletia.comment.upload.vo.PostOrderVo;
import com.solletia.component.http.JHHttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiManagerImpl {
    /**
     * 获取点评未读数量
     */
    @POST("/message/notice/get-c-unread-num")
    Observable<Response<JHHttpResult<UnReadMessageVo>>> getUnReadMessage(@Body Map<String, Object> queryMap);

    /**
     * 我的点评
     */
    @POST("/mall/dp/get-list-user-new")
    Observable<Response<JHHttpResult<CommentListResult>>> getMyCommentListData(@Body Map<String, Object> queryMap);

    /**
     * The result is a list of LableItemVo rather than a paged CommentListResult.
     */
    @POST("/mall/dp/get-list-user-count")
    Observable<Response<JHHttpResult<List<LableItemVo>>>> getCommentListFilter(@Body Map<String, Object> queryMap);

    @POST("/dp/get-banner")
    Observable<Response<JHHttpResult<List<BannerVo>>>> getCommentListBanner(@Body Map<String, Object> queryMap);

    /**
     * Reuses CommentListResult, so the gift order list parses with the same model as the user's
     * comment list.
     */
    @POST("/mall/dp/get-dp-gift-order-list")
    Observable<Response<JHHttpResult<CommentListResult>>> getUploadedDpOrder(@Body Map<String, Object> queryMap);

    /**
     * 点评发布
     */
    @POST("mall/dp/get-template")
    Observable<Response<JHHttpResult<List<CommentPublishData>>>> getCommentPublishData(@Body Map<String, Object> queryMap);

    /**
     * Posting a remark and editing one both resolve to PublishResultVo.
     */
    @POST("mall/dp/post-remark")
    Observable<Response<JHHttpResult<PublishResultVo>>> getCommentPublishResult(@Body Map<String, Object> queryMap);

    @POST("mall/dp/get-remark-content-detail")
    Observable<Response<JHHttpResult<RemarkContentDetailResult>>> getRemarkContentDetail(@Body Map<String, Object> queryMap);

    @POST("mall/dp/edit-remark-content")
    Observable<Response<JHHttpResult<PublishResultVo>>> editRemarkContent(@Body Map<String, Object> queryMap);

    /**
     * 点评详情
     */
    @POST("mall/dp/get-detail")
    Observable<Response<JHHttpResult<RemarkInfoVo>>> getCommentDetailData(@Body Map<String, Object> queryMap);

    /**
     * Gift detail shares RemarkInfoVo with the comment detail endpoint above but uses a
     * root-relative path.
     */
    @POST("/my/dpgift/get-detail")
    Observable<Response<JHHttpResult<RemarkInfoVo>>> getCommentDetailGift(@Body Map<String, Object> queryMap);

    @POST("mall/dp/post-change-favour")
    Observable<Response<JHHttpResult<PraiseData>>> getPraiseData(@Body Map<String, Object> queryMap);

    /**
     * This endpoint and the demand-button endpoint below both parse into CommentBtnVo.
     */
    @POST("/mall/dp/get-dp-reward-button")
    Observable<Response<JHHttpResult<CommentBtnVo>>> getCommentBtnInfo(@Body Map<String, Object> queryMap);

    @POST("/mall/demand/get-dp-list-demand-button")
    Observable<Response<JHHttpResult<CommentBtnVo>>> getDpListRemandBtn(@Body Map<String, Object> queryMap);

    @POST("mall/dp/get-store-list")
    Observable<Response<JHHttpResult<CommentStoreDataList>>> getCommentStoreListData(@Body Map<String, Object> queryMap);

    /**
     * A reply's result is parsed as PraiseData, the same type as the favour change above.
     */
    @POST("mall/dp/post-reply")
    Observable<Response<JHHttpResult<PraiseData>>> replyComment(@Body Map<String, Object> queryMap);

    /**
     * The three voucher order endpoints use relative paths, so they resolve under the base URL's
     * path.
     */
    @POST("voucher/order/get-detail")
    Observable<Response<JHHttpResult<ConsumerVoucherVo>>> getConsumerVoucher(@Body Map<String, Object> queryMap);

    @POST("voucher/order/create")
    Observable<Response<JHHttpResult<PostOrderVo>>> postOrder(@Body Map<String, Object> queryMap);

    @POST("voucher/order/update")
    Observable<Response<JHHttpResult<PostOrderVo>>> updateOrder(@Body Map<String, Object> queryMap);

    /**
     * 点评奖励活动页
     */
    @POST("order/remark/gift")
    Observable<Response<JHHttpResult<CommentAwardVo>>> getCommentAwardData(@Body Map<String, Object> queryMap);

}
