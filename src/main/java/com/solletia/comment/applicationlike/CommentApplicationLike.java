/*
 * Registers the comment module's service with the shared ComponentManager when the component
 * starts and removes it when it stops. Both calls use the simple name "CommentService" as the key,
 * so lookups elsewhere must use that same string.
 */
package com.solletia.comment.applicationlike;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.componentservice.service.CommentService;
import com.solletia.comment.implService.CommentServiceImpl;

/**
 * 组件注册：把 CommentService 的实现注册到 ComponentManager，其他模块按服务名取用
 */
public class CommentApplicationLike implements IApplicationLike {
    ComponentManager mComponentManager;

    public CommentApplicationLike() {
        mComponentManager = ComponentManager.getInstance();
    }

    @Override
    public void onCreate() {
        // A new CommentServiceImpl is created on every onCreate and stored under that key.
        mComponentManager.addService(CommentService.class.getSimpleName(), new CommentServiceImpl());
    }

    @Override
    public void onStop() {
        // Removing by the same key as addService keeps registration and removal symmetric.
        mComponentManager.removeService(CommentService.class.getSimpleName());
    }
}
