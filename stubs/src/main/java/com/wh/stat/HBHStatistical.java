// 替身：代替曝光统计库（com.wh.stat，没有仓库提供）。小型实现：页面停下 duration 毫秒后，
// 找出当前页面里带 tagId 标记、可见面积不少于 validRange% 的控件，交给 ViewResultListener。
package com.wh.stat;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class HBHStatistical {
    private static final HBHStatistical INSTANCE = new HBHStatistical();

    public interface ViewResultListener {
        void onViewResult(ArrayList<View> viewsResult);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<View> reported = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private Activity current;
    private boolean started;
    private boolean autoStat;
    private boolean repeat;
    private long duration;
    private int validRange;
    private int tagId;
    private ViewResultListener listener;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            collect();
        }
    };

    public static HBHStatistical getInstance() {
        return INSTANCE;
    }

    public void start(Application application, boolean autoStat, boolean repeat, long duration, int validRange,
               int tagId, ViewResultListener listener) {
        this.autoStat = autoStat;
        this.repeat = repeat;
        this.duration = duration;
        this.validRange = validRange;
        this.tagId = tagId;
        this.listener = listener;
        if (started || application == null) {
            return;
        }
        started = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = activity;
                if (HBHStatistical.this.autoStat) {
                    scrollDelayed();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (current == activity) {
                    handler.removeCallbacks(scan);
                    current = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** 页面滚动或数据变化后调用：停下 duration 毫秒后统计一次。 */
    public void scrollDelayed() {
        if (!started) {
            return;
        }
        handler.removeCallbacks(scan);
        handler.postDelayed(scan, duration);
    }

    private void collect() {
        if (current == null || listener == null || tagId == 0) {
            return;
        }
        ArrayList<View> result = new ArrayList<>();
        find(current.getWindow().getDecorView(), result);
        if (!result.isEmpty()) {
            listener.onViewResult(result);
        }
    }

    private void find(View view, ArrayList<View> result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getTag(tagId) != null && isValid(view) && (repeat || !reported.contains(view))) {
            reported.add(view);
            result.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), result);
            }
        }
    }

    private boolean isValid(View view) {
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        if (area <= 0) {
            return false;
        }
        long shown = (long) rect.width() * rect.height();
        return shown * 100 >= area * validRange;
    }
}
