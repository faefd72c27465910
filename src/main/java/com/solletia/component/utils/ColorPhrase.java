/*
 * Builds a colored CharSequence from a pattern: text between a chosen open and close character
 * gets the inner color, the rest gets the outer color, and the separator characters themselves are
 * dropped. Configure it with from and the chained setters, then call format.
 */
package com.solletia.component.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 分隔符内外分色的文字，如 ColorPhrase.from("我同意<协议>").withSeparator("<>").innerColor(..).outerColor(..).format()
 */
public class ColorPhrase {

    private final String mPattern;
    private String mSeparator = "{}";
    private int mInnerColor = 0xFFE50000;
    private int mOuterColor = 0xFF666666;

    private ColorPhrase(String pattern) {
        mPattern = pattern;
    }

    public static ColorPhrase from(String pattern) {
        return new ColorPhrase(pattern);
    }

    /**
     * 两个字符：开始与结束分隔符
     */
    public ColorPhrase withSeparator(String separator) {
        // Exactly two characters are required because format reads the open and close separators
        // from indices 0 and 1.
        if (separator == null || separator.length() != 2) {
            throw new IllegalArgumentException("separator must be 2 chars");
        }
        mSeparator = separator;
        return this;
    }

    public ColorPhrase innerColor(int color) {
        mInnerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        mOuterColor = color;
        return this;
    }

    public CharSequence format() {
        char open = mSeparator.charAt(0);
        char close = mSeparator.charAt(1);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean inner = false;
        int segStart = 0;
        // Each separator ends the running segment and sets the color of the next: open switches to
        // inner, close to outer. Nesting is not counted, so "a<b<c>d" gives a outer, b and c
        // inner, d outer.
        for (int i = 0; i < mPattern.length(); i++) {
            char c = mPattern.charAt(i);
            if (c == open || c == close) {
                if (i > segStart) {
                    appendColored(builder, mPattern.substring(segStart, i), inner ? mInnerColor : mOuterColor);
                }
                inner = c == open;
                segStart = i + 1;
            }
        }
        // Appends whatever follows the last separator; for "a<b>" nothing remains, giving a in the
        // outer color and b in the inner color.
        if (segStart < mPattern.length()) {
            appendColored(builder, mPattern.substring(segStart), inner ? mInnerColor : mOuterColor);
        }
        return builder;
    }

    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        // The span covers only the text just appended, and EXCLUSIVE_EXCLUSIVE keeps it from
        // spreading to text appended after it.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
