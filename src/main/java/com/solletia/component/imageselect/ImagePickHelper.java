/*
 * Gallery-pick flow. pickImage records the host and starts ACTION_PICK with REQUEST_PICK. On that
 * result, onActivityResult copies the chosen image into the image directory and starts a 300 by
 * 300 system crop. On the REQUEST_CROP result, it passes the cropped file to the listener. The
 * host must forward its onActivityResult calls to this helper for either step to run.
 */
package com.solletia.component.imageselect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选一张图片，复制到图片目录后交给系统裁剪
 */
public class ImagePickHelper extends ImageHelper {

    /**
     * 10002: 相册请求码
     */
    static final int REQUEST_PICK = 10002;

    private Activity mActivity;
    private Fragment mFragment;

    void pickImage(Activity activity) {
        mActivity = activity;
        // Clearing the fragment makes getFragment return null, so later launches and
        // getHostActivity use this activity.
        mFragment = null;
        activity.startActivityForResult(createIntent(), REQUEST_PICK);
    }

    void pickImage(Fragment fragment) {
        mFragment = fragment;
        fragment.startActivityForResult(createIntent(), REQUEST_PICK);
    }

    @Override
    protected Activity getActivity() {
        return mActivity;
    }

    @Override
    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data, OnGetFileListener listener) {
        // On cancel or failure nothing happens, and the listener is never called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            // The crop step takes a File, so the gallery's content Uri is first copied into a real
            // file.
            File file = copyToImageDir(data.getData());
            if (file != null) {
                toSystemCrop(file, 300);
            }
        } else if (requestCode == REQUEST_CROP) {
            handleCropImage(listener);
        }
    }

    /**
     * 选中的图片复制到图片目录，失败返回 null
     */
    private File copyToImageDir(Uri uri) {
        // A timestamped name keeps each picked copy separate from earlier ones.
        File file = new File(getImageDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = getHostActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Both streams are closed even when the copy throws, and the catch below then
                // turns any failure into null.
                in.close();
                if (out != null) {
                    out.close();
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
