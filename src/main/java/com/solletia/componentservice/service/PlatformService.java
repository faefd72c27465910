package com.solletia.componentservice.service;

import android.app.Application;

/**
 * 第三方平台（分享、登录、支付）服务，由社会化分享模块注册
 */
public interface PlatformService {

    /**
     * 应用启动时初始化各平台
     */
    void initPlatform(Application application);
}
