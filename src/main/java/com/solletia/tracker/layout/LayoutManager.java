/*
 * Adds a full-size TrackLayout as the last child of an activity's decor view, so it sits above the
 * content and sees touches first; each call adds one more layer.
 */
package com.solletia.tracker.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给页面窗口加上统计层
 */
public class LayoutManager {

    public static void wrap(Activity activity) {
        if (activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor instanceof ViewGroup) {
            ((ViewGroup) decor).addView(new TrackLayout(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
