// 替身：代替 GrowingIO 统计 SDK（com.growingio.android，没有仓库提供）。本机没有统计服务：只记下应用设置的用户变量，不上报。
package com.growingio.android.sdk.collection;

import java.util.LinkedHashMap;
import java.util.Map;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();
    private final Map<String, String> cs = new LinkedHashMap<>();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    private GrowingIO set(int index, String key, String value) {
        cs.put("cs" + index, key + "=" + value);
        return this;
    }

    public GrowingIO setCS1(String key, String value) {
        return set(1, key, value);
    }

    public GrowingIO setCS2(String key, String value) {
        return set(2, key, value);
    }

    public GrowingIO setCS3(String key, String value) {
        return set(3, key, value);
    }

    public GrowingIO setCS4(String key, String value) {
        return set(4, key, value);
    }

    public GrowingIO setCS5(String key, String value) {
        return set(5, key, value);
    }

    public GrowingIO setCS6(String key, String value) {
        return set(6, key, value);
    }

    public GrowingIO setCS7(String key, String value) {
        return set(7, key, value);
    }
}
