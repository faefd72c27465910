/*
 * Callback contract for a store detail screen: receives the store detail with a flag, extended
 * store data, and demand data, plus two separate failure signals.
 */
package com.solletia.mall.store.commonstore;

import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.store.vo.StoreDetailExtendVo;
import com.solletia.mall.store.vo.StoreDetailVo;

public interface HotelDetailView {

    void success(StoreDetailVo listResponseVo, boolean isToperNews);

    void getDemandSuccess(DemandVo data);

    void getStoreDataExtendsSuccess(StoreDetailExtendVo listResponseVo);

    void baseFailed();

    void getDemandFailed();
}
