package com.solletia.tracker.lifecycle;

/**
 * 页面是否忽略统计
 */
public interface ITrackerIgnore {

    /**
     * true：不统计该页面
     */
    boolean isIgnored();
}
