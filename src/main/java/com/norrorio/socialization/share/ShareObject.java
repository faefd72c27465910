/*
 * Mutable description of what to share, read by ShareUtil.
 */
package com.norrorio.socialization.share;

import android.graphics.Bitmap;

/**
 * 分享内容：标题、描述、跳转链接，图片为网络地址/本地路径或直接给 Bitmap
 */
public class ShareObject {
    private String title;
    private String description;
    private String targetUrl;
    private String imageUrlOrPath;
    /**
     * When set, this bitmap takes precedence over imageUrlOrPath whenever ShareUtil needs a
     * bitmap.
     */
    private Bitmap imageBitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageUrlOrPath() {
        return imageUrlOrPath;
    }

    public void setImageUrlOrPath(String imageUrlOrPath) {
        this.imageUrlOrPath = imageUrlOrPath;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }
}
