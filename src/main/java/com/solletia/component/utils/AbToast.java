/*
 * Shows one short toast at a time from any thread: calls off the main thread are posted to a
 * main-looper Handler, and each new toast cancels the previous one. mToast is only read and
 * written inside showToast, which always runs on the main thread.
 */
package com.solletia.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.solletia.component.config.BaseLibConfig;

/**
 * 全局 Toast，可在任意线程调用
 */
public class AbToast {

    private static Toast mToast;
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whichever thread calls
     * show.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        if (TextUtils.isEmpty(text) || BaseLibConfig.getContext() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(text);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
        }
    }

    public static void show(int resId) {
        if (BaseLibConfig.getContext() == null) {
            return;
        }
        show(BaseLibConfig.getContext().getString(resId));
    }

    private static void showToast(String text) {
        if (mToast != null) {
            // Cancelling first replaces a visible toast instead of queuing behind it when show is
            // called in quick succession.
            mToast.cancel();
        }
        mToast = Toast.makeText(BaseLibConfig.getContext(), text, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
