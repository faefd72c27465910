// 替身：代替 SmartRefreshLayout 1.0.x（com.scwang.smartrefresh，没有仓库提供；新版包名不同且是 AndroidX）。
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
