/*
 * Converts objects to and from JSON through one shared Gson instance; any exception while parsing
 * is printed and turned into a null result.
 */
package com.solletia.component.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json 与对象互转
 */
public class AbJsonParseUtils {

    private static final Gson GSON = new Gson();

    public static String getJsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 解析失败或内容为空时返回 null
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Use this overload for generic targets such as a List of beans, where a Class cannot carry
     * the element type; failures also yield null.
     */
    public static <T> T jsonToBean(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
