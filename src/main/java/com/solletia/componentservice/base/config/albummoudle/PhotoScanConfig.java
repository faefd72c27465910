/*
 * Builds the extras for the full-size photo viewer, namely the photo list and the starting index,
 * and opens the viewer by route path.
 */
package com.solletia.componentservice.base.config.albummoudle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览页配置
 */
public class PhotoScanConfig {
    public static final String EXTRA_PHOTOS = "photos";

    public static final String EXTRA_CURRENT_ITEM = "current_item";

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static class ConfigBuilder {
        private Bundle mBundle;

        public ConfigBuilder() {
            mBundle = new Bundle();
        }

        public void start(@NonNull Activity activity) {
            // The bundle becomes the target activity's extras.
            ARouter.getInstance().build("/album/PhotoScanActivity")
                    .with(mBundle)
                    .navigation(activity);
        }

        public ConfigBuilder setCurPosition(int position) {
            mBundle.putInt(EXTRA_CURRENT_ITEM, position);
            return this;
        }

        public ConfigBuilder setPhotoList(List<String> photoList) {
            // Bundle stores string lists only as ArrayList, so any List is copied into one. A null
            // list throws here.
            mBundle.putStringArrayList(EXTRA_PHOTOS, new ArrayList<>(photoList));
            return this;
        }
    }
}
