/*
 * Loading dialog styled with the loading_dialog theme; the caller decides whether the back key can
 * dismiss it, and taps outside are set not to.
 */
package com.obrirex.hunbasha.http;

import android.app.Dialog;

import com.obrirex.hunbasha.R;
import com.obrirex.hunbasha.activity.BaseActivity;

/**
 * 请求时的加载框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(BaseActivity context, boolean cancelable) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.loading_dialog_layout);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
