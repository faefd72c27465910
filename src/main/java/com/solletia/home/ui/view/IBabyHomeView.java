/*
 * Receives the outcome of the home page request, either the module list wrapped in an HttpResult
 * or the error, on top of the inherited dialog and UI handling.
 */
package com.solletia.home.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.home.vo.HomeModuleListVo;

import java.util.List;

public interface IBabyHomeView extends IRequestDialogHandler, IUiHandler {

    void onGetHomePageInfoSuccess(HttpResult<List<HomeModuleListVo>> result);

    void onGetHomePageInfoFailure(Throwable e);
}
