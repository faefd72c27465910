/*
 * Exposes the same activity lifecycle registration method that Application already has.
 */
package com.solletia.tracker.lifecycle;

import android.app.Application;

/**
 * 统计初始化需要的上下文（由 Application 实现）
 */
public interface ITrackerContext {

    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);
}
