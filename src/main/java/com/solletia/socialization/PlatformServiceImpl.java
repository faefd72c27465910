/*
 * Creates a WeChat API object for the configured app id and registers the app with it; the API
 * object is local and is not kept after the call.
 */
package com.solletia.socialization;

import android.app.Application;

import com.norrorio.socialization.SocializationConfig;
import com.solletia.componentservice.service.PlatformService;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 第三方平台初始化：应用启动时把应用注册到微信，之后分享、登录、支付才能调起微信
 */
public class PlatformServiceImpl implements PlatformService {

    @Override
    public void initPlatform(Application application) {
        IWXAPI api = WXAPIFactory.createWXAPI(application, SocializationConfig.WEIXIN_APP_ID);
        api.registerApp(SocializationConfig.WEIXIN_APP_ID);
    }
}
