/*
 * Masks an ID number for display by keeping its first four and last four characters and putting an
 * asterisk in place of each character between them.
 */
package com.solletia.component.utils;

/**
 * 身份证号工具
 */
public class IdCardUtils {

    /**
     * 仅保留首尾各四位，中间以 * 代替
     */
    public static String hideCardCenter(String idCard) {
        // Null becomes an empty string, and input of eight characters or fewer is returned as is,
        // since nothing would lie between the two kept ends.
        if (idCard == null || idCard.length() <= 8) {
            return idCard == null ? "" : idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // Example: an 18-character number gets ten asterisks, covering indexes 4 to 13.
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
