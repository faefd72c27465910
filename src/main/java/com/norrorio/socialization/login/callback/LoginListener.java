/*
 * Receives the single result of a login attempt as a LoginResult.
 */
package com.norrorio.socialization.login.callback;

import com.norrorio.socialization.login.model.LoginResult;

/**
 * 登录回调：每次登录恰好一次 onLoginResponse
 */
public abstract class LoginListener {

    public abstract void onLoginResponse(LoginResult result);
}
