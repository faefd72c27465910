/*
 * Collects picker options into a Bundle and opens the album module's picker through a service
 * found by route path, so this module needs no direct link to the picker screen. Options are
 * chained on a builder, then start passes the bundle and a request code. The selection comes back
 * through the activity's result.
 */
package com.solletia.componentservice.base.config.albummoudle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solletia.componentservice.service.PhotoPickerService;

import java.util.ArrayList;

/**
 * 选图页配置，通过相册模块的 PhotoPickerService 打开选图页，结果以 SELECTED_PHOTOS 返回
 */
public class PhotoPickerConfig {
    /**
     * Request code used by the one-argument start.
     */
    public static final int REQUEST_CODE = 233;

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";

    public static final String EXTRA_GRID_COLUMN = "column";

    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static class ConfigBuilder {
        /**
         * Each setter writes one key, so setting the same option twice keeps the last value.
         */
        private Bundle mBundle;

        public ConfigBuilder() {
            mBundle = new Bundle();
        }

        public void start(@NonNull Activity activity) {
            start(activity, REQUEST_CODE);
        }

        public void start(@NonNull Activity activity, int requestCode) {
            // If the route resolves to no service, start returns quietly and no result will ever
            // arrive.
            PhotoPickerService service = (PhotoPickerService) ARouter.getInstance().build("/album/PhotoPickerServiceImpl").navigation();
            if (service != null) {
                service.startPhotoPickerActivity(activity, mBundle, requestCode);
            }
        }

        public ConfigBuilder setPhotoCount(int photoCount) {
            mBundle.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public ConfigBuilder setShowCamera(boolean showCamera) {
            mBundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public ConfigBuilder setGridColumnCount(int columnCount) {
            mBundle.putInt(EXTRA_GRID_COLUMN, columnCount);
            return this;
        }

        public ConfigBuilder setSelected(ArrayList<String> selected) {
            mBundle.putStringArrayList(EXTRA_ORIGINAL_PHOTOS, selected);
            return this;
        }
    }
}
