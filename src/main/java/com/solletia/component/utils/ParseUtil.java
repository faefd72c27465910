/*
 * Wraps the standard number and color parsers so that any exception returns a default instead of
 * propagating, and trims the input first. A null input throws on trim and lands in the same catch.
 */
package com.solletia.component.utils;

import android.graphics.Color;

/**
 * 安全的字符串解析，失败时返回默认值
 */
public class ParseUtil {

    public static long parseLong(String s) {
        try {
            // Null, blank, non-numeric or out-of-range input, such as a value past the long range,
            // all give 0.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float parseFloat(String s) {
        return parseFloat(s, 0f);
    }

    /**
     * The only parser with a caller-chosen default; the other numeric parsers return zero.
     */
    public static float parseFloat(String s, float defValue) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    /**
     * 颜色字符串（如 #ff0000），非法时返回透明
     */
    public static int parseColor(String color) {
        try {
            // A blank or unrecognised string makes parseColor throw, which yields transparent, the
            // int 0.
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }
}
