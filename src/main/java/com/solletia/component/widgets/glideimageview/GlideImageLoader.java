/*
 * Wraps a single ImageView and loads a URL into it with Glide. loadImage and loadCircleImage build
 * RequestOptions that use the same drawable for placeholder and error, circleCrop being the only
 * difference, and both pass through load.
 */
package com.solletia.component.widgets.glideimageview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 给 ImageView 加载网络图片
 */
public class GlideImageLoader {

    private final ImageView mImageView;

    private GlideImageLoader(ImageView imageView) {
        mImageView = imageView;
    }

    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * @param placeholder 加载中和失败时显示的图，0 为不显示
     */
    public void loadImage(String url, int placeholder) {
        // The same resource serves as placeholder and error drawable, so a failed load leaves the
        // placeholder in place.
        load(url, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    /**
     * 圆形图片
     */
    public void loadCircleImage(String url, int placeholder) {
        load(url, new RequestOptions().placeholder(placeholder).error(placeholder).circleCrop());
    }

    public void load(String url, RequestOptions options) {
        // Glide is bound to the view's context, so the request follows that context's lifecycle.
        Glide.with(mImageView.getContext()).load(url).apply(options).into(mImageView);
    }
}
