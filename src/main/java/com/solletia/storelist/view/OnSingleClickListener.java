/*
 * Click listener that runs doOnClick once and then ignores further clicks until a Timer thread
 * re-enables it mDelay milliseconds later.
 */
package com.solletia.storelist.view;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public abstract class OnSingleClickListener implements View.OnClickListener {

    public static final int mDelay = 300;
    public boolean mEnable = true;

    @Override
    public void onClick(View v) {
        if (mEnable) {
            mEnable = false;

            doOnClick(v);

            // Each accepted click starts its own Timer for the 300 ms reset.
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
