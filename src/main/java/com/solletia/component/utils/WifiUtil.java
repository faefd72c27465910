/*
 * Connects the device to a named WiFi network. connect first makes sure WiFi is on by polling the
 * manager's state, then builds a configuration from the SSID, password and cipher type, adds it,
 * saves it and enables it. The WifiManager is taken once from the application context in the
 * constructor and used for every call.
 */
package com.solletia.component.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * 连接指定 WIFI
 */
public class WifiUtil {

    /**
     * INVALID makes connect return false. Every other type except NOPASS and WEP is set up as WPA
     * with a pre-shared key.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    private WifiManager mWifiManager;

    public WifiUtil(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 打开 WIFI 并连接，返回是否已发起连接
     */
    @SuppressWarnings("deprecation")
    public boolean connect(String ssid, String password, WifiCipherType type) {
        if (mWifiManager == null || type == WifiCipherType.WIFICIPHER_INVALID) {
            return false;
        }
        if (!mWifiManager.isWifiEnabled()) {
            // If the request to turn WiFi on is refused, no network is added.
            if (!mWifiManager.setWifiEnabled(true)) {
                return false;
            }
            // Records whether ENABLING has been seen, so that a later non-enabled state is read as
            // a failed start rather than a slow one.
            boolean enabling = false;
            int state;
            int waited = 0;
            while ((state = mWifiManager.getWifiState()) != WifiManager.WIFI_STATE_ENABLED) {
                if (state == WifiManager.WIFI_STATE_ENABLING) {
                    enabling = true;
                } else if (enabling || state == WifiManager.WIFI_STATE_UNKNOWN) {
                    return false;
                }
                // 调用方在主线程：最多等 3 秒
                if (waited++ >= 30) {
                    // The counter is checked before each sleep, so 30 sleeps of 100 ms give the
                    // three-second ceiling, and the 31st pass returns false.
                    return false;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller before giving up.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        WifiConfiguration config = createWifiInfo(ssid, password, type);
        int netId = mWifiManager.addNetwork(config);
        // A negative id means the configuration was rejected, and nothing is saved in that case.
        if (netId < 0) {
            return false;
        }
        mWifiManager.saveConfiguration();
        // Passing true asks the system to disable other configured networks and attempt this one.
        // The return value says only that the request was accepted, not that the device connected.
        return mWifiManager.enableNetwork(netId, true);
    }

    @SuppressWarnings("deprecation")
    private WifiConfiguration createWifiInfo(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        // The SSID, WEP key and pre-shared key are wrapped in double quotes, which the platform
        // reads as ASCII text rather than hex.
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            // WEP uses key slot 0 with shared-key authentication and no key management.
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.status = WifiConfiguration.Status.ENABLED;
        }
        return config;
    }
}
