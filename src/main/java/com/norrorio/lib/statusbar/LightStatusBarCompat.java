/*
 * Turns the light status bar flag on or off for a window's decor view, and does nothing below API
 * 23.
 */
package com.norrorio.lib.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 亮色状态栏（深色图标文字），用于浅色背景的页面
 */
public class LightStatusBarCompat {

    private LightStatusBarCompat() {
    }

    public static void setLightStatusBar(Window window, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Reading the current flags first keeps every other system UI flag as it is.
            int flags = decorView.getSystemUiVisibility();
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
