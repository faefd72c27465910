/*
 * Callbacks for a screen that loads expo settings: success delivers an ExpoVo, failure the error.
 */
package com.solletia.webview;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.webview.vo.ExpoVo;

/**
 * 展会页：取到展会配置后加载网页
 */
public interface ExpoView extends IRequestDialogHandler {

    void loadDataSuccess(ExpoVo expoVo);

    void loadDataFailed(Throwable error);
}
