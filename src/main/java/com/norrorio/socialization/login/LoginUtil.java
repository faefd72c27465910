/*
 * Starts a WeChat authorization request. A non-WeChat type, no support reported by
 * getWXAppSupportAPI, or a request that sendReq refuses is reported to the listener at once; a
 * request that is sent reports nothing here.
 */
package com.norrorio.socialization.login;

import android.content.Context;

import com.norrorio.socialization.SocializationConfig;
import com.norrorio.socialization.login.callback.LoginListener;
import com.norrorio.socialization.login.model.LoginResult;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 第三方登录（type 见 SocializationConfig，目前只有微信）。结果恰好一次交给 LoginListener。
 */
public class LoginUtil {

    private LoginUtil() {
    }

    /**
     * @param fetchUserInfo 是否再取用户信息
     * @param fetchToken    是否在客户端用 code 换 token
     *                      两者为 false 时只取授权 code，由服务端换 token、取用户信息（客户端不持有应用密钥，故两项都不在客户端做）
     */
    public static void login(Context context, int type, LoginListener listener, boolean fetchUserInfo, boolean fetchToken) {
        if (type != SocializationConfig.TYPE_WEIXIN) {
            // The listener is called without a null check, so it must not be null.
            listener.onLoginResponse(new LoginResult(LoginResult.RESPONSE_LOGIN_FAILURE, null));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, SocializationConfig.WEIXIN_APP_ID);
        if (api.getWXAppSupportAPI() <= 0) {
            listener.onLoginResponse(new LoginResult(LoginResult.RESPONSE_LOGIN_NOT_INSTALL, null));
            return;
        }
        // The app id is registered with WeChat before any request is sent.
        api.registerApp(SocializationConfig.WEIXIN_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds, so it differs between requests.
        req.state = String.valueOf(System.currentTimeMillis());
        if (!api.sendReq(req)) {
            listener.onLoginResponse(new LoginResult(LoginResult.RESPONSE_LOGIN_FAILURE, null));
        }
        // 发出后授权 code 由微信的回调页（应用的 wxapi.WXEntryActivity）带回
    }
}
