/*
 * Registers a TimePickerServiceImpl with the shared ComponentManager when created and removes it
 * when stopped, keyed by "TimePickerService", the simple name other modules look up.
 */
package com.solletia.timepickerview.applicationlike;

import com.solletia.component.componentlib.applicationlike.IApplicationLike;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.componentservice.service.TimePickerService;
import com.solletia.timepickerview.TimePickerServiceImpl;

/**
 * 组件注册：把 TimePickerService 的实现注册到 ComponentManager，其他模块按服务名取用
 */
public class TimePickerApplicationLike implements IApplicationLike {
    ComponentManager mComponentManager;

    public TimePickerApplicationLike() {
        mComponentManager = ComponentManager.getInstance();
    }

    @Override
    public void onCreate() {
        mComponentManager.addService(TimePickerService.class.getSimpleName(), new TimePickerServiceImpl());
    }

    @Override
    public void onStop() {
        // Removal needs the same key as onCreate; a mismatch would leave the old service
        // registered.
        mComponentManager.removeService(TimePickerService.class.getSimpleName());
    }
}
