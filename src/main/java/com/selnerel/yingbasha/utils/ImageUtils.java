/*
 * Downloads an image through Fresco's pipeline, writes the decoded bitmap to a file named after
 * the current time under a given folder, registers it with the system gallery, and reports success
 * or failure to a listener on the main thread. saveImageFromDataSource drives the flow,
 * savePhotoToSDCard does the file write and calls saveImageToGallery, and checkSDCardAvailable
 * gates the write on mounted external storage.
 */
package com.selnerel.yingbasha.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selnerel.yingbasha.component.imagebrowse.ImageSavedListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 从数据源加载图片到本地
     */

    public static void saveImageFromDataSource(final Context mContext ,String picUrl, final String localSavePath, final ImageSavedListener listener) {
        ImageRequest imageRequest =ImageRequestBuilder.newBuilderWithSource(Uri.parse(picUrl))
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(imageRequest,mContext);
        // CallerThreadExecutor runs the subscriber callbacks on whichever thread delivers the
        // result, which is why each branch below checks the current thread before calling the
        // listener.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // A null bitmap is handled like a failed fetch; otherwise the file name is the
                // current time in milliseconds.
                if (bitmap != null) {
                    // 保存bitmap为本地图片
                    if(savePhotoToSDCard(mContext,bitmap,localSavePath, String.valueOf(System.currentTimeMillis()))){
                        // The main thread is detected by its name. Elsewhere, the listener is
                        // handed to the main thread, since it shows a toast.
                        if(!"main".equals(Thread.currentThread().getName())){
                            // Posting to the main looper makes onAucceed run on the UI thread
                            // after this callback returns.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onAucceed(localSavePath);
                                }
                            });
                        }else{
                            listener.onAucceed(localSavePath);
                        }
                    }else{
                        // The failure path uses the same thread hand-off as success.
                        if(!"main".equals(Thread.currentThread().getName())){
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure();
                                }
                            });
                        }else{
                            listener.onFailure();
                        }
                    }
                }else {
                    if(!"main".equals(Thread.currentThread().getName())){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure();
                            }
                        });
                    }else{
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // Fetch or decode errors arrive here and are reported with the same hand-off to
                // the main thread.
                if(!"main".equals(Thread.currentThread().getName())){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure();
                        }
                    });
                }else{
                    listener.onFailure();
                }
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Returns false without writing when external storage is not mounted; otherwise creates the
     * folder if needed and writes photoName plus .png into it, compressing the bitmap as JPEG at
     * quality 90.
     */
    public static Boolean savePhotoToSDCard(Context context,Bitmap bitmap,String savePath,String photoName) {
        if (checkSDCardAvailable()) {
            File dir = new File(savePath);
            if (!dir.exists()) {
                // mkdirs also creates missing parent folders; a folder that cannot be made
                // surfaces as FileNotFoundException when the stream opens below.
                dir.mkdirs();
            }
            File photoFile = new File(savePath, photoName + ".png");
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                if (bitmap != null) {
                    // The stream is flushed only after compress reports success.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90,
                            fileOutputStream)) {
                        fileOutputStream.flush();
                    }
                }
                //保存刷新图库
                saveImageToGallery(context,photoFile,photoName);
                // The finally block runs before this value is returned, and its own return false
                // replaces it when close throws.
                return true;
            } catch (FileNotFoundException e) {
                // The partly written or empty file is deleted before the method falls through to
                // return false.
                photoFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                photoFile.delete();
                e.printStackTrace();
            } finally {
                try {
                    if(fileOutputStream!=null)
                        fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // a failed close counts as a failed save
                    return false;
                }
            }
        }
        return false;
    }

    /** 检查SD卡是否存在 */
    public static boolean checkSDCardAvailable() {
        // True only for MEDIA_MOUNTED, so storage mounted read-only counts as unavailable.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 保存文件到相册，并刷新媒体数据
     */
    public static void saveImageToGallery(Context context,File filePath, String title) {
        try {
            // insertImage adds the file to the MediaStore images table under the given title; a
            // FileNotFoundException from it skips the scan broadcast and is only printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath.getAbsolutePath(), title, null);
            // 最后通知图库更新
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                    + filePath)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }


}
