/*
 * Holds a share outcome as a single string code, set once in the constructor and read back with
 * getResponse.
 */
package com.norrorio.socialization.share.model;

/**
 * 分享结果；response 为下列 RESPONSE_SHARE_* 之一
 */
public class ShareResult {
    /**
     * Each code's value equals its constant name; compare responses with equals against these
     * constants rather than with ==.
     */
    public static final String RESPONSE_SHARE_SUCCESS = "RESPONSE_SHARE_SUCCESS";
    public static final String RESPONSE_SHARE_FAILURE = "RESPONSE_SHARE_FAILURE";
    public static final String RESPONSE_SHARE_HAS_CANCEL = "RESPONSE_SHARE_HAS_CANCEL";
    public static final String RESPONSE_SHARE_NOT_INSTALL = "RESPONSE_SHARE_NOT_INSTALL";
    public static final String RESPONSE_SHARE_AUTH_DENIED = "RESPONSE_SHARE_AUTH_DENIED";

    private String response;

    public ShareResult(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
