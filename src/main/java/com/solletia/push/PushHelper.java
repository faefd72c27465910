/*
 * Holds push state in one shared instance: the config with its login flag and push switch, plus
 * the vendor channel token. registerPush applies the switch to the Getui SDK, while channelUp
 * sends the channel, the token and both flags to the push API. The token arrives through
 * channelUp(token, channel), and later login or switch changes call channelUp(boolean) again.
 * Nothing is reported until a token exists.
 */
package com.solletia.push;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.solletia.component.http.HttpResult;
import com.solletia.component.http.NetSubscriber;
import com.solletia.component.utils.AbRxJavaUtils;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.push.api.ApiManager;
import com.solletia.push.contants.PushConfig;

import java.util.HashMap;

/**
 * 推送入口：保存推送配置，绑定别名，把厂商通道的 token 上报给推送服务
 */
public class PushHelper {
    private PushConfig mConfig = new PushConfig();
    /**
     * 厂商通道注册后拿到的 token 与通道名
     */
    private String mChannelToken;
    private String mChannel;

    /**
     * The holder class creates the single instance lazily on the first getInstance, and JVM class
     * initialization prevents double creation.
     */
    private static class HelperHolder {
        private static final PushHelper helper = new PushHelper();
    }

    public static PushHelper getInstance() {
        return HelperHolder.helper;
    }

    public PushConfig getConfig() {
        return mConfig;
    }

    /**
     * 保存配置，须在 registerPush 之前调用
     */
    public void initPush(Context context, PushConfig config) {
        mConfig = config;
    }

    /**
     * 按用户的推送开关打开或关闭个推
     */
    public void registerPush(Context context) {
        if (mConfig.isPushSwitchStatus()) {
            PushManager.getInstance().turnOnPush(context);
        } else {
            PushManager.getInstance().turnOffPush(context);
        }
    }

    /**
     * 用户 uid 作为推送别名
     */
    public void bindAlias(Context context, String alias) {
        PushManager.getInstance().bindAlias(context, alias);
    }

    /**
     * 厂商通道注册成功：记下 token 并上报
     */
    public void channelUp(String token, String channel) {
        mChannelToken = token;
        mChannel = channel;
        // Reports with the login flag already stored in the config.
        channelUp(mConfig.isLogin());
    }

    /**
     * 登录状态变化后重新上报通道；还没有厂商 token 时无需上报
     */
    public void channelUp(boolean isLogin) {
        // Login state is saved before the token check, so a token that arrives later is reported
        // with it.
        mConfig.setLogin(isLogin);
        if (AbStringUtils.isNullOrEmpty(mChannelToken)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel", mChannel);
        map.put("token", mChannelToken);
        // Both flags go out as 1 or 0; for example, logged in with push off sends is_login=1 and
        // push_status=0.
        map.put("is_login", isLogin ? 1 : 0);
        map.put("push_status", mConfig.isPushSwitchStatus() ? 1 : 0);
        AbRxJavaUtils.toSubscribe(ApiManager.getInstance().pushChannelUp(map), new NetSubscriber<Object>() {
            @Override
            public void onNext(HttpResult<Object> result) {
            }
        });
    }

    public void turnOnPush(Context context) {
        // Only the stored switch and the server report change here; the SDK itself is turned on or
        // off in registerPush.
        mConfig.setPushSwitchStatus(true);
        channelUp(mConfig.isLogin());
    }

    public void turnOffPush(Context context) {
        mConfig.setPushSwitchStatus(false);
        channelUp(mConfig.isLogin());
    }
}
