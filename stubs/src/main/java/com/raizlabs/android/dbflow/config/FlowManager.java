// 替身：代替 DBFlow（com.raizlabs.android.dbflow，没有仓库提供）。应用只调用 init，没有经它存取的数据：init 记下 Context。
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowManager {
    private static Context context;

    private FlowManager() {
    }

    /**
     * Only stores a context here; no database is set up, unlike the real library.
     */
    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
