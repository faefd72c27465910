/*
 * Component lifecycle hook. onCreate registers a MallServiceImpl with the ComponentManager
 * singleton under MallService's simple class name, and onStop removes it by that same key, the
 * name other components use to look the service up.
 */
package com.solletia.mall.applicationLike;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.componentservice.service.MallService;
import com.solletia.mall.serviceImpl.MallServiceImpl;

/**
 * 商城组件：注册 MallService（门店、商品、图集列表等）
 */
public class MallAppLike implements IApplicationLike {
    ComponentManager mComponentManager;

    public MallAppLike() {
        mComponentManager = ComponentManager.getInstance();
    }

    @Override
    public void onCreate() {
        mComponentManager.addService(
                MallService.class.getSimpleName(),
                new MallServiceImpl());
    }

    @Override
    public void onStop() {
        mComponentManager.removeService(MallService.class.getSimpleName());
    }
}
