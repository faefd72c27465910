/*
 * Checks connectivity on demand through the system ConnectivityManager, reached via the
 * application singleton, so it only works after BaseApplication.onCreate.
 */
package com.obrirex.hunbasha.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obrirex.hunbasha.BaseApplication;

/**
 * 网络状态
 */
public class HttpConfig {

    /**
     * 当前是否有可用网络
     */
    public static boolean getIS_CONNECTED() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives a null NetworkInfo, which counts as not connected.
        return info != null && info.isConnected();
    }
}
