/*
 * Centered dialog built from dialog_downloading with content-sized width and height, and with no
 * view logic of its own. Neither the back key nor a touch outside closes it, so it stays on screen
 * until code calls dismiss.
 */
package com.solletia.mine.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.solletia.R;
import com.solletia.component.base.BaseDialog;

public class DownloadingDialog extends BaseDialog {
    public DownloadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void setWindowParam() {
        //设置Dialog宽
        setWindowParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_downloading;
    }

    @Override
    public void initViews() {
    }
}
