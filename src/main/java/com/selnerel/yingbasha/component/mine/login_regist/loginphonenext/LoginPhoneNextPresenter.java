/*
 * Contract the screen calls to check and submit a username and two password entries.
 */
package com.selnerel.yingbasha.component.mine.login_regist.loginphonenext;

public interface LoginPhoneNextPresenter {
	public void submit(String uname,String pwd,String pwd2);
}
