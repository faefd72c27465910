/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as hex text.
 */
package com.solletia.component.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class AbMD5 {

    /**
     * 返回 32 位小写十六进制的 MD5；null 按空串处理
     */
    public static String stringToMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest((str == null ? "" : str).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte becomes two lowercase hex digits, high nibble first; masking with 0xF
                // after the shift drops the sign bits of negative bytes, so byte 0xAB gives "ab".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when the MD5 or UTF-8 lookup fails; callers then get an empty string instead
            // of a hash.
            return "";
        }
    }
}
