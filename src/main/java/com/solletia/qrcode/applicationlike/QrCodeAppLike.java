/*
 * Registers a QrCodeServiceImpl with the shared ComponentManager when the component is created and
 * removes it when stopped, keyed by the simple name of QrCodeService.
 */
package com.solletia.qrcode.applicationlike;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.componentservice.service.QrCodeService;
import com.solletia.qrcode.QrCodeServiceImpl;

/**
 * 组件注册：把 QrCodeService 的实现注册到 ComponentManager，其他模块按服务名取用
 */
public class QrCodeAppLike implements IApplicationLike {
    ComponentManager mComponentManager;

    public QrCodeAppLike() {
        mComponentManager = ComponentManager.getInstance();
    }

    @Override
    public void onCreate() {
        mComponentManager.addService(QrCodeService.class.getSimpleName(), new QrCodeServiceImpl());
    }

    @Override
    public void onStop() {
        // Uses the same key as onCreate, "QrCodeService"; if the two ever differ, the service is
        // never removed.
        mComponentManager.removeService(QrCodeService.class.getSimpleName());
    }
}
