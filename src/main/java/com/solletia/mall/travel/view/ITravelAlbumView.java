/*
 * Contract between the travel album list screen and the code that drives it. Two parameter maps
 * feed two requests, the filter and the list, and each request reports back through its own
 * success method, while both share one error method keyed by request code.
 */
package com.solletia.mall.travel.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mall.filter.vo.AlbumFilterVo;
import com.solletia.mall.album.vo.AlbumCaseResult;

import java.util.HashMap;

/**
 * 旅拍案例列表：1 筛选条件，2 列表数据；出错时 0 为筛选、1 为列表
 */
public interface ITravelAlbumView extends IRequestDialogHandler, IUiHandler {

    HashMap<String, Object> getParams1();

    HashMap<String, Object> getParams2();

    void onDataSuccess1(HttpResult<AlbumFilterVo> result);

    void onDataSuccess2(HttpResult<AlbumCaseResult> result);

    void onDataError(int requestCode, Throwable e);
}
