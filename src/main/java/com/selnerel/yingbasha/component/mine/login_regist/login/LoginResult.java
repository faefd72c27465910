/*
 * Carries a login response: BaseResult's shared fields plus a UserInfoVo payload, which the phone
 * flow saves to preferences.
 */
package com.selnerel.yingbasha.component.mine.login_regist.login;

import com.obrirex.hunbasha.http.BaseResult;
import com.obrirex.hunbasha.sharepreference.UserInfoVo;

public class LoginResult extends BaseResult {

    private UserInfoVo data;

    public UserInfoVo getData() {
        return data;
    }

    public void setData(UserInfoVo data) {
        this.data = data;
    }
}
