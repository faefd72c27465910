/*
 * Registers a PlatformServiceImpl with the shared ComponentManager in onCreate and removes it in
 * onStop, both under "PlatformService", the simple name of the interface.
 */
package com.solletia.socialization.applicationlike;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.componentservice.service.PlatformService;
import com.solletia.socialization.PlatformServiceImpl;

/**
 * 组件注册：把 PlatformService 的实现注册到 ComponentManager，其他模块按服务名取用
 */
public class SocializationLike implements IApplicationLike {
    ComponentManager mComponentManager;

    public SocializationLike() {
        mComponentManager = ComponentManager.getInstance();
    }

    @Override
    public void onCreate() {
        // A new instance is made on each onCreate; it holds no fields, so a fresh one behaves the
        // same.
        mComponentManager.addService(PlatformService.class.getSimpleName(), new PlatformServiceImpl());
    }

    @Override
    public void onStop() {
        mComponentManager.removeService(PlatformService.class.getSimpleName());
    }
}
