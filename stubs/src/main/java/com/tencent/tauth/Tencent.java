// 替身：代替 QQ 互联 SDK（com.tencent.tauth / com.tencent.connect，没有仓库提供）。本机没有 QQ：分享经应用给的回调报告“未安装 QQ”。
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** 本机没有 QQ。 */
    public boolean isQQInstalled(Context context) {
        // This is fixed at false whatever is installed on the device, while the real SDK checks
        // for the QQ app.
        return false;
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(UiError.notInstalled());
        }
    }

    /** 没有 QQ 返回的结果可处理。 */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
