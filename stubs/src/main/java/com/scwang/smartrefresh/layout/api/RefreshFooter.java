// 替身：代替 SmartRefreshLayout 1.0.x（com.scwang.smartrefresh，没有仓库提供；新版包名不同且是 AndroidX）。
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** 设置“没有更多数据”状态；返回 true 表示尾部自己显示了这个状态。 */
    boolean setNoMoreData(boolean noMoreData);
}
