/*
 * Sends the screen's two network requests and passes the parsed data or the failure back to
 * SearchBeforeView. Each request is a subscription bound to the activity's destroy lifecycle, so
 * callbacks stop once it is destroyed. The activity serves as both the lifecycle owner and the
 * view.
 */
package com.solletia.common.search.searchbefore;

import com.solletia.api.ApiManager;
import com.solletia.common.search.searchbefore.model.AssociateVo;
import com.solletia.common.search.searchbefore.model.HotRecommendVo;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.userinfo.UserInfoPreference;

import java.util.HashMap;
import java.util.List;

public class SearchBeforePresenterImpl implements SearchBeforePresenter {
    JHBaseActivity mContext;
    SearchBeforeView view;

    /**
     * Takes the concrete activity because it needs both its lifecycle binding and its view
     * callbacks.
     */
    public SearchBeforePresenterImpl(SearchBeforeActivity context) {
        this.mContext = context;
        this.view = context;
    }

    @Override
    public void doRequestHotRecommend() {
        // The hot list request sends no parameters.
        HashMap<String, Object> map = new HashMap<>();
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getHotRecommend(map),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<List<HotRecommendVo>>(null) {
                    @Override
                    public void onNext(HttpResult<List<HotRecommendVo>> hotRecommendResult) {
                        view.getHotRecommendSuccess(hotRecommendResult.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before the view is told, so its own
                        // reaction comes first.
                        super.onError(e);
                        view.getHotRecommendFail();
                    }
                });
    }


    @Override
    public void doRequestAssociate(String keyword, final int pageNum) {
        HashMap<String, Object> map = new HashMap<>();
        // Suggestions are scoped to the user's current city, with a fixed page size of 20.
        map.put("cityId", UserInfoPreference.getInstance().getCurrentCityId());
        map.put("keywords", keyword);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("industryCateId", 3);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().getAllStoreName(map),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<List<AssociateVo>>(null) {
                    @Override
                    public void onNext(HttpResult<List<AssociateVo>> associateResult) {
                        view.getAssociateSuccess(associateResult.getData(), pageNum);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.getAssociateFail();
                    }
                });

    }

}
