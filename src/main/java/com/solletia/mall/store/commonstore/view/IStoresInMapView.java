package com.solletia.mall.store.commonstore.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.componentservice.base.JHBaseView1;
import com.solletia.mall.store.vo.StoreListVo;

import java.util.List;

/**
 * 地图找店：请求参数由 getParams_2 给出，结果为门店位置列表
 */
public interface IStoresInMapView extends JHBaseView1<HttpResult<List<StoreListVo.StoreList>>>, IRequestDialogHandler {
}
