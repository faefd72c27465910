/*
 * Callbacks WelfareLoginActivity implements so its login presenter can report the outcome.
 */
package com.selnerel.yingbasha.component.mine.login_regist.login;

public interface LoginView {

    void getLoginSuccess(LoginResult result);

    void getLoginFailed();
}
