/*
 * Countdown for a verification code button. While it runs, the TextView is disabled and shows the
 * remaining seconds in grey; when it ends, the text, clickability and colour are restored.
 */
package com.selnerel.yingbasha.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.obrirex.hunbasha.utils.ParseUtil;

/**
 * 倒计时，主要作用是在获取验证码界面使用<br/>
 */
public class TimeCount extends CountDownTimer {
    private TextView mView;
    private String finishText;

    public TimeCount(TextView v, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        mView = v;
    }

    public TimeCount(TextView v, long millisInFuture, long countDownInterval, String finishtext) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        mView = v;
        finishText = finishtext;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        // A null or empty finish text falls back to the default label.
        if (!TextUtils.isEmpty(finishText))
            mView.setText(finishText);
        else
            mView.setText("获取验证码");
        mView.setClickable(true);
        mView.setSelected(false);
        mView.setTextColor(ParseUtil.parseColor("#FF527A"));
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        mView.setClickable(false);
        mView.setSelected(true);
        // Integer division drops the fraction: with 59,500 ms left the text shows 59s.
        mView.setText(millisUntilFinished / 1000 + "s");
        mView.setTextColor(ParseUtil.parseColor("#999999"));
    }
}
