package com.solletia.push.contants;

/**
 * 推送环境
 */
public enum EnvironmentMode {
    /**
     * 联调环境
     */
    DEBUG,
    /**
     * 测试环境
     */
    BETA,
    /**
     * 正式环境
     */
    RELEASE
}
