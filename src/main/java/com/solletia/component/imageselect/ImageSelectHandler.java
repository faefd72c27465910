/*
 * Lets an Activity or Fragment get an image either from the camera or from the gallery. Each pick
 * or capture call records the mode and the caller in fields. It then asks AndPermission for
 * runtime permissions, and on grant onHasPermission passes the work to ImageCaptureHelper or
 * ImagePickHelper. The host must forward onActivityResult here, which hands the result to the
 * helper for the last recorded mode, so one instance serves one selection at a time.
 */
package com.solletia.component.imageselect;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.solletia.component.rxpermission.GoSettingDialog;
import com.solletia.component.rxpermission.RuntimeRationale;
import com.solletia.component.utils.AbToast;
import com.solletia.component.utils.PermissionHelper;
import com.solletia.component.utils.PermissionUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

public class ImageSelectHandler implements PermissionUtils.PermissionHandle {

    /**
     * Mode values stored in mImageType. The field's default of 0 equals IMAGE_TYPE_CAPTURE, so
     * before any call, results go to the capture helper.
     */
    static final int IMAGE_TYPE_CAPTURE = 0;
    static final int IMAGE_TYPE_PICK = 1;
    private Activity mActivity;
    private Fragment mFragment;

    private ImageCaptureHelper mImageCaptureHelper;
    private ImagePickHelper mImagePickHelper;
    private int mImageType;//拍照与相册选择多用途同享

    public ImageSelectHandler(String imageDir) {
        super();
        init(imageDir);
    }

    public ImageCaptureHelper getImageCaptureHelper() {
        return mImageCaptureHelper;
    }

    public void setImageCaptureHelper(ImageCaptureHelper imageCaptureHelper) {
        mImageCaptureHelper = imageCaptureHelper;
    }

    public ImagePickHelper getImagePickHelper() {
        return mImagePickHelper;
    }

    public void setImagePickHelper(ImagePickHelper imagePickHelper) {
        mImagePickHelper = imagePickHelper;
    }


    /**
     * Both helpers are created here and given the same directory; a helper installed later through
     * a setter does not get imageDir from this class.
     */
    private void init(String imageDir) {
        mImageCaptureHelper = new ImageCaptureHelper();
        mImagePickHelper = new ImagePickHelper();
        mImageCaptureHelper.setImageDir(imageDir);
        mImagePickHelper.setImageDir(imageDir);
    }

    public void pickImage(final Activity activity) {
        mImageType = IMAGE_TYPE_PICK;
        mActivity = activity;
        // Only storage permission is requested. If it is denied, nothing happens unless the denial
        // is permanent, in which case a dialog pointing to the app settings is shown.
        AndPermission.with(activity).runtime().permission(Permission.Group.STORAGE).rationale(new RuntimeRationale())
                .onGranted(data -> onHasPermission())
                .onDenied(data -> {
                    if (AndPermission.hasAlwaysDeniedPermission(activity, data)) {
                        GoSettingDialog.show(getActivity(), data);
                    }
                }).start();
    }

    public void pickImage(final Fragment fragment) {
        mImageType = IMAGE_TYPE_PICK;
        mFragment = fragment;
        mActivity = null;
        AndPermission.with(fragment).runtime().permission(Permission.Group.STORAGE).rationale(new RuntimeRationale())
                .onGranted(data -> onHasPermission())
                .onDenied(data -> {
                    if (AndPermission.hasAlwaysDeniedPermission(fragment, data)) {
                        GoSettingDialog.show(getActivity(), data);
                    }
                }).start();
    }

    /**
     * Unlike the Fragment overload, this makes no runtime permission request: the helper is called
     * at once, and mFragment keeps any earlier value.
     */
    public void captureImage(Activity activity) {
        mImageType = IMAGE_TYPE_CAPTURE;
        mActivity = activity;
        mImageCaptureHelper.captureImage(mActivity);
    }

    public void captureImage(final Fragment fragment) {
        mImageType = IMAGE_TYPE_CAPTURE;
        mFragment = fragment;
        mActivity = null;
        // Both the camera and storage groups are requested; after they are granted,
        // onHasPermission still checks PermissionHelper.isCameraEnable before launching.
        AndPermission.with(fragment).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(data -> onHasPermission())
                .onDenied(data -> {
                    if (AndPermission.hasAlwaysDeniedPermission(fragment, data)) {
                        GoSettingDialog.show(getActivity(), data);
                    }
                }).start();
    }

    /**
     * Must be called from the host's onActivityResult on the same instance that started the
     * request, since mImageType decides which helper reads the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ImageHelper.OnGetFileListener onGetFileListener) {
        if (mImageType == IMAGE_TYPE_CAPTURE) {
            mImageCaptureHelper.onActivityResult(requestCode, resultCode, data, onGetFileListener);
        } else if (mImageType == IMAGE_TYPE_PICK) {
            mImagePickHelper.onActivityResult(requestCode, resultCode, data, onGetFileListener);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes this object to PermissionUtils as the PermissionHandle together with the raw
        // result.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onHasPermission() {
        if (mImageType == IMAGE_TYPE_CAPTURE) {
            if (PermissionHelper.isCameraEnable()) {
                // mActivity is cleared by the Fragment overloads, so the most recent caller
                // is the one used.
                if (mActivity != null) {
                    mImageCaptureHelper.captureImage(mActivity);
                } else {
                    mImageCaptureHelper.captureImage(mFragment);
                }
            } else {
                AbToast.show("请打开摄像头权限");
            }
        } else {
            if (mActivity != null) {
                mImagePickHelper.pickImage(mActivity);
            } else {
                mImagePickHelper.pickImage(mFragment);
            }
        }
    }

    @Override
    public void onNeverAskAgain() {//当用户不再提示 并且拒绝
        AbToast.show("请打开摄像头权限");
    }

    @Override
    public void onDenied() {
        AbToast.show("请打开摄像头权限");
    }

    @Override
    public void onRationale() {
    }

    @Override
    public Activity getActivity() {
        if (mActivity != null) {
            return mActivity;
        }
        // If both fields are null this throws NullPointerException, and Fragment.getActivity
        // returns null for a detached fragment.
        return mFragment.getActivity();
    }

}
