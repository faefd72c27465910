/*
 * Routes this module's network calls through one shared instance that owns a Retrofit service
 * proxy. ipHostChange rebuilds Retrofit against BaseHttpUrl.BASE_URL and recreates the proxy. Each
 * public call then forwards its parameters to the matching ApiManagerImpl method and returns the
 * result passed through the inherited wrapObservable. The proxy field is the only state the calls
 * share, so ipHostChange has to have run before any call is made.
 */
package com.solletia.veigar.pta.api;

import com.solletia.component.http.BaseApiManager;
import com.solletia.componentservice.api.BaseHttpUrl;

import java.util.HashMap;

import rx.Observable;

public class ApiManager extends BaseApiManager {
    /**
     * Retrofit-built proxy, assigned only in ipHostChange within this class and replaced whenever
     * the host changes, so later calls go to the new base URL.
     */
    private ApiManagerImpl mApiManagerImpl;

    public static ApiManager getInstance(){
        return HelperHolder.helper;
    }
    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the instance
     * is created lazily and concurrent first callers get the same one.
     */
    private static class HelperHolder {
        public static final ApiManager helper = new ApiManager();
    }
    @Override
    public void ipHostChange() {
        initRetrofit(BaseHttpUrl.BASE_URL);
        // This must follow initRetrofit so that the new proxy is built against the base URL just
        // set.
        mApiManagerImpl = create(ApiManagerImpl.class);
    }

    public Observable getMyProbationList(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getMyProbationList(params));
    }

    public Observable productApplyForm(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.productApplyForm(params));
    }

    public Observable userApply(HashMap<String, Object> params){
        // The public name differs from the endpoint method: this forwards to productApply.
        return wrapObservable(mApiManagerImpl.productApply(params));
    }

    public Observable getDefaultAddress(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getDefaultAddress(params));
    }

    public Observable postCollection(Long[] itemIds,HashMap<String, Object> params){
        // The ids travel as a repeated query parameter, not in a request body; see postCollection
        // in ApiManagerImpl.
        return wrapObservable(mApiManagerImpl.postCollection(itemIds,params));
    }

    public Observable getTestRecommendList(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getTestRecommendList(params));
    }

    public Observable getBanner(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getBanner(params));
    }

    public Observable getTestActivityDetail(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getTestActivityDetail(params));
    }

    public Observable getMemberInfo(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getMemberInfo(params));
    }

    public Observable getTestReportList(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getTestReportList(params));
    }

    public Observable getTestReportDetail(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getTestReportDetail(params));
    }

    public Observable getTrialProduct(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getTrialProduct(params));
    }

    public Observable submitTestReport(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.submitTestReport(params));
    }

    public Observable getTestReportEditDetail(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getTestReportEditDetail(params));
    }

    public Observable getOssVoucher(HashMap<String, Object> params){
        return wrapObservable(mApiManagerImpl.getOssVoucher(params));
    }
}
