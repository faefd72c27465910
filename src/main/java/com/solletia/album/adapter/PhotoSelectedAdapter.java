/*
 * Grid of photos already chosen for upload, ending with an add cell while there is room.
 * setPhotoSelectedData is the only place that rebuilds the list: it filters and caps the given
 * paths, appends the ADD marker when allowed and replaces the adapter data. getSelectedPhotos
 * reads the list back without the marker. The add click and the delete click in convert both go
 * through these two methods, so the marker is never counted as a photo.
 */
package com.solletia.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solletia.album.R;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.base.config.albummoudle.PhotoPickerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选照片宫格：末尾一格“添加”（未满 maxNum 时）打开选图页（请求码 233），每张可删除。
 * isOnlyUpload 为 true 时只展示，不出现添加格与删除。
 */
public class PhotoSelectedAdapter extends CommonRecyclerViewAdapter<String> {
    /**
     * Marker item for the add cell. It is only ever compared with equals and is never loaded as an
     * image.
     */
    private static final String ADD = "";
    private final int mMaxNum;
    private final boolean mIsOnlyUpload;

    public PhotoSelectedAdapter(Context context, int maxNum) {
        this(context, maxNum, false);
    }

    public PhotoSelectedAdapter(Context context, int maxNum, boolean isOnlyUpload) {
        super(context, R.layout.album_item_photo_selected);
        mMaxNum = maxNum;
        mIsOnlyUpload = isOnlyUpload;
        // Starts with no photos, so the grid shows just the add cell, or nothing at all when
        // isOnlyUpload is true.
        setPhotoSelectedData(null);
    }

    /**
     * 用新选的照片替换，未满时补上添加格
     */
    public void setPhotoSelectedData(List<String> photos) {
        List<String> list = new ArrayList<>();
        if (photos != null) {
            for (String photo : photos) {
                // Null and empty entries are skipped, and at most mMaxNum paths are kept, in their
                // given order.
                if (photo != null && !photo.isEmpty() && list.size() < mMaxNum) {
                    list.add(photo);
                }
            }
        }
        // With maxNum 9, five photos give six cells. Nine or more photos give exactly nine cells
        // and no add cell.
        if (!mIsOnlyUpload && list.size() < mMaxNum) {
            list.add(ADD);
        }
        replaceAll(list);
    }

    /**
     * 已选的照片（不含添加格）
     */
    public ArrayList<String> getSelectedPhotos() {
        ArrayList<String> list = new ArrayList<>();
        for (String item : getDatas()) {
            if (!ADD.equals(item)) {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, String path, int position) {
        ImageView ivPhoto = holder.getView(R.id.iv_photo);
        if (ADD.equals(path)) {
            ivPhoto.setImageResource(R.drawable.album_ic_add_photo);
            holder.setVisible(R.id.iv_delete, false);
            holder.setOnClickListener(R.id.iv_photo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the picker only for the remaining room, for example 9 − 5 = 4 more
                    // photos.
                    PhotoPickerConfig.builder()
                            .setPhotoCount(mMaxNum - getSelectedPhotos().size())
                            .setShowCamera(true)
                            .start((Activity) mContext, PhotoPickerConfig.REQUEST_CODE);
                }
            });
        } else {
            // Strings starting with http are loaded as URLs; anything else is read as a local
            // file.
            Glide.with(mContext).load(path.startsWith("http") ? path : new File(path)).into(ivPhoto);
            holder.setVisible(R.id.iv_delete, !mIsOnlyUpload);
            // Clears the click listener left over if this holder was previously bound to the add
            // cell.
            holder.setOnClickListener(R.id.iv_photo, null);
            holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is rebuilt through setPhotoSelectedData rather than edited in
                    // place, so the add cell returns once the grid drops below mMaxNum. remove
                    // drops only the first equal path.
                    List<String> photos = getSelectedPhotos();
                    photos.remove(path);
                    setPhotoSelectedData(photos);
                }
            });
        }
    }
}
