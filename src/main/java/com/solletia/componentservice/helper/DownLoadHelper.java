/*
 * Downloads an image by URL and saves it to the device's public Pictures folder. savePicture has
 * Glide decode the URL to a Bitmap, and the shared target then calls saveImage. saveImage picks an
 * unused timestamped file name, writes the bitmap through AbFileUtils, asks the media scanner to
 * index the file, then shows a success toast. An IOException along the way reaches the target's
 * catch, which shows a failure toast.
 */
package com.solletia.componentservice.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solletia.component.utils.AbFileUtils;
import com.solletia.component.utils.AbToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：下载帮助类
 */

public class DownLoadHelper {
    /**
     * Used both for Glide loads and for the scan broadcast that saveImage sends after writing.
     */
    private Context mContext;

    public DownLoadHelper(Context context) {
        this.mContext = context;
    }

    public void savePicture(Context context, String url) {
        Glide.with(mContext)
            .asBitmap()
            .load(url)
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    target.onResourceReady(resource, transition);
                }
            });
    }

    /**
     * Every call loads into its own target, which hands the bitmap to this one, so an unfinished
     * earlier load is not dropped when a new one starts.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            try {
                saveImage(resource);
            } catch (IOException e) {
                e.printStackTrace();
                AbToast.show("保存失败");
            }
        }
    };

    /**
     * Sends a media-scanner broadcast for the file so the gallery lists it; a null or empty path
     * returns before anything is sent.
     */
    public void galleryAddPic(Context context, String mCurrentPhotoPath) {

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        if (TextUtils.isEmpty(mCurrentPhotoPath))
            return;

        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Names the file from the pattern JPEG_yyyyMMdd_HHmmss.jpg; Locale.ENGLISH keeps the digits in
     * the file name ASCII whatever the device language.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // mkdir creates only the last directory level. A failure throws, which the target's
            // catch reports to the user.
            if (!storageDir.mkdir()) {
                Log.e("TAG", "Throwing Errors....");
                throw new IOException();
            }
        }
        File image = new File(storageDir, imageFileName);
        int n = 1;
        // Two saves within the same second would share a stamp, so this tries JPEG_<stamp>_1.jpg,
        // then _2, and so on until a name is free.
        while (image.exists()) {
            image = new File(storageDir, "JPEG_" + timeStamp + "_" + n++ + ".jpg");
        }
        return image;
    }

    /**
     * The success toast appears only after the file is written and the scan is requested; an
     * IOException from createImageFile propagates to the target before either happens.
     */
    public void saveImage(Bitmap bitmap) throws IOException {
        File imageFile = createImageFile();

        String imageFilePath = imageFile.getAbsolutePath();

        AbFileUtils.bitmapToFile(bitmap, imageFilePath);

        galleryAddPic(mContext, imageFilePath);

        AbToast.show("保存成功");


    }

}
