/*
 * Static helpers shared by the player: time formatting for the progress labels, a Wi-Fi check,
 * walking a Context chain up to its host Activity for window and orientation changes, and
 * dp-to-pixel conversion. It also keeps per-URL playback positions in one private
 * SharedPreferences file. Saving and reading positions do nothing while Jzvd.SAVE_PROGRESS is off,
 * but clearing ignores that flag.
 */
package com.solletia.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.view.Window;

import java.util.Formatter;
import java.util.Locale;

/**
 * 播放器工具：时间格式、网络、进度保存、宿主 Activity
 */
public class JZUtils {

    /**
     * Name of the preferences file; each key inside is the URL's toString with a fixed prefix, and
     * save, get and clear all use the same key form.
     */
    private static final String SP_PROGRESS = "JZVD_PROGRESS";

    public static String stringForTime(long timeMs) {
        // Non-positive times and anything of a full day or more render as 00:00 instead of an hour
        // count.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        // Hours appear only when non-zero: 3,725,000 ms is 3725 s, giving 1:02:05, while 125,000
        // ms gives 02:05.
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 当前是否连着 wifi
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as not on Wi-Fi.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 从 context 找到宿主 Activity
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Follows base contexts through wrappers until an Activity appears; a null or any
            // other kind of Context ends the search with null.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) return null;
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static Window getWindow(Context context) {
        Activity activity = scanForActivity(context);
        return activity == null ? null : activity.getWindow();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 2.0, 400 dp becomes
        // 800 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 保存播放进度（Jzvd.SAVE_PROGRESS 关闭时不保存）
     */
    public static void saveProgress(Context context, Object url, long progress) {
        if (!Jzvd.SAVE_PROGRESS || url == null) return;
        // Positions under five seconds are stored as 0, so getSavedProgress returns 0 for them and
        // the next start does not seek.
        if (progress < 5000) {
            progress = 0;
        }
        SharedPreferences spn = context.getSharedPreferences(SP_PROGRESS, Context.MODE_PRIVATE);
        spn.edit().putLong("newVersion:" + url.toString(), progress).apply();
    }

    public static long getSavedProgress(Context context, Object url) {
        if (!Jzvd.SAVE_PROGRESS || url == null) return 0;
        SharedPreferences spn = context.getSharedPreferences(SP_PROGRESS, Context.MODE_PRIVATE);
        return spn.getLong("newVersion:" + url.toString(), 0);
    }

    /**
     * url 为空时清除全部进度
     */
    public static void clearSavedProgress(Context context, Object url) {
        SharedPreferences spn = context.getSharedPreferences(SP_PROGRESS, Context.MODE_PRIVATE);
        if (url == null) {
            spn.edit().clear().apply();
        } else {
            spn.edit().putLong("newVersion:" + url.toString(), 0).apply();
        }
    }
}
