/*
 * Sends the travel store detail screen's three independent requests: basic store data, headline
 * data and demand configuration. It reports each outcome back to the view. Every request is
 * subscribed through AbRxJavaUtils with the view's destroy lifecycle and handled by a
 * NetSubscriber, whose onNext and onError overrides call the matching view method. Only the basic
 * data request is tied to the view's request dialog.
 */
package com.solletia.mall.store.travelstoredetail.presenter;

import android.util.Log;

import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.http.exception.ApiException;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.store.travelstoredetail.view.TravelStoreDetailView;
import com.solletia.mall.store.vo.StoreHeadlineVo;
import com.solletia.mall.store.vo.TravelStoreDetailVo;

import java.util.HashMap;

public class TravelStoreDetailPresenter {
    /**
     * The sole receiver of every result callback; it is set once in the constructor.
     */
    TravelStoreDetailView view;

    public TravelStoreDetailPresenter(TravelStoreDetailView view) {
        this.view = view;
    }

    /**
     * The dialog is tagged with the view's hash code and attached through doOnSubscribe, so it is
     * linked to this subscription. The commonCall override dismisses it.
     */
    public void getTravelStoreBasicData(long storeId) {
        int hashCode = view.hashCode();
        RequestDialogInterface mRequestDialog = this.view.getRequestDialog();
        mRequestDialog.setTag(hashCode);
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        // storeDetailType is always sent as 1 with the store id.
        map.put("storeDetailType",1);
        AbRxJavaUtils.toSubscribe(
                ApiManager.getInstance().getTravelStoreDetailBasic(map).doOnSubscribe(mRequestDialog), view.getLifecycleDestroy(),
                new NetSubscriber<TravelStoreDetailVo>() {
                    @Override
                    public void onNext(HttpResult<TravelStoreDetailVo> mResult) {
                        view.getBasicsStoreDataSuccess(mResult.getData());
                        Log.e("<<<","onNext");

                    }

                    @Override
                    public void commonCall(Throwable t) {
                        super.commonCall(t);
                        view.dismissRequestDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only an ApiException with code 30019 or 30001 reaches
                        // getBasicsStoreDataFail. Any other error gets only the base onError
                        // handling, and the view receives no failure callback.
                        if (e instanceof ApiException) {
                            ApiException exception = (ApiException) e;
                            if (exception.getCode() == 30019 || exception.getCode() == 30001){
                                view.getBasicsStoreDataFail();
                            }
                        }
                    }
                });
    }

    /**
     * 获取头条详情数据
     */
    public void doRequestHeadline(String storeId) {
        HashMap<String, Object> map = new HashMap<>();
        // This request sends the id under "store_id" and as a String, while the basic request uses
        // "storeId" with a long.
        map.put("store_id", storeId);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getStoreHeadline(map), view.getLifecycleDestroy(), new NetSubscriber<StoreHeadlineVo>() {
            @Override
            public void onNext(HttpResult<StoreHeadlineVo> mResult) {
                // Null data is dropped without calling the view. Errors also get only the base
                // handling, so a failed or empty headline leaves the view unchanged.
                if (mResult.getData() != null) {
                    view.onHeadlineSuccess(mResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * 获取需求配置项
     */
    public void getDemand(long storeId, long cateId) {
        HashMap<String, Object> map = new HashMap<>();
        // Both ids are sent with snake_case keys, as in the headline request.
        map.put("store_id", storeId);
        map.put("cate_id", cateId);

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getDemand(map), view.getLifecycleDestroy(), new NetSubscriber<DemandVo>() {
            @Override
            public void onNext(HttpResult<DemandVo> result) {
                // Unlike the headline request, the data is passed to the view without a null
                // check.
                view.getDemandSuccess(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Every error, whatever its type or code, is reported to the view after the base
                // handling.
                view.getDemandFail();
            }
        });
    }
}
