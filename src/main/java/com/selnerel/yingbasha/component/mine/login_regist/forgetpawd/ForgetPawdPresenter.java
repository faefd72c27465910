/*
 * Actions the recovery screen delegates: sending a code, then verifying it.
 */
package com.selnerel.yingbasha.component.mine.login_regist.forgetpawd;

public interface ForgetPawdPresenter {

    void getCode(String phone);

    void getNext(String phone, String dynamicCode);
}
