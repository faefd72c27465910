/*
 * Guesses whether the soft keyboard is up by comparing the decor view's height with the bottom of
 * the window's visible frame.
 */
package com.solletia.comment.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘是否弹出：可见区域比窗口矮出一截（超过屏幕的 1/4）即认为键盘在显示
 */
public class CommentKeyboardUtils {

    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // E.g. height 2000: visible bottom 1200 leaves 800 > 500, so true; bottom 1900 leaves 100,
        // so false.
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
