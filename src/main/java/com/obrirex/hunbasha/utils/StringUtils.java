/*
 * Lenient int parsing that defaults to 0, and a blank check that also treats the literal text
 * "null" as empty.
 */
package com.obrirex.hunbasha.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static int stringToInt(String s) {
        return ParseUtil.parseInt(s, 0);
    }

    /**
     * 为 null、空串或 "null"
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }
}
