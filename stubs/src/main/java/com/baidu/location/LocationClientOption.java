// 替身：代替百度定位 SDK（com.baidu.location，没有仓库提供）。本机没有定位服务：客户端可以启动、停止，但永远得不到定位结果，不回调监听。
package com.baidu.location;

public class LocationClientOption {
    private String coorType = "gcj02";
    private String addrType;
    private boolean isNeedAddress;
    private boolean openGps;
    private int scanSpan;
    private boolean locationNotify;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }
}
