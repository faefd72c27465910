/*
 * Contract for the travel destination screen, with three requests for destination data, store
 * destination data and bottom button data. Each request is built from its own parameter map and
 * answered by its own success method. Every failure goes to one error method, so the request code
 * is the only way to tell which request failed.
 */
package com.solletia.mall.travel.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mall.common.vo.DemandVo;
import com.solletia.mall.travel.model.entity.TravelDestinationVo;
import com.solletia.mall.travel.model.entity.TravelStoreDestinationVo;

import java.util.HashMap;

/**
 * 旅拍目的地页：1 目的地数据，2 商家目的地数据，3 底部按钮；出错时按请求码 0、1、2 区分
 */
public interface ITravelDestinationView extends IRequestDialogHandler, IUiHandler {

    HashMap<String, Object> getParams1();

    HashMap<String, Object> getParams2();

    HashMap<String, Object> getParams3();

    void onDataSuccess1(HttpResult<TravelDestinationVo> result);

    void onDataSuccess2(HttpResult<TravelStoreDestinationVo> result);

    void onDataSuccess3(HttpResult<DemandVo> result);

    void onDataError(int requestCode, Throwable e);
}
