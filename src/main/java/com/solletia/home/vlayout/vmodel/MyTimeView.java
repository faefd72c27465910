package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that runs a countdown by posting itself to its own message queue once per second.
 */
public class MyTimeView extends LinearLayout implements Runnable {

    private Long time;
    private CallBack callBack;
    private int tag;
    /**
     * Guards against a second tick chain. runTimer does nothing while a countdown is already
     * running.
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

    /**
     * An int overload, so setTag(5) lands here and leaves View's Object tag untouched.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Must be non-null before runTimer, because the first tick unboxes it.
     */
    public void setDate(Long time) {
        this.time = time;
    }

    public synchronized void runTimer() {
        if (!isRun) {
            isRun = true;
            post(this);
        }
    }
    public void stopTimer(){
        isRun = false;
    }

    @Override
    public void run() {
        // The first tick is posted right away and subtracts before reporting. From 10000,
        // onSetTime receives 9000 down to 1000, and then onFinish fires at 0.
        if (isRun) {
            time = time - 1000;
            if (time <= 0) {
                isRun = false;
                if (callBack != null) {
                    callBack.onFinish();
                }
            } else {
                if (callBack != null) {
                    callBack.onSetTime(time, tag);
                }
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
     * Splits milliseconds into zero-padded day, hour, minute and second. 90061000 gives
     * "01","01","01","01". Zero or negative input gives all "00", and 100 days or more gives three
     * digits.
     */
    public String[] getLeftTimeFormatedStrings(long leftTimeInMillisInFuture) {
        String dayStr = "00";
        String hourStr = "00";
        String minStr = "00";
        String secStr = "00";
        if (leftTimeInMillisInFuture > 0) {
            long j1 = leftTimeInMillisInFuture / 1000;
            long j2 = j1 % 60;
            secStr = j2 < 10 ? String.valueOf("0" + j2) : String.valueOf(j2);
            long j3 = j1 / 60;
            long j4 = j3 % 60;
            minStr = j4 < 10 ? String.valueOf("0" + j4) : String.valueOf(j4);
            long j5 = j3 / 60;
            long j6 = j5 % 24;
            hourStr = j6 < 10 ? String.valueOf("0" + j6) : String.valueOf(j6);
            long j7 = j5 / 24;
            dayStr = j7 < 10 ? String.valueOf("0" + j7) : String.valueOf(j7);
        }

        return new String[]{dayStr, hourStr, minStr, secStr};
    }
}
