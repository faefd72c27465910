/*
 * Shows or hides the soft keyboard through the InputMethodManager system service. Hiding works by
 * window token, so the Activity overload hides for the focused view or, when nothing has focus,
 * for the decor view of the same window. Showing needs a focused view, and null inputs return
 * without doing anything.
 */
package com.norrorio.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class AInputMethodManagerUtils {

    private AInputMethodManagerUtils() {
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftInputFromWindow(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 收起页面的软键盘
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        hideSoftInputFromWindow(view != null ? view : activity.getWindow().getDecorView());
    }

    /**
     * 显示或收起软键盘（显示给当前获得焦点的输入框）
     */
    public static void showOrHideInput(Activity activity, boolean show) {
        if (activity == null) {
            return;
        }
        if (!show) {
            hideSoftInputFromWindow(activity);
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (imm != null && view != null) {
            // SHOW_IMPLICIT marks this as an implicit request, which the input method may decline.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
