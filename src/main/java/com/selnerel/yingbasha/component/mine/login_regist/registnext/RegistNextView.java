/*
 * Callbacks the presenter uses to report the registration request's outcome.
 */
package com.selnerel.yingbasha.component.mine.login_regist.registnext;

public interface RegistNextView {
    void setSuccess();

    void setFailed();
}
