/*
 * Hooks the host app passes to BaseLibConfig.initRxLib, letting the library read common request
 * parameters and start login exit, version check and update flows.
 */
package com.solletia.component.helper;

import android.app.Activity;

import java.util.Map;

/**
 * 由应用实现的扩展：公共请求参数、退出登录、版本检查
 */
public interface IExtPlugin {

    /**
     * 每个请求都带上的公共参数（以请求头发送）
     */
    Map<String, Object> getCommonParams();

    /**
     * 登录失效时退出登录
     */
    void exitLogin();

    void checkNewVersion(Activity activity);

    void updateApp(Activity activity);
}
