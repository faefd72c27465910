// 替身：代替网易云信即时通讯 SDK（com.netease.nimlib:basesdk，仓库里的 3.2.0 要本机库和自己的进程才能初始化，这里起不来）。本机没有即时通讯服务：从未登录，登录总是失败。
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
