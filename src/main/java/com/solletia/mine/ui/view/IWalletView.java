/*
 * Callbacks for the wallet page; success passes a WalletVo in an HttpResult, and failure passes
 * the error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.WalletVo;

/**
 * 我的钱包
 */
public interface IWalletView extends IRequestDialogHandler {
    void onGetWalletSuccess(HttpResult<WalletVo> result);

    void onGetWalletFailure(Throwable e);
}
