/*
 * Checks for 11-digit numbers starting with 1 whose second digit is 3 to 9. Masking hides digits
 * four to seven, leaves shorter input unchanged and turns null into an empty string.
 */
package com.obrirex.hunbasha.utils;

/**
 * 手机号工具
 */
public class PhoneUtils {

    /**
     * 是否为 11 位手机号（1 开头）
     */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 隐藏中间四位：138****8000
     */
    public static String phoneNum(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
