// 替身：代替百度定位 SDK（com.baidu.location，没有仓库提供）。本机没有定位服务：客户端可以启动、停止，但永远得不到定位结果，不回调监听。
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
