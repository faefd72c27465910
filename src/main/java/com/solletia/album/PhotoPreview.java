/*
 * Builds the launch intent for the full-size preview page used during photo selection. A
 * PhotoPreviewBuilder collects options into one Bundle through chained setters. start copies that
 * Bundle into an Intent for PhotoPageActivity and launches it for a result with REQUEST_CODE.
 * Options that are never set are absent from the extras, so the receiving page falls back to its
 * own defaults for them.
 */
package com.solletia.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 选图页里的大图预览：浏览当前目录的照片并增减勾选。
 * 以请求码 666 打开 PhotoPageActivity，返回 888（继续选）或 999（直接完成），带回 "photos"。
 */
public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
    public static final int RESULT_CONTINUE = 888;
    public static final int RESULT_DONE = 999;

    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_SELECTED_PHOTOS = "selected_photos";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_ORIGINAL_IMAGE_OPTION = "EXTRA_ORIGINAL_IMAGE_OPTION";
    public static final String EXTRA_IS_ORIGINAL_IMAGE = "EXTRA_PREVIEW_IS_ORIGINAL_IMAGE";
    /**
     * EXTRA_PHOTOS and PREF_PHOTOS share the same key string: one names an intent extra and the
     * other a preference entry.
     */
    public static final String EXTRA_PHOTOS = "photos";
    /**
     * 选图页把当前目录的全部照片路径以 JSON 存在这个偏好键下
     */
    public static final String PREF_PHOTOS = "photos";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        /**
         * Every setter writes into this single Bundle, so calling the same setter twice keeps only
         * the last value.
         */
        private final Bundle mPreviewOptionsBundle = new Bundle();

        public PhotoPreviewBuilder setSelectedPhotos(ArrayList<String> photoPaths) {
            mPreviewOptionsBundle.putStringArrayList(EXTRA_SELECTED_PHOTOS, photoPaths);
            return this;
        }

        public PhotoPreviewBuilder setPhotoMaxCount(int maxCount) {
            mPreviewOptionsBundle.putInt(EXTRA_MAX_COUNT, maxCount);
            return this;
        }

        public PhotoPreviewBuilder setShowOriginalImageOption(boolean show) {
            mPreviewOptionsBundle.putBoolean(EXTRA_ORIGINAL_IMAGE_OPTION, show);
            return this;
        }

        public PhotoPreviewBuilder setIsOriginalImage(boolean isOriginal) {
            mPreviewOptionsBundle.putBoolean(EXTRA_IS_ORIGINAL_IMAGE, isOriginal);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            mPreviewOptionsBundle.putInt(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        /**
         * The result comes back to the given activity's onActivityResult with request code 666.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPageActivity.class);
            intent.putExtras(mPreviewOptionsBundle);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
