/*
 * Reads screen size and density from the context's display metrics.
 */
package com.solletia.mall.album.custom;

import android.content.Context;

/**
 * 屏幕尺寸与 dp、px 换算
 */
public class DensityUtil {

    /** 屏幕宽度（px） */
    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（px） */
    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
