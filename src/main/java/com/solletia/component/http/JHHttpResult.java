/*
 * Gson model of the common response body and the HttpResult callers receive. BaseApiManager
 * compares code with getSuccessCode and fills responseCode from the HTTP response after parsing.
 */
package com.solletia.component.http;

/**
 * 接口返回的统一结构：{"code": 0 成功/其它为错误码, "msg", "data", "etag", "time"}
 */
public class JHHttpResult<T> implements HttpResult<T> {

    /**
     * Gson leaves a missing int field at 0, so a body without a code field counts as success.
     */
    public static final int SUCCESS_CODE = 0;

    private int code;
    private String msg;
    private T data;
    private String etag;
    private long time;
    /**
     * HTTP 响应码，不参与解析
     */
    private transient int responseCode;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * etag() and getEtag() return the same field.
     */
    @Override
    public String etag() {
        return etag;
    }

    @Override
    public String getEtag() {
        return etag;
    }

    /**
     * 服务器时间（秒）
     */
    @Override
    public long getServiceTime() {
        return time;
    }

    @Override
    public int getSuccessCode() {
        return SUCCESS_CODE;
    }
}
