/*
 * TextWatcher that rewrites decimal input in an EditText after each change: a leading dot gets a
 * 0, extra fraction digits are cut, and values above the maximum are replaced by it. With 2
 * digits, ".5" becomes "0.5" and "12.345" becomes "12.34".
 */
package com.solletia.component.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入的小数位数与最大值
 */
public class DecimalTextWatcher implements TextWatcher {

    private EditText mEditText;
    private int mDigits;
    private double mMaxValue;

    public DecimalTextWatcher(EditText editText, int digits, double maxValue) {
        mEditText = editText;
        mDigits = digits;
        mMaxValue = maxValue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.length() == 0) {
            return;
        }
        String result = text;
        // 以小数点开头时补 0
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        // 小数位数超出时截断
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > mDigits) {
            result = result.substring(0, dot + mDigits + 1);
        }
        // 超过最大值时取最大值
        if (ParseUtil.parseDouble(result) > mMaxValue) {
            // The maximum is written through formatDecimal and subZeroAndDot, so a maximum of 100
            // with 2 digits shows as "100" rather than "100.00".
            result = AbNumberUtils.subZeroAndDot(AbNumberUtils.formatDecimal(mMaxValue, mDigits));
        }
        // Only a changed result is written back, so unaltered input is left alone.
        if (!result.equals(text)) {
            // Replacing the text would call afterTextChanged again, so the watcher is detached
            // around the replace to avoid re-entering itself.
            mEditText.removeTextChangedListener(this);
            s.replace(0, s.length(), result);
            mEditText.addTextChangedListener(this);
        }
    }
}
