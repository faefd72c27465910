/*
 * Contract for checking and submitting a new password with its activation value and uid.
 */
package com.selnerel.yingbasha.component.mine.login_regist.newpawd;

public interface NewPawdPresenter {
	public void submit(String pwd, String pwd2,String activation,String uid);
}
