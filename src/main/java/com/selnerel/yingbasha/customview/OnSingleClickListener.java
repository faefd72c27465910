/*
 * Passes a click to doOnClick, then ignores further clicks on this listener for 300 ms until a
 * Timer thread re-enables it. mEnable is volatile because that thread writes it.
 */
package com.selnerel.yingbasha.customview;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 防止重复点击事件。
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    public static final int mDelay = 300;
    public volatile boolean mEnable = true;
    @Override
    public void onClick(View v) {

        if (mEnable) {
            mEnable = false;
            doOnClick(v);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mEnable = true;
                }
            }, mDelay);
        }

    }
    public abstract void doOnClick(View v);
}
