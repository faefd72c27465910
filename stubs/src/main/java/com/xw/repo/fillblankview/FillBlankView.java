// 替身：代替 FillBlankView（com.xw.repo.fillblankview，没有仓库提供）：填空输入框。
// 小型实现：最多填 blankNum（6）个字符；每次内容变化都回调 OnTextMatchedListener（填满为 true）。
package com.xw.repo.fillblankview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class FillBlankView extends AppCompatEditText {
    private static final int DEFAULT_BLANK_NUM = 6;

    public interface OnTextMatchedListener {
        void matched(boolean isMatched, String filledText);
    }

    private final int mBlankNum = DEFAULT_BLANK_NUM;
    private OnTextMatchedListener mOnTextMatchedListener;

    public FillBlankView(Context context) {
        super(context);
        init();
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FillBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mBlankNum)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextMatchedListener != null) {
                    String filled = getFilledText();
                    mOnTextMatchedListener.matched(filled.length() == mBlankNum, filled);
                }
            }
        });
    }

    /** 已填的内容。 */
    public String getFilledText() {
        return getText() == null ? "" : getText().toString();
    }

    public void setOnTextMatchedListener(OnTextMatchedListener listener) {
        mOnTextMatchedListener = listener;
    }
}
