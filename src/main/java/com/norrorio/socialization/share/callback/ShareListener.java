/*
 * Callback contract for one share action: subclasses receive the final ShareResult, can rewrite a
 * local image path before it is shared, and supply a fallback bitmap when the image can't be
 * loaded.
 */
package com.norrorio.socialization.share.callback;

import android.graphics.Bitmap;

import com.norrorio.socialization.share.model.ShareResult;

/**
 * 分享回调：每次分享先 onStart，最后恰好一次 onShareResponse
 */
public abstract class ShareListener {

    /**
     * 开始分享（可在此显示等待框）
     */
    public void onStart() {
    }

    /**
     * Compare result.getResponse() with the ShareResult RESPONSE_SHARE_* constants to tell the
     * outcomes apart.
     */
    public abstract void onShareResponse(ShareResult result);

    /**
     * 分享本地图片前对路径的包装（如复制到平台可读的位置），返回 null 时用原路径
     */
    public abstract String imageLocalPathWrap(String imageLocalPath);

    /**
     * 当图片获取失败(imageUlr,imageLocalPath)时调用此方法获取一张bitmap显示
     */
    public abstract Bitmap getExceptionImage();
}
