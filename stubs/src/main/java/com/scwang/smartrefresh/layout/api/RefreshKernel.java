// 替身：代替 SmartRefreshLayout 1.0.x（com.scwang.smartrefresh，没有仓库提供；新版包名不同且是 AndroidX）。
// 刷新布局交给头部/尾部的内核；应用的头部、尾部只接收它，不调用它。
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
