/*
 * Immutable pair of a response code, one of the RESPONSE_LOGIN_* strings, and an optional payload.
 * LoginUtil itself only builds failure and not-installed results, each with a null payload.
 */
package com.norrorio.socialization.login.model;

/**
 * 登录（授权）结果；成功时 object 为平台返回的数据（微信为带 code 的 JSON），其余为 null
 */
public class LoginResult {
    public static final String RESPONSE_LOGIN_SUCCESS = "RESPONSE_LOGIN_SUCCESS";
    public static final String RESPONSE_LOGIN_FAILURE = "RESPONSE_LOGIN_FAILURE";
    public static final String RESPONSE_LOGIN_HAS_CANCEL = "RESPONSE_LOGIN_HAS_CANCEL";
    public static final String RESPONSE_LOGIN_NOT_INSTALL = "RESPONSE_LOGIN_NOT_INSTALL";

    private String response;
    private Object object;

    public LoginResult(String response, Object object) {
        this.response = response;
        this.object = object;
    }

    public String getResponse() {
        return response;
    }

    public Object getObject() {
        return object;
    }
}
