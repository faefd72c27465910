// 替身：代替 AllenVersionChecker（com.allenliu.versionchecklib，没有仓库提供）：只含应用调用的成员。
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
