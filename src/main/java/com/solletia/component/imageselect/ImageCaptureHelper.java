/*
 * Takes a photo with the system camera and hands the result to the crop flow inherited from
 * ImageHelper. captureImage first asks for camera permission. Once it is granted, it starts the
 * capture intent with request code 10001 from either the stored Activity or the stored Fragment.
 * createIntent creates the output file lazily under getImageDir and passes its URI as the output
 * target. onActivityResult then sends the saved photo to toSystemCrop and the crop result (10003)
 * to handleCropImage.
 */
package com.solletia.component.imageselect;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.rxpermission.RxCallBack;

import java.io.File;
import java.util.UUID;

public class ImageCaptureHelper extends ImageHelper {

    private Activity mActivity;
    private Fragment mFragment;

    /**
     * Created once and reused, so later captures write to the same file unless setCameraOutFile
     * replaces it.
     */
    private File mCameraOutFile;

    void captureImage(Activity activity) {
        mActivity = activity;
        // Denial or "never ask again" does nothing, so the caller gets no callback in those cases.
        AbRxPermission.checkCameraPermission(mActivity, new RxCallBack() {
            @Override
            public void onOk() {
                // 10001: 拍照请求码
                mActivity.startActivityForResult(createIntent(), 10001);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNeverAsk(Activity activity, String permission) {

            }
        });
    }

    void captureImage(Fragment fragment) {
        mFragment = fragment;
        // mFragment.getActivity() must be non-null here, so the fragment has to be attached when
        // this is called.
        AbRxPermission.checkCameraPermission(mFragment.getActivity(), new RxCallBack() {
            @Override
            public void onOk() {
                // 10001: 拍照请求码
                mFragment.startActivityForResult(createIntent(), 10001);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNeverAsk(Activity activity, String permission) {

            }
        });
    }


    @Override
    protected Activity getActivity() {
        // Stays null if only the Fragment variant of captureImage was used on this instance.
        return mActivity;
    }

    @Override
    public Fragment getFragment() {
        return mFragment;
    }

    public void setCameraOutFile(File cameraOutFile) {
        mCameraOutFile = cameraOutFile;
    }

    public File getCameraOutFile() {
        return mCameraOutFile;
    }

    private File makeOutFile() {
        // The random UUID prefix keeps names from colliding between files made by separate
        // instances.
        String fileName = UUID.randomUUID().toString() + "image" + ".jpg";
        return new File(getImageDir(), fileName);
    }

    @Override
    protected Intent createIntent() {
        if (mCameraOutFile == null) {
            mCameraOutFile = makeOutFile();
        }
        // 启动拍照,并保存到临时文件
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(getCameraOutFile()));
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data, OnGetFileListener listener) {
        // 10001: 拍照返回, 10003: 裁剪返回
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // Skips cropping when the camera reported OK but the file was never written.
            if (getCameraOutFile() == null || !getCameraOutFile().exists()) {
                return;
            }
            toSystemCrop(getCameraOutFile(), 300);
        } else if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            handleCropImage(listener);
        }
    }
}
