/*
 * Default request dialog: a BaseDialog whose content is a bare ProgressBar on a transparent
 * window, and which an outside touch does not cancel. showDialog and call() show it once, unless
 * its activity is finishing, and dismissDialog closes it only while it is showing. The int tag is
 * stored so NetSubscriber can match a request to its dialog, and getDialog returns this object so
 * BaseFragment can attach its cancel listener.
 */
package com.solletia.component.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 默认的请求加载框：一个居中的进度圈（页面未提供 initRequestDialog 时使用）。
 * 由 BaseDialog 在 io 线程里转到主线程显示，请求先结束时取消这次显示
 */
class SimpleRequestDialog extends BaseDialog implements RequestDialogInterface {

    private int mTag;

    SimpleRequestDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int layoutId() {
        // Returns 0 because initViews sets the content view directly rather than from a layout
        // resource.
        return 0;
    }

    @Override
    public void initViews() {
        setContentView(new ProgressBar(getContext()));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 窗口保持默认大小
     */
    @Override
    protected void setWindowParam() {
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
        // The isShowing check means repeated calls, e.g. from several overlapping requests, show
        // it only once.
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
