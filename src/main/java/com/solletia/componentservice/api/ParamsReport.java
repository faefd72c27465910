/*
 * Reports whether the device is currently on Wi-Fi, as an integer flag for request parameters.
 */
package com.solletia.componentservice.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 请求里上报的公共参数
 */
public class ParamsReport {

    /**
     * 是否 wifi：1 是，0 否
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network or a non-Wi-Fi connection all yield 0.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
