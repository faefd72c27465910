// 替身：代替网易云信即时通讯 SDK（com.netease.nimlib:basesdk，仓库里的 3.2.0 要本机库和自己的进程才能初始化，这里起不来）。本机没有即时通讯服务：从未登录，登录总是失败。
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/** 一次请求的结果：服务连不上，在主线程回调 onFailed(415)（云信的“网络连接出错”） */
public class AbortableFuture<T> {
    public static final int RES_ECONNECTION = 415;

    /**
     * No abort() here; onSuccess and onException are never called.
     */
    public void setCallback(final RequestCallback<T> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(RES_ECONNECTION));
        }
    }
}
