/*
 * Contract for a per-page original-image button, addressed by page position. It is shown with a
 * click handler, updated with a progress value, and then hidden.
 */
package com.solletia.album.codiooto.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * 大图浏览页每页一个“查看原图”按钮，显示下载进度
 */
public interface IOriginalButton {
    void attach(int position, ViewGroup parent);

    void onShow(int position, View.OnClickListener click);

    void onGone(int position);

    void onPorogress(int position, int progress);

    boolean isShown(int position);
}
