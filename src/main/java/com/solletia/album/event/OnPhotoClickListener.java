/*
 * When showCamera is true, the position counts the leading camera cell.
 */
package com.solletia.album.event;

import android.view.View;

/**
 * 点击照片（去预览）
 */
public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
