package com.solletia.component.widgets.imagepreview;

import android.widget.FrameLayout;

/**
 * 图片预览中每一页大图的加载进度
 */
public interface IProgress {

    /**
     * 把第 position 页的进度 View 加到 parent 里
     */
    void attach(int position, FrameLayout parent);

    void onStart(int position);

    /**
     * @param progress 0～1
     */
    void onProgress(int position, float progress);

    void onFinish(int position);

    void onFailed(int position);
}
