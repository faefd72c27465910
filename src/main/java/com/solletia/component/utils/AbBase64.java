/*
 * String helpers over android.util.Base64. encode turns the string into bytes in the given charset
 * and encodes them. decode reverses this. A failure is printed and becomes null from encode or an
 * empty string from decode.
 */
package com.solletia.component.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 编解码（按给定字符集转换字符串）
 */
public class AbBase64 {

    /**
     * 编码：null 返回 null
     */
    public static String encode(String str, String charsetName) {
        if (str == null) {
            return null;
        }
        try {
            // NO_WRAP gives a single line with no trailing newline.
            return Base64.encodeToString(str.getBytes(charsetName), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解码：null 或空串返回空串，非法内容返回空串
     */
    public static String decode(String str, String charsetName) {
        if (str == null || str.length() == 0) {
            return "";
        }
        try {
            // DEFAULT decoding accepts line breaks in the input. Malformed Base64 throws
            // IllegalArgumentException, which the catch below handles.
            return new String(Base64.decode(str, Base64.DEFAULT), charsetName);
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
