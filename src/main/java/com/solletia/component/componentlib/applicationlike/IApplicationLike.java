package com.solletia.component.componentlib.applicationlike;

/**
 * 组件的“Application”：注册时 onCreate 登记服务，注销时 onStop 移除
 */
public interface IApplicationLike {

    void onCreate();

    void onStop();
}
