/*
 * Immutable payment outcome holding one of the RESPONSE_PAY_* codes; PayUtil itself creates only
 * failure and not-installed results.
 */
package com.norrorio.socialization.pay.model;

/**
 * 支付结果；response 为下列 RESPONSE_PAY_* 之一
 */
public class PayResult {
    public static final String RESPONSE_PAY_SUCCESS = "RESPONSE_PAY_SUCCESS";
    public static final String RESPONSE_PAY_FAILURE = "RESPONSE_PAY_FAILURE";
    public static final String RESPONSE_PAY_HAS_CANCEL = "RESPONSE_PAY_HAS_CANCEL";
    public static final String RESPONSE_PAY_NOT_INSTALL = "RESPONSE_PAY_NOT_INSTALL";

    private String response;

    public PayResult(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
