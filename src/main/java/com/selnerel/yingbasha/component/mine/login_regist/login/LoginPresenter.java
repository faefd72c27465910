/*
 * Actions LoginActivity delegates; login receives the entered name and password.
 */
package com.selnerel.yingbasha.component.mine.login_regist.login;

public interface LoginPresenter {

    void login(String username, String pawd);

    void goRegistActivity();

}
