/*
 * Counts started activities in a static counter so any code can ask whether some screen of the app
 * is visible.
 */
package com.solletia.componentservice.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录前台页面数量，用来判断应用是否在前台
 */
public class JHActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared by every instance: each start adds one and each stop removes one.
     */
    private static int sStartedCount;

    public static boolean isApplicationInForeground() {
        return sStartedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sStartedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives with no matching start
        // counted.
        if (sStartedCount > 0) {
            sStartedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
