/*
 * Converts dp to px using the display density and rounds by adding 0.5 before truncating: 50 dp at
 * density 3.0 gives 150.
 */
package com.obrirex.hunbasha.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
