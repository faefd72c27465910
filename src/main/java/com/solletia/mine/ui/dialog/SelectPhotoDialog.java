/*
 * Full-screen dialog, with bottom gravity and the no_dim_dialog style, that offers an album pick
 * or a camera capture. A tap on the root layout or on cancel closes it. Album and camera taps pass
 * the context, cast to Activity, to an ImageSelectHandler. The host must forward its
 * onActivityResult and onRequestPermissionsResult calls here so that the handler can finish the
 * selection and report the file to the listener it is given. The handler is created in
 * performCreate, so clicks and forwarded results need the dialog to be created first.
 */
package com.solletia.mine.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.solletia.R;
import com.solletia.component.base.BaseDialog;
import com.solletia.component.config.StoragePathConfig;
import com.solletia.component.imageselect.ImageHelper;
import com.solletia.component.imageselect.ImageSelectHandler;

public class SelectPhotoDialog extends BaseDialog {
    private ImageSelectHandler mImageSelectHandler;

    public SelectPhotoDialog(Context context) {
        super(context, R.style.no_dim_dialog);
    }

    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        // Temporary pictures go under the configured tmp pic directory.
        mImageSelectHandler = new ImageSelectHandler(StoragePathConfig.getTmpPicDir());
    }

    @Override
    protected void setWindowParam() {
        //设置Dialog宽
        setWindowParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_select_photo;
    }

    @Override
    public void initViews() {
    }

    @OnClick({R.id.rl_root, R.id.tv_cancel, R.id.tv_album, R.id.tv_take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the root layout dismisses, just like cancel.
            case R.id.rl_root:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_album:
                // mContext must be an Activity; otherwise this cast throws a ClassCastException.
                mImageSelectHandler.pickImage((Activity) mContext);
                break;
            case R.id.tv_take_photo:
                mImageSelectHandler.captureImage((Activity) mContext);
                break;
            default:
                break;
        }
    }

    /**
     * This is a pure pass-through. Calling it before performCreate would reach a null handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ImageHelper.OnGetFileListener listener) {
        mImageSelectHandler.onActivityResult(requestCode, resultCode, data, listener);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mImageSelectHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
