/*
 * Contract for objects that own a request loading dialog; as an Action0 it can be passed to
 * doOnSubscribe, where call() shows the dialog. The defaults build a new dialog through
 * initRequestDialog on every getRequestDialog call, so an implementer that keeps a single dialog
 * overrides getRequestDialog, as BaseFragment does with its cached field.
 */
package com.solletia.component.base;

import com.trello.rxlifecycle.LifecycleTransformer;

import rx.functions.Action0;

/**
 * 持有请求加载框与生命周期的对象（页面、弹窗）。作为 doOnSubscribe 的 Action0 时显示加载框。
 */
public interface IRequestDialogHandler extends Action0 {

    /**
     * 创建加载框
     */
    RequestDialogInterface initRequestDialog();

    /**
     * 页面销毁时结束请求
     */
    LifecycleTransformer getLifecycleDestroy();

    default RequestDialogInterface getRequestDialog() {
        return initRequestDialog();
    }

    default void showRequestDialog() {
        RequestDialogInterface dialog = getRequestDialog();
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    default void dismissRequestDialog() {
        RequestDialogInterface dialog = getRequestDialog();
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    default void call() {
        showRequestDialog();
    }
}
