/*
 * Holds the sign-in entrance state with snake_case fields. The boolean getters are named
 * is_start() and is_sign() rather than bean-style, and there are no setters, so fields can only be
 * filled by reflection.
 */
package com.solletia.mall.coupon.vo;

/**
 * 首页签到状态（sign/get-entrance）
 */
public class SignStatus {
    /**
     * 签到活动是否开始
     */
    private boolean is_start;
    /**
     * 今天是否已签到
     */
    private boolean is_sign;
    /**
     * 签到页地址
     */
    private String href;
    /**
     * 首页签到入口文字
     */
    private String home_title;

    public boolean is_start() {
        return is_start;
    }

    public boolean is_sign() {
        return is_sign;
    }

    public String getHref() {
        return href;
    }

    public String getHome_title() {
        return home_title;
    }
}
