/*
 * Callbacks for a page loading province, city and district data; success passes an
 * AdministrativeVo inside an HttpResult, and failure passes the error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.AdministrativeVo;

/**
 * 省市区数据
 */
public interface IGetAdministrativeView extends IRequestDialogHandler {
    void onGetAdministrativeSuccess(HttpResult<AdministrativeVo> result);

    void onGetAdministrativeFailure(Throwable e);
}
