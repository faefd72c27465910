/*
 * Sets the screen brightness of one Activity's window only; a context that is not an Activity is
 * ignored.
 */
package com.selnerel.yingbasha.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 窗口亮度
 */
public class WindowUtil {

    /**
     * 修改当前页面亮度，-1 为跟随系统
     */
    public static void changeAppBrightness(Context context, int brightness) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Maps 0..255 onto 0..1, e.g. 128 gives about 0.502; 0 and negatives other than -1 are
            // raised to 1, so the window never goes fully dark.
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        activity.getWindow().setAttributes(lp);
    }
}
