/*
 * Input getters and the submit step for the password change screen.
 */
package com.selnerel.yingbasha.component.setting.accountsafe.modifypassword;

public interface ModifyPasswordView {
    String getOldPassword();

    String getNewPassword();

    String getAgainNewPassword();

    void saveData();
}
