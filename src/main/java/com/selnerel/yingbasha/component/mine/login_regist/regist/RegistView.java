/*
 * Callbacks the presenter uses to update the registration screen: navigation, failure, dialog,
 * toast, countdown.
 */
package com.selnerel.yingbasha.component.mine.login_regist.regist;

public interface RegistView {

    public void getRegistSuccess(String uname);
    public void getRegistFaile();
    public void showDialogExist();
    public void showToast(String msg);
    public void startTimeCount();

}
