/*
 * Validation and requests behind the first step of changing a bound phone number.
 */
package com.selnerel.yingbasha.component.setting.accountsafe.modifyphone;

public interface ModifyPresenter {
    void getCode(String phone);
    void getCode(String phone,String newPhone);
    void getNext(String phone,String code);

}
