// 替身：代替旧版微博 SDK 3.x（com.sina.weibo.sdk，仓库只有新版 API）。本机没有微博：报告未安装，网页授权经应用给的回调报告“已取消”。
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * A class here, not an interface as in the SDK; every call reports no client.
 */
public class IWeiboShareAPI {
    private final String appKey;

    IWeiboShareAPI(String appKey) {
        this.appKey = appKey;
    }

    public boolean registerApp() {
        return false;
    }

    public boolean isWeiboAppInstalled() {
        return false;
    }

    public int getWeiboAppSupportAPI() {
        return -1;
    }

    /** 没有微博客户端接收请求。 */
    public boolean sendRequest(Activity activity, BaseRequest request) {
        return false;
    }

    /** 没有微博可授权：经回调报告取消。 */
    public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return false;
    }
}
