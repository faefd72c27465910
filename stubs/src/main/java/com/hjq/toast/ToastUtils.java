// 替身：代替 ToastUtils（com.hjq.toast，没有仓库提供）。只有应用调用的 init；记下 Application（没有别的调用）。
package com.hjq.toast;

import android.app.Application;

/**
 * Only stores the Application here; the real library sets up its toast handling in init.
 */
public final class ToastUtils {
    private static Application sApplication;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
