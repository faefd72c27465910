/*
 * Registration actions the screen delegates: account submission and opening the agreement.
 */
package com.selnerel.yingbasha.component.mine.login_regist.registnext;

public interface RegistNextPresenter {
    void submit(String uphone, String uname, String pwd, String pwd2);

    void read();
}
