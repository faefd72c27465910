/*
 * Requests a store filter and pages of channel stores from ApiManager and hands each result to the
 * fragment it was built with. Both requests go through AbRxJavaUtils.toSubscribe, bound to the
 * fragment's destroy lifecycle, and a NetSubscriber turns each reply into a call on the view.
 * Location is added to the filter request only when the chosen map city and the local city match.
 */
package com.solletia.mall.store.storelist;

import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.mall.api.ApiManager;
import com.solletia.mall.filter.vo.StoreFilterVo;
import com.solletia.mall.store.vo.StoreListVo;

import java.util.HashMap;

public class ChannelStoreListPresenter {

    /**
     * Same object as mContext, held through the view interface for the result callbacks.
     */
    ChannelStoreListView mView;
    /**
     * Same fragment, used for the subscribe hook, lifecycle binding and the request dialog.
     */
    ChannelStoreListFragment mContext;

    public ChannelStoreListPresenter(ChannelStoreListFragment view) {
        mView = view;
        mContext = view;
    }

    public void getFilter(String industryCateId, int viewType){
        HashMap<String,Object> onjectMap = new HashMap<>();
        onjectMap.put("industryCateId", industryCateId);
        onjectMap.put("viewType", viewType);
        //当前城市和本地城市是同一个城市时才传递经纬度
        String cityName = UserInfoPreference.getInstance().getCityName();//地图选择城市
        String localCity = UserInfoPreference.getInstance().getLocalCity();//本地城市
        // Both city names must be present; if either is null or empty, no location is sent.
        if (!AbStringUtils.isNullOrEmpty(cityName) && !AbStringUtils.isNullOrEmpty(localCity)) {
            // Cities count as the same when they are equal or either name contains the other; a
            // longitude of exactly 0 is taken as having no position.
            if (UserInfoPreference.getInstance().getLng() != 0 && (cityName.equals(localCity)
                    || cityName.contains(localCity) || localCity.contains(cityName))) {//所在城市是否同一个城市
                // Coordinates are sent as "longitude,latitude", each scaled by one million and
                // truncated to a whole number, so 120.1234567 becomes 120123456.
                onjectMap.put("location",
                        (long) (1000000 * UserInfoPreference.getInstance().getLng()) + "," + (long) (1000000 * UserInfoPreference.getInstance().getLat()));
            }
        }
        AbRxJavaUtils.toSubscribe(ApiManager
                        .getInstance().getStoreFilter(onjectMap).doOnSubscribe(mContext),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<StoreFilterVo>(mContext.getRequestDialog()) {
                    @Override
                    public void onNext(HttpResult<StoreFilterVo> result) {
                        // A reply without data is dropped without telling the view.
                        if (null != result.getData()) {
                            mView.getFilterSuccess(result.getData());
                        }
                    }
                });
    }

    public void getChannelStoreList(HashMap<String,Object> onjectMap, final int pageIndex, final boolean isShowLoading) {
        // With isShowLoading false, the observable gets no doOnSubscribe hook and the subscriber
        // gets no dialog, so the page loads silently.
        AbRxJavaUtils.toSubscribe(
                isShowLoading ? ApiManager
                        .getInstance().getChannelStoreList(onjectMap).doOnSubscribe(mContext)
                        : ApiManager
                                .getInstance().getChannelStoreList(onjectMap),
                mContext.bindToLifecycleDestroy(),
                new NetSubscriber<StoreListVo>(isShowLoading ? mContext.mRequestDialog : null) {
                    @Override
                    public void onNext(HttpResult<StoreListVo> result) {
                        // Page 1 replaces the list; any other index appends to it.
                        if (pageIndex == 1) {
                            mView.getStoreListRefreshSuccess(result.getData(),pageIndex);
                        } else {
                            mView.getStoreListLoadMoreSuccess(result.getData(),pageIndex);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }

                    @Override
                    public void commonCall(Throwable ex) {
                        super.commonCall(ex);
                        // After the base handling, the view also receives code 0 and the
                        // throwable.
                        mView.setDataCommonCall(0,ex);
                    }
                });
    }


}
