/*
 * Actions the phone-login screen forwards: request an SMS code, then log in with it.
 */
package com.selnerel.yingbasha.component.mine.login_regist.loginphone;

public interface LoginPhonePresenter {

    void getCode(String phone);

    void getLoginPhone(String phone, String code);
}
