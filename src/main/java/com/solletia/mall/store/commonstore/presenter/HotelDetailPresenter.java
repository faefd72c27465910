/*
 * Loads a store's base detail, its extended detail and its demand data, and hands each result to
 * the hotel detail screen. Each request builds a parameter map, subscribes through
 * AbRxJavaUtils.toSubscribe with a lifecycle binding taken from the activity, and passes results
 * to view callbacks through an anonymous NetSubscriber. The one activity object serves as both the
 * view that gets the callbacks and the context that supplies the lifecycle binding and the request
 * dialog. The three requests share no state and can be made in any order.
 */
package com.solletia.mall.store.commonstore.presenter;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.http.exception.ApiException;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.store.commonstore.HotelDetailView;
import com.solletia.mall.store.commonstore.ui.HotelDetailActivity;
import com.solletia.mall.store.vo.StoreDetailExtendVo;
import com.solletia.mall.store.vo.StoreDetailVo;

import java.util.HashMap;
import java.util.Map;

public class HotelDetailPresenter {

    /**
     * mView and mContext point to the same activity. mView takes the result callbacks; mContext
     * supplies the lifecycle binding, the doOnSubscribe argument and mRequestDialog.
     */
    HotelDetailView mView;
    HotelDetailActivity mContext;

    public HotelDetailPresenter(HotelDetailActivity view) {
        mView = view;
        mContext = view;
    }

    /**
     * When isShowingToast is true, the request also runs doOnSubscribe with the activity, and the
     * subscriber gets mRequestDialog. When it is false, there is no doOnSubscribe and the
     * subscriber gets null. The same flag is passed on to mView.success.
     */
    public void doRequestData(String storeId,boolean isShowingToast) {

        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("cityId", UserInfoPreference.getInstance().getCurrentCityId());
        // Coordinates are sent as integers scaled by one million and truncated toward zero. For
        // example, a latitude of 31.2304567 becomes 31230456.
        map.put("latitude", (int)(1000000 * UserInfoPreference.getInstance().getLat()));
        map.put("longitude", (int)(1000000 * UserInfoPreference.getInstance().getLng()));

        AbRxJavaUtils.toSubscribe(isShowingToast ? ApiManager.getInstance().getStoreDetailBase(map).doOnSubscribe(mContext):ApiManager.getInstance().getStoreDetailBase(map),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<StoreDetailVo>(isShowingToast?mContext.mRequestDialog:null) {
                    @Override
                    public void onNext(HttpResult<StoreDetailVo> result) {
                        // When data is null, the view gets neither a success call nor a failure
                        // call.
                        if (result.getData() != null) {
                            mView.success(result.getData(), isShowingToast);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //特定错误码交给视图处理
                        if(e != null && e instanceof ApiException){
                            ApiException apiException = (ApiException)e;
                            // Only these two codes reach baseFailed. Any other ApiException, and
                            // any throwable that is not an ApiException, gets only the base
                            // handling done by super.onError.
                            if(apiException.getCode() == 30019 || apiException.getCode() == 30001){
                                mView.baseFailed();
                            }
                        }
                    }
                });
    }

    /**
     * Follows the same dialog and doOnSubscribe pattern as doRequestData but sends no coordinates.
     * On error only the base handling runs, and the view is not told.
     */
    public void doRequestExtendData(String storeId,boolean isShoingToast) {

        Map<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        map.put("cityId", UserInfoPreference.getInstance().getCurrentCityId());

        AbRxJavaUtils.toSubscribe(isShoingToast ? ApiManager.getInstance().getStoreDetailExtend(map).doOnSubscribe(mContext) : ApiManager.getInstance().getStoreDetailExtend(map),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<StoreDetailExtendVo>(isShoingToast?mContext.mRequestDialog:null) {
                    @Override
                    public void onNext(HttpResult<StoreDetailExtendVo> result) {
                        if (result.getData() != null) {
                            mView.getStoreDataExtendsSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Binds with bindToLifecycle instead of bindToLifecycleDestroy and uses no dialog. It passes
     * data to getDemandSuccess even when the data is null, and reports every error to
     * getDemandFailed.
     */
    public void getDemand(String storeId, String cateId){
        Map<String, Object> options = new HashMap<>();
        options.put("store_id", storeId);
        options.put("cate_id", cateId);

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getDemand(options),
                mContext.bindToLifecycle(),new NetSubscriber<DemandVo>(){
                    @Override
                    public void onNext(HttpResult<DemandVo> result) {
                        mView.getDemandSuccess(result.getData());
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getDemandFailed();
                    }
                });
    }
}
