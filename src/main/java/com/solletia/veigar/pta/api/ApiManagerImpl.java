/*
 * Declares the Retrofit endpoints for the trial-product, report, address, follow and voucher
 * calls. Each is a POST whose relative path is resolved against the base URL that ApiManager sets.
 * Retrofit turns this interface into a proxy, and each method returns an RxJava Observable of the
 * raw Response wrapping a JHHttpResult of the typed payload, so callers see the HTTP status and
 * headers as well as the decoded body. Every method except postCollection sends its HashMap as the
 * request body.
 */
package com.solletia.veigar.pta.api;

import com.solletia.component.http.JHHttpResult;
import com.solletia.veigar.pta.TestReportDetail.model.TestReportDetailResult;
import com.solletia.veigar.pta.activitydetail.model.CollectionResultVo;
import com.solletia.veigar.pta.activitydetail.model.NoPermissionResult;
import com.solletia.veigar.pta.activitydetail.model.TestActivityDetailResult;
import com.solletia.veigar.pta.myprobation.vo.MyProbationVo;
import com.solletia.veigar.pta.submitreport.model.TestReportEditVo;
import com.solletia.veigar.pta.submitreport.model.TrialProduct;
import com.solletia.veigar.pta.submitreport.oss.OssVoucherVo;
import com.solletia.veigar.pta.testchannel.model.ApplyFormVo;
import com.solletia.veigar.pta.testchannel.model.ShippingAddressVo;
import com.solletia.veigar.pta.testchannel.model.TestRecommendBannerResult;
import com.solletia.veigar.pta.testchannel.model.TestRecommendResult;
import com.solletia.veigar.pta.testchannel.model.TestReportResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Because the element type is Response, the RxJava call adapter emits non-2xx replies as ordinary
 * items instead of errors, and only failures such as I/O errors reach onError.
 */
public interface ApiManagerImpl {

    @POST("muying-survey/trial/product/advice/list")
    Observable<Response<JHHttpResult<TestRecommendResult>>>getTestRecommendList(@Body HashMap<String,Object>params);
    @POST("muying/trial-channel")
    Observable<Response<JHHttpResult<TestRecommendBannerResult>>>getBanner(@Body HashMap<String,Object>params);
    @POST("muying-survey/trial/product/get")
    Observable<Response<JHHttpResult<TestActivityDetailResult>>>getTestActivityDetail(@Body HashMap<String,Object>params);
    /**
     * Posts to the immediately/apply path and decodes a NoPermissionResult, even though the method
     * is named getMemberInfo.
     */
    @POST("muying-survey/trial/product/immediately/apply")
    Observable<Response<JHHttpResult<NoPermissionResult>>>getMemberInfo(@Body HashMap<String,Object>params);
    @POST("muying-survey/trial/report/collection/list")
    Observable<Response<JHHttpResult<TestReportResult>>>getTestReportList(@Body HashMap<String,Object>params);
    @POST("muying-survey/trial/report/collection/view/detail")
    Observable<Response<JHHttpResult<TestReportDetailResult>>>getTestReportDetail(@Body HashMap<String,Object>params);
    @POST("muying-survey/trial/report/getTrialProductByUserApplyId")
    Observable<Response<JHHttpResult<TrialProduct>>> getTrialProduct(@Body HashMap<String,Object>params);
    /**
     * The reply's payload is a plain String.
     */
    @POST("muying-survey/trial/record/recommended/save")
    Observable<Response<JHHttpResult<String>>> submitTestReport(@Body HashMap<String,Object>params);
    @POST("muying-survey/trial/report/collection/edit/detail")
    Observable<Response<JHHttpResult<TestReportEditVo>>> getTestReportEditDetail(@Body HashMap<String,Object>params);
    @POST("muying-survey/trial/product/form/format")
    Observable<Response<JHHttpResult<ApplyFormVo>>> productApplyForm(@Body HashMap<String,Object>params);

    /**
     * The payload is typed as Object, so no model class is bound to the reply's data.
     */
    @POST("muying-survey/trial/product/userApply/submit")
    Observable<Response<JHHttpResult<Object>>> productApply(@Body HashMap<String,Object>params);

    @POST("my/address/get-default-addr")
    Observable<Response<JHHttpResult<ShippingAddressVo.ShippingAddressResult>>> getDefaultAddress(@Body HashMap<String,Object>params);
    @POST("my/follow/post-save")
    Observable<Response<JHHttpResult<CollectionResultVo>>> postCollection(@Query("item_ids[]") Long[] itemIds, @QueryMap HashMap<String,Object> params);
    /**
     * This returns a bare List, so the reply's data is decoded as an array of MyProbationVo.
     */
    @POST("muying-survey/trial/product/myApply/list")
    Observable<Response<JHHttpResult<List<MyProbationVo>>>>getMyProbationList(@Body HashMap<String,Object>params);
    @POST("vos/inner/ali/getVoucherByAppkey")
    Observable<Response<JHHttpResult<OssVoucherVo>>>getOssVoucher(@Body HashMap<String, Object>params);
}
