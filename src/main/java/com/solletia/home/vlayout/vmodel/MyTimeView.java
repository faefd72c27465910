/*
 * Works as a LinearLayout that also drives a countdown. setDate supplies the remaining
 * milliseconds and runTimer starts it. Each run on the view's message queue subtracts 1000 ms and
 * reports the time and the int tag through CallBack, then reposts itself a second later until the
 * time reaches zero and onFinish fires. stopTimer clears the flag and removes pending runs.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyTimeView extends LinearLayout implements Runnable {

    /**
     * Remaining milliseconds; boxed, so it must be set through setDate before runTimer or run
     * fails unboxing null.
     */
    private Long time;
    private CallBack callBack;
    /**
     * Kept separately from View's object tag; this setTag(int) is an overload, so getTag() does
     * not return it.
     */
    private int tag;
    /**
     * Set by runTimer and cleared on finish or stop; run does nothing once it is false.
     */
    private boolean isRun =false;

    public MyTimeView(Context context) {
        super(context);
    }

    public MyTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setDate(Long time) {
        this.time = time;
    }

    /**
     * The flag check under synchronization means repeated calls while running post nothing extra,
     * so only one tick chain exists.
     */
    public synchronized void runTimer() {
        if (!isRun) {
            isRun = true;
            // post runs the first tick on the next loop pass without a delay, so setDate(10000)
            // reports 9000 almost immediately.
            post(this);
        }
    }
    public void stopTimer(){
        isRun = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (isRun) {
            time = time - 1000;
            // Zero is never passed to onSetTime; with 5000 ms the reports are 4000, 3000, 2000 and
            // 1000, and then onFinish fires instead.
            if (time <= 0) {
                isRun = false;
                if (callBack != null) {
                    callBack.onFinish();
                }
            } else {
                if (callBack != null) {
                    callBack.onSetTime(time, tag);
                }
                // Each tick schedules the next only while time remains, which is what keeps the
                // chain going.
                postDelayed(this, 1000);
            }
        }
    }

    public interface CallBack {
        void onFinish();

        void onSetTime(Long time, int tag);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
    /**
     * Splits milliseconds into zero-padded day, hour, minute and second strings; 90061000 ms gives
     * 90061 s and {"01","01","01","01"}, and any value of zero or less stays all "00".
     */
    public String[] getLeftTimeFormatedStrings(long leftTimeInMillisInFuture) {
        String dayStr = "00";
        String hourStr = "00";
        String minStr = "00";
        String secStr = "00";
        if (leftTimeInMillisInFuture > 0) {
            long totalSeconds = leftTimeInMillisInFuture / 1000;
            long seconds = totalSeconds % 60;
            secStr = seconds < 10 ? String.valueOf("0" + seconds) : String.valueOf(seconds);
            long totalMinutes = totalSeconds / 60;
            long minutes = totalMinutes % 60;
            minStr = minutes < 10 ? String.valueOf("0" + minutes) : String.valueOf(minutes);
            long totalHours = totalMinutes / 60;
            long hours = totalHours % 24;
            hourStr = hours < 10 ? String.valueOf("0" + hours) : String.valueOf(hours);
            long days = totalHours / 24;
            dayStr = days < 10 ? String.valueOf("0" + days) : String.valueOf(days);
        }

        return new String[]{dayStr, hourStr, minStr, secStr};
    }
}
