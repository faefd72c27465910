// 替身：代替 SmartRefreshLayout 1.0.x（com.scwang.smartrefresh，没有仓库提供；新版包名不同且是 AndroidX）。
// 1.0.3 的拼法（Loadmore）。
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface OnLoadmoreListener {
    void onLoadmore(@NonNull RefreshLayout refreshlayout);
}
