/*
 * Callbacks the presenter uses to report the submit request's outcome.
 */
package com.selnerel.yingbasha.component.mine.login_regist.loginphonenext;

public interface LoginPhoneNextView {
	public void setSuccess();

	public void setFailed();
}
