/*
 * Reads the stored phone and QQ from UserInfoPreference and pushes them to the view, choosing
 * which view callback to make for each.
 */
package com.selnerel.yingbasha.component.setting.accountsafe;

import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

public class AccountSafePresenter {
    AccountSafeView accountSafeView;
    private AccountSafeActivity mAccountSafeActivity;
    public AccountSafePresenter(AccountSafeActivity accountSafeView) {
        this.accountSafeView = accountSafeView;
        this.mAccountSafeActivity = accountSafeView;
    }
    /**
     * An empty phone means not bound; a QQ that is empty or "0" gets no callback, so the label
     * keeps its layout text.
     */
    void checkData() {
        if (!"".equals(UserInfoPreference.getIntence().getUserPhone())) {
            accountSafeView.updatePhone(UserInfoPreference.getIntence().getUserPhone());
        } else {
            accountSafeView.notBind();
        }
        if (!"".equals(UserInfoPreference.getIntence().getUserQQ()) && !"0".equals(UserInfoPreference.getIntence().getUserQQ())) {
            accountSafeView.updateQQ(UserInfoPreference.getIntence().getUserQQ());
        }
    }
}
