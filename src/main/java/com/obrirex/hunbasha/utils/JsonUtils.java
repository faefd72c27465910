/*
 * Parses a JSON object string into a HashMap of its top-level keys. Nested objects and arrays stay
 * as JSONObject or JSONArray values, and malformed input throws JSONException.
 */
package com.obrirex.hunbasha.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON 工具
 */
public class JsonUtils {

    /**
     * 一层 JSON 对象转成 Map（值保留原类型）
     */
    public static Map<String, Object> parseJSON2Map(String json) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        JSONObject obj = new JSONObject(json);
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, obj.get(key));
        }
        return map;
    }
}
