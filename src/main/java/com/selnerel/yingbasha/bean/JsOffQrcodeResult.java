/*
 * Read-only holder for offline QR code data: an order number string, a tips text, a cache_time
 * held as a long, and a list of cache URL strings, each with a getter and no setter.
 */
package com.selnerel.yingbasha.bean;

import java.util.List;

/**
 * 网页离线二维码参数
 */
public class JsOffQrcodeResult {
    private String order_sn;
    private String tips;
    private long cache_time;
    private List<String> cache_url;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getTips() {
        return tips;
    }

    public long getCache_time() {
        return cache_time;
    }

    public List<String> getCache_url() {
        return cache_url;
    }
}
