/*
 * Contract for parsed HTTP results, exposing business and response codes, the success code, data,
 * message, ETag and server time.
 */
package com.solletia.component.http;

public interface HttpResult<T> {
    public int getCode();

    /**
     * 响应码
     */
    public int getResponseCode();

    public void setResponseCode(int responseCode);

    public T getData();

    public String getMessage();

    String etag();

    long getServiceTime();

    int getSuccessCode();

    String getEtag();

}
