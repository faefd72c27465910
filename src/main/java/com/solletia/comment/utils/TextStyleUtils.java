/*
 * Builds one styled line from score entries and sets it on a TextView. Entries are joined with two
 * spaces, and the text after each entry's colon is coloured. A null list or null entries are
 * skipped, and an empty result still clears the view.
 */
package com.solletia.comment.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.List;

/**
 * 单项评分（如 "服务:5"）显示为 "服务 5  环境 5"，分数用给定颜色
 */
public class TextStyleUtils {

    public static void labelChange(TextView textView, List<String> singleArr, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (singleArr != null) {
            for (String item : singleArr) {
                if (item == null) {
                    continue;
                }
                // A separator goes only between entries, so there is none before the first one or
                // after the last.
                if (builder.length() > 0) {
                    builder.append("  ");
                }
                // The ASCII colon wins; the full-width colon is looked for only when there is no
                // ASCII one.
                int index = item.indexOf(':') >= 0 ? item.indexOf(':') : item.indexOf('：');
                if (index < 0) {
                    builder.append(item);
                    // An entry with no colon is appended whole and left uncoloured.
                    continue;
                }
                builder.append(item.substring(0, index)).append(" ");
                int start = builder.length();
                builder.append(item.substring(index + 1));
                // E.g. "taste:5" appends "taste 5", and the span covers only "5", from start to
                // the current end; an entry such as "taste:" gets an empty span.
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }
}
