/*
 * Validates phone-number strings with regular expressions and masks the middle digits for display.
 */
package com.solletia.component.utils;

import java.util.regex.Pattern;

/**
 * 手机号工具
 */
public class PhoneUtils {

    public static boolean isMobile(String phone) {
        // Matches eleven digits starting with 1 after surrounding spaces are trimmed, so no
        // country prefix is accepted.
        return phone != null && Pattern.compile("^1\\d{10}$").matcher(phone.trim()).matches();
    }

    public static boolean isNumber(String str) {
        return str != null && Pattern.compile("^[0-9]+$").matcher(str).matches();
    }

    /**
     * 隐藏中间四位：138****8000
     */
    public static String hideMobileCenter(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        // Keeps indexes 0 to 2 and everything from index 7 on, so a longer input keeps its whole
        // tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
