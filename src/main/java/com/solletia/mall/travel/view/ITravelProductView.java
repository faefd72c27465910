/*
 * Contract for the travel product list: getParams1 and getParams2 supply the filter and list
 * requests, and onDataSuccess1 and onDataSuccess2 receive their results. Both failures share
 * onDataError and are told apart by request code.
 */
package com.solletia.mall.travel.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mall.filter.vo.ProductFilterVo;
import com.solletia.mall.goods.vo.GoodsListNewInfo;

import java.util.HashMap;

/**
 * 旅拍商品列表：1 筛选条件，2 列表数据；出错时 0 为筛选、1 为列表
 */
public interface ITravelProductView extends IRequestDialogHandler, IUiHandler {

    HashMap<String, Object> getParams1();

    HashMap<String, Object> getParams2();

    void onDataSuccess1(HttpResult<ProductFilterVo> result);

    void onDataSuccess2(HttpResult<GoodsListNewInfo> result);

    void onDataError(int requestCode, Throwable e);
}
