package com.solletia.component.rxpermission;

import android.app.Activity;

/**
 * 权限申请结果
 */
public interface RxCallBack {

    /**
     * 全部授予
     */
    void onOk();

    /**
     * 被拒绝（下次仍可询问）
     */
    void onCancel();

    /**
     * 被拒绝且勾选了不再询问，permission 为第一个这样的权限
     */
    void onNeverAsk(Activity activity, String permission);
}
