/*
 * Base DialogFragment that inflates layoutId, binds ButterKnife to the inflated view, and then
 * calls initViews and initData once the view exists. A layoutId of 0 falls back to
 * DialogFragment's own view creation with no binding. The tracking ids are renewed in onCreate,
 * and the toasts use the attached activity.
 */
package com.solletia.component.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.UUID;

import butterknife.ButterKnife;

/**
 * DialogFragment 基类：加载 layoutId 布局并绑定 ButterKnife，视图创建后 initViews、initData
 */
public abstract class BaseDialogFragment extends DialogFragment implements IUiHandler {

    public Activity mContext;
    public String pageId = "";
    public String pvId = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken from getActivity on attach; it is null before that, which the toast helpers check.
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // New ids on every onCreate, so a recreated fragment gets a new pageId and pvId.
        pageId = UUID.randomUUID().toString();
        pvId = UUID.randomUUID().toString();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layoutId() == 0) {
            // Without a layout the superclass creates the view and nothing is bound, so
            // ButterKnife fields stay null.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this call.
        View view = inflater.inflate(layoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the binding in onCreateView, so bound views can be used in both hooks.
        initViews(savedInstanceState);
        initData();
    }

    public abstract int layoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initData();

    /**
     * 设置弹窗窗口的宽高与位置
     */
    public void setWindowParams(Window window, int width, int height, int gravity) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
    }

    public void showToast(String msg) {
        // Only null or zero-length text is skipped; unlike BaseActivity, a message of only spaces
        // is still shown.
        if (mContext != null && msg != null && msg.length() > 0) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLongToast(String msg) {
        if (mContext != null && msg != null && msg.length() > 0) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }
}
