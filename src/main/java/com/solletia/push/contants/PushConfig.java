/*
 * Plain settings bean for push. Lombok @Data generates accessors, equals, hashCode and toString
 * for every field, and nothing here validates or defaults the values.
 */
package com.solletia.push.contants;

import lombok.Data;

/**
 * 推送配置：环境、开关、登录状态与各厂商通道的 key
 */
@Data
public class PushConfig {
    /**
     * Chooses the push environment; no default is assigned, so it stays null until set.
     */
    private EnvironmentMode mode;
    /**
     * 推送服务地址，为空时按环境选择
     */
    private String baseUrl;
    /**
     * 用户的推送开关
     */
    private boolean pushSwitchStatus;
    private boolean login;
    private String HW_APPID;
    private String HW_APPSERCET;
    private String MI_APPID;
    private String MI_APPKEY;
    private String MI_APPSERCET;
    private String OPPO_APPKEY;
    private String OPPO_APPID;
    private String OPPO_APPSERCET;
    private String OPPO_MASTERSECRET;
    private String VIVO_APPID;
    private String VIVO_APPKEY;
    private String VIVO_APPSERCET;
    private String MZ_APPID;
    private String MZ_APPKEY;
    private String MZ_APPSERCET;
}
