/*
 * Callbacks the presenter drives on the first-step screen.
 */
package com.selnerel.yingbasha.component.setting.accountsafe.modifyphone;

public interface ModifyView  {
    void showToast(String mssage);
    void startTimeCount();
    void getRegistSuccess();
    void getRegistFaile();

}
