/*
 * Builds a camera capture Intent that writes to a new timestamped JPEG in the app's pictures
 * folder, then asks the media scanner to index that photo. createImageFile stores the chosen path
 * in mCurrentPhotoPath, and galleryAddPic and getCurrentPhotoPath read it later. So
 * dispatchTakePictureIntent must run before galleryAddPic, which does nothing while the path is
 * null.
 */
package com.solletia.album.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照：生成照片文件与相机 Intent，拍完后通知媒体库
 */
public class ImageCaptureManager {
    /**
     * Passed to FileProvider.getUriForFile, which throws IllegalArgumentException if no provider
     * with this authority is set up to cover the photo folder.
     */
    public static final String AUTHORITY = "com.solletia.album.fileprovider";

    /**
     * Holds the last generated path even if the camera never wrote to it. Each new capture
     * replaces it.
     */
    private String mCurrentPhotoPath;
    private Context mContext;

    public ImageCaptureManager(Context context) {
        this.mContext = context;
    }

    private File createImageFile() throws IOException {
        // The yyyyMMdd_HHmmss pattern has one-second resolution, so two calls within the same
        // second produce the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        // Falls back to internal storage when getExternalFilesDir returns null, for example when
        // external storage is unavailable.
        File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = new File(mContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // Throws only when the folder is missing and mkdirs fails. A folder that already exists is
        // used as is.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("无法创建照片目录");
        }
        File image = new File(storageDir, imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, AUTHORITY, photoFile);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return takePictureIntent;
    }

    /**
     * 把刚拍的照片加入媒体库
     */
    public void galleryAddPic() {
        if (mCurrentPhotoPath == null) {
            return;
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(new File(mCurrentPhotoPath)));
        mContext.sendBroadcast(mediaScanIntent);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
