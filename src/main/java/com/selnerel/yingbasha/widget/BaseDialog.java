/*
 * Template for dialogs: onCreate removes the title, sets the subclass's layout, lets it find its
 * views and then lets it size the window, with setWindowParams as a helper for that last step.
 */
package com.selnerel.yingbasha.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类：子类给出布局、查找控件并设置窗口参数
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        findViews();
        // Window parameters are applied last, once the content exists.
        setWindowParam();
    }

    protected abstract int getLayoutId();

    protected abstract void findViews();

    protected abstract void setWindowParam();

    protected void setWindowParams(int width, int height, int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
    }
}
