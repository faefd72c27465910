/*
 * Callbacks the presenter uses to report the reset request's outcome.
 */
package com.selnerel.yingbasha.component.mine.login_regist.newpawd;

public interface NewPawdView {
	public void setSuccess();

	public void setFailed();
}
