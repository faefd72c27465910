package com.solletia.component.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * 默认的请求加载框：一个居中的进度圈（页面未提供 initRequestDialog 时使用）
 */
class SimpleRequestDialog extends Dialog implements RequestDialogInterface {

    private int mTag;

    SimpleRequestDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void call() {
        showDialog();
    }

    @Override
    public void showDialog() {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public int getTag() {
        return mTag;
    }

    @Override
    public RequestDialogInterface setTag(int tag) {
        mTag = tag;
        return this;
    }

    @Override
    public Dialog getDialog() {
        return this;
    }

    @Override
    public boolean needLoadingDialog() {
        return true;
    }
}
