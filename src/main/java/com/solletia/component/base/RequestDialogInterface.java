package com.solletia.component.base;

import android.app.Dialog;

import rx.functions.Action0;

/**
 * 请求加载框：作为 doOnSubscribe 的 Action0 时显示（call），请求结束时由 NetSubscriber 关闭。
 * tag 标记当前使用它的请求。
 */
public interface RequestDialogInterface extends Action0 {

    void showDialog();

    void dismissDialog();

    int getTag();

    RequestDialogInterface setTag(int tag);

    Dialog getDialog();

    boolean needLoadingDialog();
}
