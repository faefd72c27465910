/*
 * Converts between JSON strings and objects with a new Gson per call, logging any exception and
 * returning null instead of throwing.
 */
package com.selnerel.yingbasha.utils;

import com.google.gson.Gson;
import com.obrirex.hunbasha.utils.logger;

/**
 * Gson转换工具类
 */

public class GsonUtil {

    /**
     * 通过json字符串转化为对象
     *
     * @param jsonStr
     * @param clssOfT
     * @return<T>
     */
    public static Object getObject(String jsonStr, Class clssOfT) {
        // Stays null when parsing fails, so callers must check for null and cast to the requested
        // class.
        Object model=null;
        try {
            model=new Gson().fromJson(jsonStr,clssOfT);
        } catch (Exception e) {
           logger.e(e);
        }
        return model;
    }

    /**
     * 通过对象转化为json字符串
     *
     * @param clssOfT
     * @return<T>
     */
    public static String getString(Object clssOfT) {
        // Remains null when serialization throws.
        String model=null;
        try {
            model=new Gson().toJson(clssOfT);
        } catch (Exception e) {
            logger.e(e);
        }
        return model;
    }
}
