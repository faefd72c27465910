/*
 * Rationale for the com.yanzhenjie.permission request flow. It shows a dialog that lists the
 * requested permission groups, using the same names as GoSettingDialog. Continue resumes the
 * request through executor.execute, and cancel abandons it through executor.cancel.
 */
package com.solletia.component.rxpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 申请权限前的说明：继续则发起申请，取消则放弃
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        String names = TextUtils.join("、", GoSettingDialog.transformText(permissions));
        // The dialog is not cancelable, so back-press cannot dismiss it and leave the executor
        // with neither execute nor cancel called.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("需要" + names + "权限才能继续，请允许")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
