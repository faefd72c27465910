/*
 * Converts comment text with simple HTML line breaks and entities into plain text; null becomes an
 * empty string.
 */
package com.solletia.comment.utils;

/**
 * 点评内容里的简单 html 换行与转义字符还原成纯文本
 */
public class Utils {

    public static String htmlChange(String content) {
        if (content == null) {
            return "";
        }
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
        return content.replace("<br/>", "\n")
                .replace("<br />", "\n")
                .replace("<br>", "\n")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
    }
}
