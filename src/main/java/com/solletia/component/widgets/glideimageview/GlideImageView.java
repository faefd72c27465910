/*
 * Adds URL-loading shortcuts to an AppCompatImageView; each shortcut makes a new GlideImageLoader
 * around this view and delegates to it, with no loader state kept between calls.
 */
package com.solletia.component.widgets.glideimageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 用 Glide 加载网络图片的 ImageView
 */
public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GlideImageLoader getImageLoader() {
        // A new loader is created on every call; it holds nothing except this view.
        return GlideImageLoader.create(this);
    }

    public void loadImage(String url, int placeholder) {
        getImageLoader().loadImage(url, placeholder);
    }

    public void loadCircleImage(String url, int placeholder) {
        getImageLoader().loadCircleImage(url, placeholder);
    }
}
