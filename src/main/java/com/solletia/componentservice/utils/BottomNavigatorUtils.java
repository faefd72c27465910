/*
 * Looks up the platform's own navigation bar resources by name to tell whether a software bar is
 * configured and how tall it is in pixels.
 */
package com.solletia.componentservice.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 底部虚拟导航栏
 */
public class BottomNavigatorUtils {

    /**
     * 设备是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // An identifier of 0 means the resource is absent, so the result is false instead of a
        // failed lookup.
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * 虚拟导航栏高度（px）
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the dimension resource is absent.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
