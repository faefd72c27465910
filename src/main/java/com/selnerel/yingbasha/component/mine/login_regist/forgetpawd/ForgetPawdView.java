/*
 * Callbacks the recovery presenter uses to drive its screen.
 */
package com.selnerel.yingbasha.component.mine.login_regist.forgetpawd;

public interface ForgetPawdView {

    void startTimeCount();

    void getSuccess(String uid, String activation);

    void getFaile();
}
