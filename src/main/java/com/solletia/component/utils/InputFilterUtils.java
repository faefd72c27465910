/*
 * Supplies Android InputFilter instances for text fields: a length cap, a decimal-places limit, a
 * pattern-based rejector and character-stripping filters. Each filter follows the InputFilter
 * contract, where returning null keeps the proposed replacement text and returning another
 * sequence substitutes it. The public getters for character filters delegate to the CharFilter
 * factories, each of which builds a filter from a fixed array of characters to strip.
 */
package com.solletia.component.utils;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtils {

    public static InputFilter getLengthFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }

    /**
     * 限制小数点位数
     */
    public static InputFilter getDecimalFilter(int digit) {
        // Trims inserted text so the part after the existing decimal point stays within digit
        // characters; only edits placed after the point are checked.
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is a deletion, so it is always allowed.
                if ("".equals(source.toString())) {
                    return null;
                }
                String dText = dest.toString();
                // split drops trailing empty strings, so "3." yields one part, and the first
                // decimal digit falls through to the final accept.
                String[] splits = dText.split("\\."); //“.”要转义
                if (splits.length > 1 && dstart > dText.indexOf(".")) {
                    // Example with digit 2: dest "3.14" gives diff 1, so typing "5" at the end
                    // keeps subSequence(0, 0), an empty result that rejects the key; dest "3.1"
                    // gives diff 0 and the input is accepted.
                    int diff = splits[1].length() + 1 - digit;
                    if (diff <= 0) {
                        //小数点后位数不足保留的位数
                        return null;
                    } else {
                        //截掉超出保留位数的输入字符
                        return source.subSequence(start, Math.max(start, end - diff));
                    }
                }
                return null;
            }
        };
    }

    /**
     * 输入中匹配到指定模式时整体丢弃本次输入
     */
    public static InputFilter getEmojiFilter() {
        return new InputFilter() {
            @Override

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any match anywhere in the inserted text discards the whole insertion by
                // returning an empty string.
                Pattern pattern = Pattern.compile(""
                        , Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
    }

    public static InputFilter getWnrCharFilter() {
        return CharFilter.wnrCharFilter();
    }

    public static InputFilter getNrCharFilter() {
        return CharFilter.nrCharFilter();
    }

    /**
     * Removes each occurrence of its configured characters from inserted text while keeping the
     * remaining characters in order.
     */
    public static class CharFilter implements InputFilter {

        public static CharFilter newlineCharFilter() {
            return new CharFilter(new char[]{});
        }

        public static CharFilter whitespaceCharFilter() {
            return new CharFilter(new char[]{});
        }

        public static CharFilter returnCharFilter() {
            return new CharFilter(new char[]{});
        }

        public static CharFilter wnrCharFilter() {
            return new CharFilter(new char[]{});
        }

        public static CharFilter nrCharFilter() {
            return new CharFilter(new char[]{});
        }
        //需要过滤的字符
        private final char[] filterChars;

        //传入需要过滤的字符
        private CharFilter(char... chars) {
            // A null array is replaced by an empty one so the scanning loops never dereference
            // null.
            filterChars = chars != null ? chars : new char[0];
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // needFilter runs first so that input without filtered characters returns null and is
            // kept unchanged, with no copy built.
            if (needFilter(source)) {
                //当有不需要的字符需过滤时，直接构造一个新的字符串
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // cacheIndex marks the start of the pending run of kept characters; each filtered
                // character flushes the run before it and moves the mark past itself.
                int cacheIndex = start;
                while (start < end) {
                    // Example with filter chars {'-'} and source "a-b": the '-' at index 1 appends
                    // "a" and sets cacheIndex to 2, then the tail step appends "b", giving "ab".
                    if (isFilterChar(source.charAt(start))) {
                        if (start != cacheIndex) {
                            builder.append(source.subSequence(cacheIndex, start));
                        }
                        cacheIndex = start + 1;
                    }
                    start++;
                }
                // Flushes the run after the last filtered character.
                if (cacheIndex < end) {
                    builder.append(source.subSequence(cacheIndex, end));
                }
                return builder;
            }else{
                return null;
            }
        }

        /**
         * Returns true as soon as any configured character occurs in the source.
         */
        private boolean needFilter(CharSequence src) {
            String source = src.toString();
            for (char filterChar : filterChars) {
                if (source.indexOf(filterChar) >= 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Linear membership test over filterChars, called once per source character.
         */
        private boolean isFilterChar(char c) {
            for (char filterChar : filterChars) {
                if (filterChar == c) {
                    return true;
                }
            }
            return false;
        }
    }
}
