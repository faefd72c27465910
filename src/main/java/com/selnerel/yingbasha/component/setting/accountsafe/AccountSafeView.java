/*
 * Label updates the presenter drives, plus the screen's three navigation actions.
 */
package com.selnerel.yingbasha.component.setting.accountsafe;

public interface AccountSafeView {
    void updatePhone(String phone);

    void notBind();

    void updateQQ(String qq);

    void modifyLoginPassword();

    void modifyPhoneNumber();

    void modifyQQ();
}
