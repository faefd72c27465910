/*
 * Non-dimmed loading dialog, 120 dp square, that shows the service_ic_loading drawable through
 * Fresco. It implements RequestDialogInterface so request code can show and dismiss it. Show and
 * dismiss catch and print exceptions. Dismiss acts only while the hosting activity is not
 * finishing, so a request that ends after the screen closes does not touch the dialog.
 */
package com.solletia.componentservice.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.util.Log;
import android.view.Gravity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.base.RequestDialogInterface;
import com.solletia.componentservice.R;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class JHLoadingDialog extends BaseDialog implements RequestDialogInterface {
    private SimpleDraweeView mIvLoading;
    /**
     * An int that callers set and read through setTag and getTag; the dialog itself does not use
     * it.
     */
    private int mTag;

    public JHLoadingDialog(Context context) {
        super(context, R.style.no_dim_dialog);
    }

    @Override
    public int layoutId() {
        return R.layout.service_dialog_jh_loading;
    }

    @Override
    public void initViews() {
        mIvLoading = (SimpleDraweeView) findViewById(R.id.iv_loading);
        // Loads the drawable into the SimpleDraweeView through Fresco, passing it as a resource
        // url.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mIvLoading).setUrl(FrescoLoaderUtils.getInstance().getResUrl(R.drawable.service_ic_loading), null).builder();
    }

    @Override
    protected void setWindowParam() {
        int width = DensityUtil.dp2px(120);
        int height = DensityUtil.dp2px(120);
        setWindowParams(width, height, Gravity.CENTER);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
    }

    @UiThread
    @Override
    public void call() {
        show();
    }

    @UiThread
    @Override
    public void show() {
        try {
            super.show();
            Log.e("JHLoadingDialog", mContext.getClass().getSimpleName() + " show" + this.hashCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    @Override
    public void dismiss() {
        try {
            // Casts mContext to Activity, so the dialog must be built with an activity context;
            // with any other context the cast throws and the catch below handles it.
            if (!((Activity) mContext).isFinishing()) {
                // From Lollipop on the dialog is dismissed; on older versions it is only hidden.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    super.dismiss();
                } else {
                    super.hide();
                }
                Log.e("JHLoadingDialog", mContext.getClass().getSimpleName() + " dismiss" + this.hashCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDialog() {
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissDialog() {
        try {
            // Skips dismiss when the dialog is not showing, so repeated calls do nothing.
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getTag() {
        return mTag;
    }

    @Override
    public RequestDialogInterface setTag(int tag) {
        mTag = tag;
        return this;
    }

    @Override
    public Dialog getDialog() {
        // Returns this instance, since the class is itself the Dialog.
        return JHLoadingDialog.this;
    }

    @Override
    public boolean needLoadingDialog() {
        return false;
    }
}
