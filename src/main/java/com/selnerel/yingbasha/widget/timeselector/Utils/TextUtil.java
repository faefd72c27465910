/*
 * Null, blank-after-trim and the exact text "null" all count as empty.
 */
package com.selnerel.yingbasha.widget.timeselector.Utils;

/**
 * 文本判空（"null" 也算空）
 */
public class TextUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }
}
