/*
 * A text view that can replace ASCII punctuation with full-width forms. When the flag is set,
 * every text passed through setText is converted before it is shown. The static converter can also
 * be called directly.
 */
package com.solletia.component.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 中英文混排对齐的 TextView：可把半角标点换成全角，避免行尾参差
 */
public class CBAlignTextView extends AppCompatTextView {

    private boolean mPunctuationConvert;

    public CBAlignTextView(Context context) {
        super(context);
    }

    public CBAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CBAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 之后 setText 的文字是否把半角标点换成全角
     */
    public void setPunctuationConvert(boolean convert) {
        // Affects only later setText calls; text already shown is not converted again.
        mPunctuationConvert = convert;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Styled text loses its spans here, because it is turned into a plain String before
        // conversion.
        if (mPunctuationConvert && text != null) {
            text = replacePunctuation(text.toString());
        }
        super.setText(text, type);
    }

    /**
     * 半角标点换成全角
     */
    public static String replacePunctuation(String text) {
        if (text == null) {
            return null;
        }
        // Each ASCII comma, period, exclamation mark, question mark, colon, semicolon and
        // parenthesis is replaced wherever it appears, so "3.5" becomes "3。5".
        return text.replace(',', '，').replace('.', '。').replace('!', '！').replace('?', '？')
                .replace(':', '：').replace(';', '；').replace('(', '（').replace(')', '）');
    }
}
