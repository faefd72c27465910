/*
 * Callbacks a travel store detail screen implements for basic store data, demand data and the
 * headline, with failure callbacks only for the first two.
 */
package com.solletia.mall.store.travelstoredetail.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.store.vo.StoreHeadlineVo;
import com.solletia.mall.store.vo.TravelStoreDetailVo;

public interface TravelStoreDetailView extends IRequestDialogHandler {
    void getBasicsStoreDataSuccess(TravelStoreDetailVo travelStoreDetailVo);
    void getBasicsStoreDataFail();
    void getDemandSuccess(DemandVo demandVo);
    void getDemandFail();
    void onHeadlineSuccess(StoreHeadlineVo storeHeadlineVo);
}
