/*
 * String checks and conversions that treat null like empty instead of throwing; phone validation
 * and numeric parsing both trim first.
 */
package com.solletia.component.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class AbStringUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * null 或去掉空白后为空
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空白或字符串 "null"
     */
    public static boolean isNullOrEmpty(String str) {
        // isNull runs first, so str.trim() here is never reached with null; " NULL " counts as
        // empty.
        return isNull(str) || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * null（或 "null"）时返回空串，否则原样返回
     */
    public static String nullOrString(String str) {
        // Non-empty input is returned untrimmed, so " a " stays " a ".
        return isNullOrEmpty(str) ? "" : str;
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumberValid(String phone) {
        // Surrounding spaces are ignored: " 12345678901 " passes, while 10 or 12 digits, or a
        // first digit other than 1, fail.
        return !isNull(phone) && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isPhone(String phone) {
        return isPhoneNumberValid(phone);
    }

    public static long toLong(String str) {
        try {
            // Null, non-numeric and out-of-range input all return 0, which callers cannot tell
            // apart from a real "0".
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
