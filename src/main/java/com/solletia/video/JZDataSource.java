/*
 * Holds the play list for one video: URLs keyed by a name in insertion order, with currentUrlIndex
 * choosing which entry getCurrentUrl returns.
 */
package com.solletia.video;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 播放数据源：清晰度名称 -> 地址，当前清晰度下标，标题与请求头
 */
public class JZDataSource {

    public static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";

    public int currentUrlIndex;
    public LinkedHashMap urlsMap = new LinkedHashMap();
    public String title = "";
    public HashMap headerMap = new HashMap();
    public boolean looping = false;

    /**
     * A single URL is stored under URL_KEY_DEFAULT at index 0.
     */
    public JZDataSource(String url) {
        urlsMap.put(URL_KEY_DEFAULT, url);
        currentUrlIndex = 0;
    }

    public JZDataSource(String url, String title) {
        urlsMap.put(URL_KEY_DEFAULT, url);
        this.title = title;
        currentUrlIndex = 0;
    }

    public Object getCurrentUrl() {
        return getValueFromLinkedMap(currentUrlIndex);
    }

    /**
     * Walks the keys in insertion order, counting up to index. With two entries, index 1 gives the
     * second URL; a negative or too large index gives null.
     */
    public Object getValueFromLinkedMap(int index) {
        int currentIndex = 0;
        for (Object key : urlsMap.keySet()) {
            if (currentIndex == index) {
                return urlsMap.get(key);
            }
            currentIndex++;
        }
        return null;
    }

    /**
     * 数据源中是否含有该地址
     */
    public boolean containsTheUrl(Object object) {
        if (object != null) {
            return urlsMap.containsValue(object);
        }
        return false;
    }
}
