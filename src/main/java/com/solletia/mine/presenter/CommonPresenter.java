/*
 * Checks whether form inputs are filled; the list version applies the single-field check to each
 * entry.
 */
package com.solletia.mine.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.List;

/**
 * 表单类页面的公共判断
 */
public class CommonPresenter {

    /**
     * 所有输入框是否都已填写
     */
    public boolean isAllInput(List<EditText> editTexts) {
        // A null list counts as not filled, but an empty list returns true because the loop never
        // runs.
        if (editTexts == null) {
            return false;
        }
        for (EditText editText : editTexts) {
            if (!isAllInput(editText)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 输入框是否已填写
     */
    public boolean isAllInput(EditText editText) {
        // A null field or zero-length text counts as unfilled; a lone space counts as filled.
        return editText != null && !TextUtils.isEmpty(editText.getText());
    }
}
