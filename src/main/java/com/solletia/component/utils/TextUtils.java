/*
 * Gathers string checks built on one null-safe emptiness test. It also has two helpers for text
 * widgets: one moves an EditText cursor to the end, and one shows a TextView only when there is
 * text.
 */
package com.solletia.component.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 文本工具
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 全为数字
     */
    public static boolean isNumeric(String str) {
        // Null or empty is rejected before the regex runs, and only ASCII digits 0 to 9 match, so
        // signs, decimal points and spaces fail.
        return !isEmpty(str) && Pattern.compile("^[0-9]+$").matcher(str).matches();
    }

    /**
     * 全为字母
     */
    public static boolean isChar(String str) {
        return !isEmpty(str) && Pattern.compile("^[a-zA-Z]+$").matcher(str).matches();
    }

    public static boolean isUrl(String str) {
        // Needs an http, https or ftp scheme followed by at least one non-whitespace character.
        // Case is ignored and outer spaces are trimmed.
        return !isEmpty(str) && Pattern.compile("^(https?|ftp)://[^\\s]+$", Pattern.CASE_INSENSITIVE).matcher(str.trim()).matches();
    }

    /**
     * 光标移到末尾
     */
    public static void setSelection(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 有文字时显示并设置，否则隐藏
     */
    public static void setTextWithVisibility(TextView textView, String text) {
        if (isEmpty(text)) {
            // Uses GONE rather than INVISIBLE, so the view gives up its layout space; the previous
            // text is left in place.
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
