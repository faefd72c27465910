/*
 * Static helpers that show, hide and detect the soft keyboard. Detection compares the window's
 * visible frame with the root view height and subtracts a navigation bar height measured through
 * BottomNavigatorUtils.
 */
package com.solletia.componentservice.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class Keyboard {

    /**
     * 软键盘是否弹出：可见区域底部离屏幕底部超过屏幕高度的 1/4 视为弹出
     */
    public static boolean isSoftInputShow(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decorView.getRootView().getHeight();
        // E.g. a 2000 px root, visible bottom at 1100 and a 100 px bar: 2000 - 1100 - 100 = 800,
        // which exceeds 500, so the keyboard counts as shown.
        return screenHeight - rect.bottom - getNavigationBarHeightIfRoom(activity) > screenHeight / 4;
    }

    public static void openKeyboard(EditText editText, Context context) {
        // Focus is requested first so the input method has a focused view to attach to.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works from the field's window token; the field does not need focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 底部导航栏占用的高度（没有导航栏时为 0）
     */
    public static int getNavigationBarHeightIfRoom(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        // A real display taller than the usable area means space is reserved at the bottom, taken
        // to be the navigation bar; otherwise the result is 0.
        return real.heightPixels > usable.heightPixels ? BottomNavigatorUtils.getNavigationBarHeight(activity) : 0;
    }
}
