/*
 * Tracks live activities in a static list, oldest at the front and newest at the end, and finishes
 * them in groups. Every access to the list is synchronized on the list itself, and the finish
 * methods work on a copy from getAllActivity, so finish() runs outside the lock.
 */
package com.solletia.component.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 创建时入栈，销毁时出栈
 */
public class ActivityManager {

    private static final LinkedList<Activity> mActivityStack = new LinkedList<>();
    private static final ActivityManager INSTANCE = new ActivityManager();

    private ActivityManager() {
    }

    public static ActivityManager create() {
        return INSTANCE;
    }

    /**
     * 栈中全部 Activity，自底向顶
     */
    public static List<Activity> getAllActivity() {
        synchronized (mActivityStack) {
            return new ArrayList<>(mActivityStack);
        }
    }

    public int getCount() {
        synchronized (mActivityStack) {
            return mActivityStack.size();
        }
    }

    public void addActivity(Activity activity) {
        synchronized (mActivityStack) {
            // Removing first keeps each activity in the list once and moves one that is added
            // again to the top.
            mActivityStack.remove(activity);
            mActivityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (mActivityStack) {
            mActivityStack.remove(activity);
        }
    }

    /**
     * 栈顶 Activity，栈空时返回 null
     */
    public Activity getCurrentActivity() {
        synchronized (mActivityStack) {
            return mActivityStack.isEmpty() ? null : mActivityStack.getLast();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : getAllActivity()) {
            // Matches the exact class only; subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束调用方页面之下的所有 Activity：如首页启动 500ms 后结束其下的启动页、引导页、广告页，
     * 而首页本身和在它之上接着打开的链接页（点启动广告、外部链接）保留。
     * 调用方是调用栈里最近的、在栈中的页面类（含它的内部类）；找不到时只留栈顶
     */
    public void finishAllBottomActivities() {
        // Walks the call stack from the innermost frame and uses the first class that matches a
        // listed activity, checking the list top-down; text before the first $ counts inner
        // classes as their outer class. E.g. list [Splash, Guide, Home, Web] called from Home$1
        // gives caller 2, so Splash and Guide finish. With no match, all but the top finish, and
        // an empty list gives -1, so nothing finishes.
        List<Activity> all = getAllActivity();
        int caller = all.size() - 1;
        search:
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName().split("\\$")[0];
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getClass().getName().equals(name)) {
                    caller = i;
                    break search;
                }
            }
        }
        for (int i = 0; i < caller; i++) {
            all.get(i).finish();
        }
    }

    /**
     * 结束全部 Activity
     */
    public void finishAllActivity() {
        for (Activity activity : getAllActivity()) {
            activity.finish();
        }
        synchronized (mActivityStack) {
            // The list is cleared at once, so later removeActivity calls from the finishing
            // activities find nothing to remove.
            mActivityStack.clear();
        }
    }
}
