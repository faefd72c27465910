/*
 * Sets the screen brightness of one activity window only. A context that is not an Activity is
 * ignored.
 */
package com.solletia.webview.util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口设置
 */
public class WindowUtils {

    /**
     * 调整当前页面亮度
     *
     * @param brightness 0~255，-1 恢复跟随系统
     */
    public static void changeAppBrightness(Context context, int brightness) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands brightness back to the system. Values of 0 or less become 1, then the value is
        // divided by 255, so 128 gives about 0.50.
        lp.screenBrightness = brightness == -1 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : (brightness <= 0 ? 1 : brightness) / 255f;
        window.setAttributes(lp);
    }
}
