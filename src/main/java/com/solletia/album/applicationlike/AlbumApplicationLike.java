/*
 * Registers the album service implementation with the shared ComponentManager when the component
 * is created, and removes it when the component stops. Both registration and removal use
 * AlbumService's simple class name as the key.
 */
package com.solletia.album.applicationlike;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.album.iml.AlbumServiceIml;

/**
 * 组件注册：把 AlbumService 的实现注册到 ComponentManager，其他模块按服务名取用
 */
public class AlbumApplicationLike implements IApplicationLike {
    ComponentManager mComponentManager;

    public AlbumApplicationLike() {
        mComponentManager = ComponentManager.getInstance();
    }

    @Override
    public void onCreate() {
        mComponentManager.addService(AlbumService.class.getSimpleName(), new AlbumServiceIml());
    }

    @Override
    public void onStop() {
        mComponentManager.removeService(AlbumService.class.getSimpleName());
    }
}
