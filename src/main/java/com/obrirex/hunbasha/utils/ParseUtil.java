/*
 * Lenient string conversions that trim the input and parse it. Every exception is caught,
 * including the NullPointerException from a null input, and a default is returned: 0 for numbers,
 * and black or a given colour for colours. parseHtml turns null into an empty string before
 * rendering.
 */
package com.obrirex.hunbasha.utils;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;

/**
 * 字符串转换，失败时返回默认值
 */
public class ParseUtil {

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int parseInt(String s, int def) {
        try {
            // Trimming first means " 42 " gives 42, while "4.2" still fails and returns def.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float parseFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * 颜色字符串（如 #ff5a5f），无法解析时为黑色或给定的默认色
     */
    public static int parseColor(String s) {
        return parseColor(s, Color.BLACK);
    }

    public static int parseColor(String s, int def) {
        try {
            return Color.parseColor(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static Spanned parseHtml(String s) {
        return Html.fromHtml(s == null ? "" : s);
    }
}
