package com.solletia.album.event;

import com.solletia.album.entity.Photo;

/**
 * 勾选一张照片前询问是否允许（超出数量时返回 false）
 */
public interface OnItemCheckListener {
    /**
     * @param selectedItemCount 勾选后将有的数量
     */
    boolean onItemCheck(int position, Photo photo, int selectedItemCount);
}
