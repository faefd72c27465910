/*
 * Holds a Map<String, Object> behind a getter and setter; the map is kept and returned as is, not
 * copied.
 */
package com.selnerel.yingbasha.component.store.storeList.result;

import java.io.Serializable;
import java.util.Map;

/**
 * 可放进 Intent 的参数 Map
 */
public class SerializableMap implements Serializable {

    /**
     * Serializing works only if the map and every value in it are serializable.
     */
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
