package com.solletia.component.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * 弹出窗基类：加载 getLayoutId 布局并绑定 ButterKnife，点击外部可关闭
 */
public abstract class BasePopupWindow extends PopupWindow implements IUiHandler {

    public Context mContext;
    public View mContentView;

    public BasePopupWindow(int width, int height, Context context) {
        super(width, height);
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public abstract int getLayoutId();
}
