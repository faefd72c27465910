/*
 * Fetches a store's introduction and its demand data and passes the results to the store
 * introduction screen. Both requests go through AbRxJavaUtils.toSubscribe, bound to the view's
 * getLifecycleDestroy. Each builds its own map keyed by "store_id", so the two calls are
 * independent.
 */
package com.solletia.mall.store.commonstore.presenter;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.store.commonstore.ui.StoreIntroduceActivity;
import com.solletia.mall.store.commonstore.view.StoreIntroduceView;
import com.solletia.mall.store.vo.StoreIntroduceVo;

import java.util.HashMap;
import java.util.Map;

public class StoreIntroducePresenter {
    /**
     * The constructor takes the activity and stores it as a StoreIntroduceView, so the activity
     * type must implement that interface.
     */
    StoreIntroduceView view;

    public StoreIntroducePresenter(StoreIntroduceActivity view) {
        this.view = view;
    }

    public void getStoreIntroduceData(String storeId){
        Map<String, Object> options = new HashMap<>();
        options.put("store_id", storeId);
        // doOnSubscribe always runs with the view here, whatever the caller wants. The success
        // path checks both the result and its data for null, and commonCall only delegates to the
        // base class, so the view gets no error callback.
        AbRxJavaUtils.toSubscribe( ApiManager.getInstance().getStoreDetailIntroduce(options).doOnSubscribe(view),
                view.getLifecycleDestroy(),new NetSubscriber<StoreIntroduceVo>(){
                    @Override
                    public void onNext(HttpResult<StoreIntroduceVo> result) {
                        if(result!=null && result.getData()!=null){
                            view.getStoreIntroduceSuccess(result.getData());
                        }
                    }
                    @Override
                    public void commonCall(Throwable e) {
                        super.commonCall(e);
                    }

                });
    }

    /**
     * Unlike the introduction request, this one forwards the data without a null check and calls
     * getDemandFail on any error, after the base handling.
     */
    public void getDemand(String storeId, String cateId){
        Map<String, Object> options = new HashMap<>();
        options.put("store_id", storeId);
        options.put("cate_id", cateId);

        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getDemand(options),
                view.getLifecycleDestroy(),new NetSubscriber<DemandVo>(){
                    @Override
                    public void onNext(HttpResult<DemandVo> result) {
                        view.getDemandSuccess(result.getData());
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.getDemandFail();
                    }
                });
    }

}
