/*
 * Small View helpers: a casting findViewById, a null-tolerant click-listener setter and a
 * text-width measurement.
 */
package com.solletia.component.utils;

import android.graphics.Paint;
import android.view.View;

/**
 * View 工具
 */
public class AbViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) parent.findViewById(id);
    }

    public static void setOnclickLis(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 文字按给定字号（px）绘制时的宽度
     */
    public static int getCharacterWidth(String text, float textSizePx) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        // Measured with a default Paint and rounded up, so a width of 40.3 px returns 41.
        return (int) Math.ceil(paint.measureText(text));
    }
}
