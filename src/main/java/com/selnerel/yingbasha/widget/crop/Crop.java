/*
 * Builds the intent for CropImageActivity step by step. The source Uri becomes the intent data,
 * output and asSquare add extras, and start launches the screen for a result under REQUEST_CROP.
 * The calls chain, so start comes last; the crop screen reads the output Uri when it saves.
 */
package com.selnerel.yingbasha.widget.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 裁剪入口：new Crop(源图).output(输出).asSquare().start(activity)，结果在 onActivityResult 的 6709 中返回
 */
public class Crop {

    public static final int REQUEST_CROP = 6709;
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";

    private Intent cropIntent;

    public Crop(Uri source) {
        cropIntent = new Intent();
        cropIntent.setData(source);
    }

    public Crop output(Uri output) {
        cropIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    public Crop asSquare() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    public void start(Activity activity) {
        // The extras set by output and asSquare travel with this intent to the crop screen.
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }
}
