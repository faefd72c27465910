/*
 * Shared base for image-acquisition helpers. Subclasses supply the host Activity or Fragment, the
 * launch intent and the result handling. This class supplies the image directory, file Uris,
 * launching through the fragment or the activity, and the system crop step. toSystemCrop remembers
 * its target in mCropFile and starts REQUEST_CROP, and handleCropImage reports that same file
 * later. The result must therefore reach the same helper instance that started the crop.
 */
package com.solletia.component.imageselect;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * 取图（拍照 / 相册）的公共部分：图片目录、文件 Uri、系统裁剪与裁剪结果
 */
public abstract class ImageHelper {

    /**
     * 10003: 裁剪请求码
     */
    static final int REQUEST_CROP = 10003;

    /**
     * Must be set through setImageDir before getImageDir runs, because new File(null) throws
     * NullPointerException.
     */
    private String mImageDir;
    /**
     * Written by toSystemCrop and read by handleCropImage once the crop result arrives.
     */
    private File mCropFile;

    /**
     * 取到图片文件后的回调
     */
    public interface OnGetFileListener {
        void AfterGetFile(File file);
    }

    public void setImageDir(String imageDir) {
        mImageDir = imageDir;
    }

    public String getImageDir() {
        // Creates the directory and any missing parents on each call when it is absent. The result
        // of mkdirs is not checked.
        File dir = new File(mImageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return mImageDir;
    }

    protected abstract Activity getActivity();

    public abstract Fragment getFragment();

    protected abstract Intent createIntent();

    protected abstract void onActivityResult(int requestCode, int resultCode, Intent data, OnGetFileListener listener);

    /**
     * 发起请求的页面：有 Fragment 时取其 Activity
     */
    Activity getHostActivity() {
        // Prefers the fragment's activity, and falls back to getActivity when there is no fragment
        // or it is detached.
        if (getFragment() != null && getFragment().getActivity() != null) {
            return getFragment().getActivity();
        }
        return getActivity();
    }

    /**
     * 文件的 Uri：7.0 起通过 SelectPhotoFileProvider 共享
     */
    protected Uri getUriForFile(File file) {
        Activity activity = getHostActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, getAuthority(activity), file);
        }
        return Uri.fromFile(file);
    }

    static String getAuthority(Activity activity) {
        // For example, package "com.example.app" yields
        // "com.example.app.selectphoto.fileprovider".
        return activity.getPackageName() + ".selectphoto.fileprovider";
    }

    void startForResult(Intent intent, int requestCode) {
        // Starting from the fragment sends the result to the fragment's onActivityResult instead
        // of the activity's.
        if (getFragment() != null) {
            getFragment().startActivityForResult(intent, requestCode);
        } else {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 调用系统裁剪，输出 size x size 的正方形图片
     */
    protected void toSystemCrop(File source, int size) {
        Activity activity = getHostActivity();
        // The timestamp in the name gives each crop a new output file.
        mCropFile = new File(getImageDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Uri inUri = getUriForFile(source);
        Uri outUri = getUriForFile(mCropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        // With return-data off and EXTRA_OUTPUT set, the crop app writes the image to outUri
        // instead of returning a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, outUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The intent flags cover the data Uri. The output Uri sits in an extra, so it is granted
        // here to each package that can handle the crop action.
        List<ResolveInfo> handlers = activity.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : handlers) {
            activity.grantUriPermission(info.activityInfo.packageName, outUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startForResult(intent, REQUEST_CROP);
    }

    /**
     * 裁剪完成：裁剪文件存在时回调
     */
    protected void handleCropImage(OnGetFileListener listener) {
        // Nothing is reported if the crop app did not produce the file or if no crop was started
        // on this instance.
        if (listener != null && mCropFile != null && mCropFile.exists()) {
            listener.AfterGetFile(mCropFile);
        }
    }
}
