/*
 * Base dialog that sets the layout, binds views, sizes the window and runs the subclass hook in a
 * fixed order in onCreate, and lets show be called from a thread other than the main one. A show
 * from another thread only marks itself pending and reposts to the main looper. dismiss clears
 * that mark, so a dialog dismissed before the repost runs never appears. isShowing counts a
 * pending show, so callers that dismiss only a showing dialog still cancel it.
 */
package com.solletia.component.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.util.UUID;

import butterknife.ButterKnife;

/**
 * 弹窗基类：onCreate 中设置 layoutId 布局、绑定 ButterKnife、initViews、setWindowParam，最后 performCreate。
 * 统计用 pageId / pvId，getPageName 默认为空（不统计）。
 */
public abstract class BaseDialog extends Dialog implements IUiHandler {

    public Context mContext;
    /**
     * Set once at construction, so showing the same dialog again keeps these ids.
     */
    public String pageId = UUID.randomUUID().toString();
    public String pvId = UUID.randomUUID().toString();

    private String mPageName;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutId() != 0) {
            try {
                // Must come before setContentView; the catch covers the case where the window
                // content already exists.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (RuntimeException ignored) {
                // 内容已添加时不能再设置
            }
            setContentView(layoutId());
            ButterKnife.bind(this);
        }
        // Runs even when layoutId is 0, so in that case views are not bound and must come from
        // elsewhere.
        initViews();
        // The default is full width, wrapped height and centred; subclasses override
        // setWindowParam to change it.
        setWindowParam();
        performCreate(savedInstanceState);
    }

    /**
     * 布局 id，0 表示由外部设置内容
     */
    public abstract int layoutId();

    public abstract void initViews();

    /**
     * 设置窗口大小与位置，默认宽度铺满、高度自适应、居中
     */
    protected void setWindowParam() {
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * 已转到主线程、还没显示的 show
     */
    private volatile boolean mShowPending;

    /**
     * 加载框作为 doOnSubscribe 的动作时在订阅所在的 io 线程被调用：转到主线程再显示
     */
    @Override
    public void show() {
        // Off the main thread, the flag is set and the call is reposted; the reposted call enters
        // show again on the main thread and takes the path below.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mShowPending = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                // Checked again because dismiss may have run between the post and this callback.
                if (mShowPending) {
                    show();
                }
            });
            return;
        }
        // Cleared before the real show, so isShowing from here on reflects only the platform
        // state.
        mShowPending = false;
        super.show();
    }

    /**
     * 待显示也算显示中：请求先结束时，只关闭显示中加载框的 dismissDialog 也会取消这次显示
     */
    @Override
    public boolean isShowing() {
        return mShowPending || super.isShowing();
    }

    /**
     * 关闭时取消还没显示的 show，加载框不会在请求结束后才出现
     */
    @Override
    public void dismiss() {
        mShowPending = false;
        super.dismiss();
    }

    /**
     * onCreate 最后调用，子类在这里做初始化后的工作
     */
    protected void performCreate(Bundle savedInstanceState) {
    }

    public void setWindowParams(int width, int height) {
        setWindowParams(width, height, Gravity.CENTER);
    }

    public void setWindowParams(int width, int height, int gravity) {
        Window window = getWindow();
        // No window means there is nothing to size, so the call does nothing.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
    }

    /**
     * 统计用页面名，为空时不统计
     */
    public String getPageName() {
        return mPageName;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public void showToast(String msg) {
        com.solletia.component.utils.AbToast.show(msg);
    }

    public void showToast(int resId) {
        com.solletia.component.utils.AbToast.show(resId);
    }

    public boolean isEmpty(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
