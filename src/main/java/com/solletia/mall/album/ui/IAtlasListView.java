/*
 * Contract between the shared-atlas list screen and its loader: the view supplies the request
 * parameters other than paging and receives either the parsed result or the error, along with the
 * dialog and UI handling it inherits.
 */
package com.solletia.mall.album.ui;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mall.album.vo.AtlasListResult;

import java.util.HashMap;

/**
 * 共享图集列表
 */
public interface IAtlasListView extends IRequestDialogHandler, IUiHandler {

    /**
     * 列表请求参数（不含分页）
     */
    HashMap<String, Object> getParams_2();

    void onDataSuccess(HttpResult<AtlasListResult> body);

    void onDataError(Throwable e);
}
