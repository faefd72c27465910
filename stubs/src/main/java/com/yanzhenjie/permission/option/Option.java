// 替身：代替 AndPermission 2.x（com.yanzhenjie.permission；仓库里的 2.0.x 要 AndroidX Fragment）。
package com.yanzhenjie.permission.option;

import android.app.Activity;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public class Option {
    private final Activity activity;

    public Option(Activity activity) {
        this.activity = activity;
    }

    public RuntimeOption runtime() {
        return new RuntimeOption(activity);
    }
}
