/*
 * Listens for connectivity-change broadcasts and reports the current network state from
 * NetworkUtils.getNetworkState to a single listener. The state is looked up again on each
 * broadcast rather than read from the intent.
 */
package com.solletia.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.solletia.component.utils.NetworkUtils;

/**
 * 网络变化广播：回调当前网络状态（-1 无网络，0 移动网络，1 WIFI）
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onChangeListener(int status);
    }

    private NetworkChangeListener mNetworkChangeListener;

    public void setNetworkChangeListener(NetworkChangeListener listener) {
        mNetworkChangeListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // Without a listener, the broadcast is dropped and the state is not queried.
        if (mNetworkChangeListener != null) {
            mNetworkChangeListener.onChangeListener(NetworkUtils.getNetworkState(context));
        }
    }
}
