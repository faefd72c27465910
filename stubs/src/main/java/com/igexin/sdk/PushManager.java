// 替身：代替个推推送 SDK（com.igexin.sdk，没有仓库提供）。本机没有推送服务：只含应用调用的成员，调用照常返回，不会收到消息。
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** 推送服务不存在，初始化不做任何事。 */
    public void initialize(Context context, Class userServiceClass) {
    }

    /**
     * Registers nothing here, so no intent service is ever started or called back, unlike the real
     * SDK.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
    }

    /** 没有推送服务，别名绑定不成功。 */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return false;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
