/*
 * Base popup window that inflates its layout in the constructor, binds views to it, closes on an
 * outside touch and can dim the host page while shown. Both show methods set the host window's
 * alpha to mShowAlpha after showing, and dismiss restores alpha 1 before calling the optional
 * OnMyDismissListener. Dimming only applies when the context is an Activity.
 */
package com.solletia.component.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * 弹出窗基类：加载 getLayoutId 布局并绑定 ButterKnife，点击外部可关闭
 */
public abstract class BasePopupWindow extends PopupWindow implements IUiHandler {

    public Context mContext;
    public View mContentView;

    /**
     * 弹出时页面的透明度（1 为不变暗）
     */
    private float mShowAlpha = 1f;
    private OnMyDismissListener mOnMyDismissListener;

    public BasePopupWindow(int width, int height, Context context) {
        super(width, height);
        mContext = context;
        // getLayoutId() is called from the constructor, so a subclass implementation runs before
        // that subclass's own fields are initialised and must not rely on them.
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);
        // Focusable plus outside-touchable, together with the transparent background set below,
        // lets a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public abstract int getLayoutId();

    /**
     * 弹窗关闭的回调
     */
    public interface OnMyDismissListener {
        void onDismiss();
    }

    /**
     * E.g. 0.5f halves the page window's alpha while the popup is shown; the value is passed to
     * WindowManager.LayoutParams.alpha without any range check.
     */
    public void setShowAlpha(float showAlpha) {
        mShowAlpha = showAlpha;
    }

    public void setOnMyDismissListener(OnMyDismissListener onMyDismissListener) {
        mOnMyDismissListener = onMyDismissListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setPageAlpha(mShowAlpha);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setPageAlpha(mShowAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Alpha goes back to 1 before the listener runs, so the listener sees an undimmed page.
        setPageAlpha(1f);
        if (mOnMyDismissListener != null) {
            mOnMyDismissListener.onDismiss();
        }
    }

    private void setPageAlpha(float alpha) {
        // A non-Activity context has no page window to change, so nothing is dimmed.
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }
    }
}
