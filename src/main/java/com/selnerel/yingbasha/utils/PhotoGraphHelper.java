/*
 * Starts the camera or the album picker for an activity result, using request codes 1000 and 1001,
 * which JsUploadImg.onActivityResult expects.
 */
package com.selnerel.yingbasha.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.selnerel.yingbasha.component.album.PhotoSelectActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.utils.DirUtils;

import java.io.File;
import java.util.UUID;

/**
 * 拍照类<br/>
 */
public class PhotoGraphHelper {

    /**
     * 拍照方法
     */
    public static void takePhoto(Activity mActivity) {
        // The random name is stored in the shared Constants field, so the result handler can
        // rebuild the same path in the cache directory.
        Constants.PICTURE_TMPURL = UUID.randomUUID().toString() + "image.jpg";
        File tempFile = new File(DirUtils.getInstance().getCacheUserAvatarPath(), Constants.PICTURE_TMPURL);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        mActivity.startActivityForResult(intent, 1000);
    }

    /**
     * 选择照片方法
     */
    public static void selectPhoto(Activity mActivity, int count) {
        Intent intent = new Intent(mActivity, PhotoSelectActivity.class);
        intent.putExtra("limit", count);// 目前还可以加载的照片数量
        mActivity.startActivityForResult(intent, 1001);
    }
}
