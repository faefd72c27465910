/*
 * Caches screen size and density in static fields once init runs, and converts dp values to
 * pixels, either directly or scaled against a 320dp-wide design.
 */
package com.solletia.component.widgets.pullrefresh.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 屏幕尺寸与 dp 换算；应用启动时 init 一次
 */
public class PtrLocalDisplay {

    public static int SCREEN_WIDTH_PIXELS;
    public static int SCREEN_HEIGHT_PIXELS;
    public static float SCREEN_DENSITY;
    public static int SCREEN_WIDTH_DP;
    public static int SCREEN_HEIGHT_DP;

    public static void init(Context context) {
        // With a null context the fields keep their previous values.
        if (context == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            // Without a WindowManager, the resource display metrics are used instead.
            dm = context.getResources().getDisplayMetrics();
        }
        SCREEN_WIDTH_PIXELS = dm.widthPixels;
        SCREEN_HEIGHT_PIXELS = dm.heightPixels;
        SCREEN_DENSITY = dm.density;
        // Truncated: 1080px at density 2.75 gives 392dp.
        SCREEN_WIDTH_DP = (int) (SCREEN_WIDTH_PIXELS / dm.density);
        SCREEN_HEIGHT_DP = (int) (SCREEN_HEIGHT_PIXELS / dm.density);
    }

    public static int dp2px(float dp) {
        // 未 init 时按 1 倍密度换算
        final float scale = SCREEN_DENSITY > 0 ? SCREEN_DENSITY : 1f;
        // Adding 0.5 rounds to the nearest pixel: 11dp at density 1.5 is 16.5, which becomes 17.
        return (int) (dp * scale + 0.5f);
    }

    public static int designedDP2px(float designedDp) {
        // Scales by screen width over 320dp: on a 360dp screen, 16 designed dp becomes 18dp before
        // conversion. An unknown width leaves the value unscaled.
        if (SCREEN_WIDTH_DP != 320 && SCREEN_WIDTH_DP > 0) {
            designedDp = designedDp * SCREEN_WIDTH_DP / 320f;
        }
        return dp2px(designedDp);
    }

    public static void setPadding(final View view, float left, float top, float right, float bottom) {
        // Only horizontal padding is scaled to screen width; vertical padding is plain dp.
        view.setPadding(designedDP2px(left), dp2px(top), designedDP2px(right), dp2px(bottom));
    }
}
