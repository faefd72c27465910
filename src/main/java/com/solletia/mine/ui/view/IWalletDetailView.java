/*
 * Callbacks for the wallet detail page; success passes a WalletDetailVo in an HttpResult, and
 * failure passes the thrown error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.http.HttpResult;
import com.solletia.mine.model.WalletDetailVo;

/**
 * 钱包明细
 */
public interface IWalletDetailView extends IRequestDialogHandler {
    void onGetWalletDetailSuccess(HttpResult<WalletDetailVo> result);

    void onGetWalletDetailFailure(Throwable e);
}
