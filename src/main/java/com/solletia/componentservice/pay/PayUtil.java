/*
 * Payment helpers.
 */
package com.solletia.componentservice.pay;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 支付相关工具
 */
public class PayUtil {

    /**
     * 是否安装了微信客户端
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks every installed package visible to the app and returns true on the first exact
        // package-name match. No match, or a null list, gives false.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if ("com.tencent.mm".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
