/*
 * Screen metrics and dp-to-pixel conversion. Overloads without a Context use
 * BaseLibConfig.getContext(), which must already be set.
 */
package com.solletia.component.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.solletia.component.config.BaseLibConfig;

/**
 * 屏幕尺寸与单位换算
 */
public class AbDisplayUtil {

    public static DisplayMetrics getDisplayMetrics() {
        return BaseLibConfig.getContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return dip2px(BaseLibConfig.getContext(), dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽度减去左右边距之和（dp）
     */
    public static int getDisplayWidth(int marginDp) {
        // marginDp is the total for both sides. For example, a 1080px width with 30dp at density 3
        // gives 1080 − 90 = 990.
        return getScreenWidth() - dip2px(marginDp);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system dimen is not found, and the height then falls
        // back to 25dp.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return dip2px(context, 25);
    }
}
