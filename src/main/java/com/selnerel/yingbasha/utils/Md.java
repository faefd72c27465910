/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters; null input or
 * any exception gives null.
 */
package com.selnerel.yingbasha.utils;

import java.security.MessageDigest;

/**
 * MD5（32 位小写）
 */
public class Md {

    public static String MD5(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xff);
                // toHexString drops leading zeros, so byte 0x0a gives "a", which is padded to "0a"
                // to keep two characters per byte.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
