/*
 * Subscriber for HttpResult streams that closes the request dialog and calls commonCall when a
 * request ends, whether it completes or fails. On error it first runs AppSubscriber's onError,
 * then dismisses the dialog, shows a toast for an ApiException or IOException, and calls
 * commonCall with the exception. The dialog to close is either the one passed in or, when only a
 * tag is known, the first dialog with that tag found among tracked activities and their fragments.
 */
package com.solletia.component.http;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.base.BaseFragment;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.component.helper.ActivityManager;
import com.solletia.component.http.exception.ApiException;
import com.solletia.component.utils.AbToast;

import java.io.IOException;

/**
 * 网络请求订阅者：请求结束（完成或出错）时关闭加载框，并统一回调 commonCall；
 * 出错时提示接口错误信息或网络错误。
 * 加载框可直接传入，也可只传标记（requestTag），结束时关闭标记相同的加载框。
 */
public abstract class NetSubscriber<T> extends AppSubscriber<HttpResult<T>> {

    private RequestDialogInterface mRequestDialog;
    private Integer mRequestTag;

    public NetSubscriber() {
    }

    public NetSubscriber(RequestDialogInterface requestDialog) {
        mRequestDialog = requestDialog;
        if (requestDialog != null) {
            // The tag is captured now, so if another request later re-tags the same dialog, this
            // subscriber leaves it for that request.
            mRequestTag = requestDialog.getTag();
        }
    }

    public NetSubscriber(int requestTag) {
        mRequestTag = requestTag;
    }

    @Override
    public void onCompleted() {
        dismissDialog();
        // Rx delivers only one terminal event, so commonCall runs once per request.
        commonCall(null);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dismissDialog();
        showErrorToast(e);
        commonCall(e);
    }

    /**
     * 请求结束时的公共回调：成功结束时 e 为 null
     */
    public void commonCall(Throwable e) {
    }

    private void showErrorToast(Throwable e) {
        if (e instanceof ApiException) {
            // Shows the ApiException message, e.g. the HTTP failure text built in BaseApiManager;
            // errors of other types show nothing here.
            AbToast.show(e.getMessage());
        } else if (e instanceof IOException) {
            AbToast.show("网络连接失败，请检查网络");
        }
    }

    private void dismissDialog() {
        RequestDialogInterface dialog = mRequestDialog;
        // With no dialog, the tag drives a lookup; with neither a dialog nor a tag, nothing is
        // dismissed.
        if (dialog == null && mRequestTag != null) {
            dialog = findDialogByTag(mRequestTag);
        }
        // E.g. two requests share a page dialog: the first sets tag 1 and the second re-tags it 2,
        // so when request 1 ends, getTag() is 2 and the dialog stays up for request 2.
        if (dialog != null && (mRequestTag == null || dialog.getTag() == mRequestTag)) {
            dialog.dismissDialog();
        }
    }

    /**
     * 在已打开的页面（及其 Fragment）中找标记相同的加载框
     */
    private static RequestDialogInterface findDialogByTag(int tag) {
        // Searches activities oldest first and, within each one, the BaseActivity field before its
        // fragments, returning the first match; only fragments directly in each support fragment
        // manager are checked, not nested ones.
        for (Activity activity : ActivityManager.getAllActivity()) {
            if (activity instanceof BaseActivity) {
                RequestDialogInterface dialog = ((BaseActivity) activity).mRequestDialog;
                if (dialog != null && dialog.getTag() == tag) {
                    return dialog;
                }
            }
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof BaseFragment) {
                        RequestDialogInterface dialog = ((BaseFragment) fragment).mRequestDialog;
                        if (dialog != null && dialog.getTag() == tag) {
                            return dialog;
                        }
                    }
                }
            }
        }
        return null;
    }
}
