/*
 * Dialog that uses the dim_dialog style by default and offers one call to set its layout, window
 * size, gravity and cancel behaviour.
 */
package com.selnerel.yingbasha.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.selnerel.yingbasha.R;

/**
 * 通用对话框：setWindowParams 设置布局、宽高与位置
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * @param cancelable 能否取消
     * @param flag       点外部能否关闭
     */
    public void setWindowParams(int layoutId, int width, int height, int gravity, boolean cancelable, boolean flag) {
        // requestWindowFeature fails once content has been set, so this method has to run before
        // the dialog is shown and only once per dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        window.setGravity(gravity);
        // width and height take pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(flag);
    }
}
