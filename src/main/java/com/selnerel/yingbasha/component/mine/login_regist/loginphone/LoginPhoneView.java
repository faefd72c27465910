/*
 * Callbacks LoginPhonePresenterIpml drives on the phone-login screen, including toasts shown
 * through the view.
 */
package com.selnerel.yingbasha.component.mine.login_regist.loginphone;

public interface LoginPhoneView {

    void startTimeCount();

    void showToast(String content);

    void getLoginPhoneNext(String uname);

    void getLoginPhoneSuccess();

    void getLoginPhoneFaile();
}
