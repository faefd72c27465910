/*
 * Read-only holder of a status string and a URL, each exposed through a getter only.
 */
package com.selnerel.yingbasha.bean;

/**
 * 网页返回参数
 */
public class JsBackResult {
    private String status;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
