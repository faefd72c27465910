/*
 * Checks that NetworkUtils.getNetworkState and NetworkBroadcastReceiver report the same values for
 * WIFI, mobile and no network. The test sets the active network on the shadow ConnectivityManager,
 * then sends the receiver a connectivity-change intent. A listener collects each reported state,
 * so the list shows the results in call order.
 */
package com.solletia.component.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solletia.component.config.BaseLibConfig;
import com.solletia.component.utils.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** 网络状态：1 WIFI、0 移动网络、-1 无网络；网络变化广播按同样的值回调。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkBroadcastReceiverTest {

    @Test
    public void reportsWifiMobileAndNone() {
        Context app = RuntimeEnvironment.getApplication();
        // NetworkUtils reads BaseLibConfig.context to get the connectivity service, so it is set
        // first.
        BaseLibConfig.context = app;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final List<Integer> states = new ArrayList<>();
        NetworkBroadcastReceiver receiver = new NetworkBroadcastReceiver();
        // The listener adds every reported state to the list, so the final check covers all three
        // broadcasts in order.
        receiver.setNetworkChangeListener(states::add);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // Each state is built as fully connected, so only the network type changes the result.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, NetworkUtils.getNetworkState());
        receiver.onReceive(app, change);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, change);

        // With no active network the state is -1.
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(app, change);

        // The expected list is WIFI, then mobile, then no network, in the order the broadcasts
        // were sent.
        assertEquals("[1, 0, -1]", states.toString());
    }
}
