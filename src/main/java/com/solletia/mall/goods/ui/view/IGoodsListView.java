/*
 * View contract for the goods list, typed on a list of GoodsListItemVo. It adds callbacks for two
 * filter results wrapped in HttpResult, a new-style list result paired with a request int, and two
 * travel-filter callbacks.
 */
package com.solletia.mall.goods.ui.view;

import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.JHBaseView;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.solletia.mall.goods.vo.GoodsListNewInfo;
import com.solletia.mall.goods.vo.TravelFilterVo;

import java.util.List;

public interface IGoodsListView extends JHBaseView<List<GoodsListItemVo>> {

    void setGoodsFilterResult(HttpResult<ProductFilterVo> productFilterVo);

    void setFilterByCategory(HttpResult<ProductFilterVo> productFilterVo);

    void setNewGoodsListResult(int productListRequest, HttpResult<GoodsListNewInfo> goodsListNewInfo);

    //更新旅拍筛选状态
    void setTravelProductFilterResult(TravelFilterVo travelFilterVo);
    //旅拍通用
    void setTravelProductFilterCommonCall();
}
