/*
 * User actions the registration screen delegates: request code, submit, open agreement.
 */
package com.selnerel.yingbasha.component.mine.login_regist.regist;

public interface RegistPresenter {
    void getCode(String phone);

    void getNext(String phone, String code);

    void getRead();
}
