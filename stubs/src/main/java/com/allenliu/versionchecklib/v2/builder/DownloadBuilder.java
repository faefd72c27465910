// 替身：代替 AllenVersionChecker（com.allenliu.versionchecklib，没有仓库提供）：只含应用调用的成员。
// excuteMission 显示应用给的版本弹窗，并像原库那样按 id 接上弹窗里的按钮：
// versionchecklib_version_dialog_cancel 关闭弹窗；versionchecklib_version_dialog_commit 关闭弹窗并开始下载——
// 本机没有下载服务，下载即失败（提示“下载失败”），不安装任何东西。
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

public class DownloadBuilder {
    private final UIData versionBundle;
    /**
     * forceRedownload, showNotification, showDownloadingDialog and the downloading-dialog listener
     * are stored but never read in this stub, unlike the library, which uses them while it
     * downloads.
     */
    private boolean forceRedownload;
    private boolean showNotification = true;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;

    public DownloadBuilder(UIData versionBundle) {
        this.versionBundle = versionBundle;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.customDownloadingDialogListener = listener;
        return this;
    }

    /** 弹出版本提示（应用自定义的弹窗）。 */
    public void excuteMission(Context context) {
        // Without a custom version dialog listener this stub shows nothing, whereas the library
        // falls back to its own built-in dialog.
        if (context == null || customVersionDialogListener == null) {
            return;
        }
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, versionBundle);
        if (dialog == null) {
            return;
        }
        dialog.show();
        final Context appContext = context.getApplicationContext();
        View cancel = findById(dialog, "versionchecklib_version_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        View commit = findById(dialog, "versionchecklib_version_dialog_commit");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (showDownloadFailDialog) {
                        Toast.makeText(appContext, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /** 原库用自己的 id 找按钮；这里按名字在应用的资源里查同名 id。 */
    private static View findById(Dialog dialog, String name) {
        Context context = dialog.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }
}
