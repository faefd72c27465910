/*
 * Queries the media store for JPEG and PNG images, plus GIF on request, newest first, and groups
 * them by bucket into PhotoDirectory objects. The caller starts the load through getPhotoDirs. A
 * LoaderManager then drives PhotoDirLoaderCallbacks, which builds the query in onCreateLoader.
 * onLoadFinished turns the cursor into a list whose element 0 aggregates every kept photo. The
 * result is delivered through PhotosResultCallback, and may be delivered again whenever the loader
 * reports new data.
 */
package com.solletia.album.utils;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.solletia.album.entity.PhotoDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库按目录读出照片：第 0 个目录是“所有图片”
 */
public class MediaStoreHelper {
    /**
     * Position of the aggregate "all photos" entry in the list handed to the callback. Bucket
     * entries start at 1.
     */
    public static final int INDEX_ALL_PHOTOS = 0;
    /**
     * Boolean key read from the loader args. When it is missing or the args are null, GIFs are
     * excluded.
     */
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    /**
     * Static and overwritten by every onCreateLoader, so it refers to the most recently created
     * loader. It stays null until the first load.
     */
    public static CursorLoader mPhotoDirectoryLoader;

    public static void getPhotoDirs(FragmentActivity activity, Bundle args, PhotosResultCallback resultCallback) {
        // With loader id 0 already present, initLoader reuses the existing loader and only swaps
        // in these callbacks. The new args, including EXTRA_SHOW_GIF, are then ignored.
        activity.getSupportLoaderManager().initLoader(0, args, new PhotoDirLoaderCallbacks(activity, resultCallback));
    }

    static class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        private FragmentActivity mContext;
        private PhotosResultCallback resultCallback;

        PhotoDirLoaderCallbacks(FragmentActivity context, PhotosResultCallback resultCallback) {
            this.mContext = context;
            this.resultCallback = resultCallback;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Null args count as showGif false, so callers may pass null.
            boolean showGif = args != null && args.getBoolean(EXTRA_SHOW_GIF, false);
            // The number of ? placeholders must equal the length of selectionArgs. Without GIF
            // that is three clauses and three MIME types; with GIF a fourth clause and "image/gif"
            // are added.
            String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?" + (showGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
            String[] selectionArgs = showGif ? new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"}
                    : new String[]{"image/jpeg", "image/png", "image/jpg"};
            mPhotoDirectoryLoader = new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED},
                    selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
            return mPhotoDirectoryLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            List<PhotoDirectory> directories = new ArrayList<>();
            PhotoDirectory photoDirectoryAll = new PhotoDirectory();
            photoDirectoryAll.setName("所有图片");
            photoDirectoryAll.setId("ALL");
            if (data != null) {
                while (data.moveToNext()) {
                    int imageId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                    String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // Rows whose DATA path is null or whose file no longer exists are skipped.
                    // They appear neither in their bucket nor in the all-photos entry.
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    PhotoDirectory photoDirectory = new PhotoDirectory();
                    photoDirectory.setId(bucketId);
                    photoDirectory.setName(name);
                    // indexOf compares this temporary object, which carries only the id and name,
                    // against existing entries through PhotoDirectory.equals. A hit means the
                    // bucket already has an entry.
                    int index = directories.indexOf(photoDirectory);
                    if (index < 0) {
                        // Because of the descending sort, the cover and date added recorded here
                        // come from the bucket's newest kept image.
                        photoDirectory.setCoverPath(path);
                        photoDirectory.addPhoto(imageId, path);
                        photoDirectory.setDateAdded(data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)));
                        directories.add(photoDirectory);
                    } else {
                        directories.get(index).addPhoto(imageId, path);
                    }
                    photoDirectoryAll.addPhoto(imageId, path);
                }
            }
            // With no kept photos the all-photos entry gets no cover, but it is still inserted.
            if (photoDirectoryAll.getPhotoPaths().size() > 0) {
                photoDirectoryAll.setCoverPath(photoDirectoryAll.getPhotoPaths().get(0));
            }
            // The aggregate entry is inserted only after the loop, so indexOf above never matches
            // it. Inserting at 0 shifts every bucket entry up by one.
            directories.add(INDEX_ALL_PHOTOS, photoDirectoryAll);
            // A null callback means the list is built and then dropped.
            if (resultCallback != null) {
                resultCallback.onResultCallback(directories);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }
}
