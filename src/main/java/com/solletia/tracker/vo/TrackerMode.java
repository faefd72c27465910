package com.solletia.tracker.vo;

/**
 * 统计模式
 */
public enum TrackerMode {
    /**
     * 关闭统计
     */
    DISABLE,
    /**
     * 调试：只打印不上报
     */
    DEBUG_ONLY,
    /**
     * 调试：打印并上报
     */
    DEBUG_TRACK,
    /**
     * 正式：上报
     */
    RELEASE
}
