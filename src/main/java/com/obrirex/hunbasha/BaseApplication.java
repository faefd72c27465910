/*
 * On process start, the application stores itself in a static singleton, copies the screen size
 * into Constants, and initializes the image loader and analytics. Low-memory signals are then
 * forwarded to the image cache. The static helpers getPackName and getChildDrawableId read through
 * that singleton, so they only work once onCreate has run.
 */
package com.obrirex.hunbasha;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.facebook.common.memory.MemoryTrimType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.image.FImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用基类：保存实例、打开中的页面列表，初始化屏幕尺寸与图片加载
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    // 打开中的页面（BaseActivity 创建时加入，销毁时移除）
    public static List<Activity> activities = new ArrayList<Activity>();

    private FirebaseAnalytics mFirebaseAnalytics;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, because getInstance, getPackName and getChildDrawableId
        // all depend on it.
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Pixel size at startup only; nothing here updates these values if the display size
        // changes later, for example on rotation.
        Constants.DISPLAY_WIDTH = dm.widthPixels;
        Constants.DISPLAY_HEIGHT = dm.heightPixels;
        FImage.init(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * 系统内存不足：交给图片缓存释放
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        FImage.trimMemory(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public static String getPackName() {
        return instance.getPackageName();
    }

    /**
     * 按名字取 drawable 的资源 id
     */
    public static int getChildDrawableId(String name) {
        // Returns 0 when no drawable of that name exists in this package, as getIdentifier does.
        return instance.getResources().getIdentifier(name, "drawable", instance.getPackageName());
    }
}
