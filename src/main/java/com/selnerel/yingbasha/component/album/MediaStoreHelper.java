/*
 * Queries the device image store synchronously and hands the callback an "all images" directory
 * followed by one directory per bucket name. Each Photo object is shared by both lists. Rows sort
 * by DATE_ADDED descending, so every list runs newest first. The callback runs before getPhotoDirs
 * returns.
 */
package com.selnerel.yingbasha.component.album;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.selnerel.yingbasha.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描系统相册：第一个目录为“所有图片”，其后按文件夹分组（新图在前）
 */
public class MediaStoreHelper {

    public static final String EXTRA_SHOW_GIF = "extra_show_gif";
    public static final String EXTRA_CHECK_IMAGE = "extra_check_image";

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> dirs);
    }

    public static void getPhotoDirs(FragmentActivity activity, Bundle args, PhotosResultCallback callback) {
        // A null Bundle leaves both flags false, which excludes GIFs and skips the file check.
        boolean showGif = args != null && args.getBoolean(EXTRA_SHOW_GIF);
        boolean checkImage = args != null && args.getBoolean(EXTRA_CHECK_IMAGE);
        PhotoDirectory all = new PhotoDirectory(activity.getString(R.string.all_image));
        Map<String, PhotoDirectory> dirs = new LinkedHashMap<String, PhotoDirectory>();
        // Without showGif the query filters out mime type "image/gif"; with it, null selection
        // returns every image row.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] selectionArgs = showGif ? null : new String[]{"image/gif"};
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                String bucket = cursor.getString(2);
                // Rows without a path are dropped, and with checkImage so are rows whose file is
                // gone from disk.
                if (path == null || (checkImage && !new File(path).exists())) {
                    continue;
                }
                Photo photo = new Photo(id, path);
                all.getPhotos().add(photo);
                // LinkedHashMap keeps buckets in first-seen order, so the folder with the newest
                // image comes first; a null bucket name becomes its own key.
                PhotoDirectory dir = dirs.get(bucket);
                if (dir == null) {
                    dir = new PhotoDirectory(bucket);
                    dirs.put(bucket, dir);
                }
                dir.getPhotos().add(photo);
            }
            cursor.close();
        }
        List<PhotoDirectory> result = new ArrayList<PhotoDirectory>();
        result.add(all);
        result.addAll(dirs.values());
        callback.onResultCallback(result);
    }
}
