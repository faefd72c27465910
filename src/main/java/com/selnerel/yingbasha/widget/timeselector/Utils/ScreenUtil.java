/*
 * Lazily created singleton that reads the display width in pixels once, from the first Context
 * passed in. Later Contexts are ignored and the width is not read again.
 */
package com.selnerel.yingbasha.widget.timeselector.Utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    private static ScreenUtil instance;
    private int screenWidth;

    private ScreenUtil(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    public static ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }
}
