package com.solletia.mall.applicationLike;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.componentservice.service.MallService;
import com.solletia.mall.serviceImpl.MallServiceImpl;

/**
 * 组件注册：把 MallService 的实现注册到 ComponentManager，其他模块按服务名取用
 */
public class MallAppLike implements IApplicationLike {
    ComponentManager mComponentManager;

    public MallAppLike() {
        mComponentManager = ComponentManager.getInstance();
    }

    @Override
    public void onCreate() {
        mComponentManager.addService(MallService.class.getSimpleName(), new MallServiceImpl());
    }

    @Override
    public void onStop() {
        mComponentManager.removeService(MallService.class.getSimpleName());
    }
}
