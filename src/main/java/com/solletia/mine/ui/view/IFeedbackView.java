/*
 * Callbacks for submitting feedback: success receives a result whose payload is typed only as
 * Object, failure receives the error.
 */
package com.solletia.mine.ui.view;

import com.solletia.component.base.IRequestDialogHandler;
import com.solletia.component.base.IUiHandler;
import com.solletia.component.http.HttpResult;

public interface IFeedbackView extends IRequestDialogHandler,IUiHandler {

	public void onFeedbackSuccess(HttpResult<Object> result);
	public void onFeedbackFailure(Throwable e);
}
