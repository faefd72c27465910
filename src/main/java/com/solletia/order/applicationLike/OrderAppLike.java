/*
 * Lifecycle hooks for the order component; both bodies are empty, so creating or stopping the
 * component sets up and releases nothing.
 */
package com.solletia.order.applicationLike;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;

/**
 * 订单组件：订单页面都通过路由打开，没有向其他模块提供的服务，注册时无需添加服务
 */
public class OrderAppLike implements IApplicationLike {

    @Override
    public void onCreate() {
    }

    @Override
    public void onStop() {
    }
}
