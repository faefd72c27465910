// 替身：代替旧版微博 SDK 3.x（com.sina.weibo.sdk，仓库只有新版 API）。本机没有微博：报告未安装，网页授权经应用给的回调报告“已取消”。
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    /**
     * Keeps the Bitmap as is; the real SDK compresses it into thumbData bytes.
     */
    public void setThumbImage(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }
}
