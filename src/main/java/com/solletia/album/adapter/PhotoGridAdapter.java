/*
 * Grid adapter for picking photos: it shows the photos of the first directory in the list,
 * optionally preceded by a camera cell, and keeps the selected paths in its own list. The camera
 * cell shifts every photo by one adapter position, and getItemViewType, onBindViewHolder and
 * getItemCount all apply this through showCamera. A check click asks OnItemCheckListener whether
 * the change is allowed, then toggles the path and reports the new count to
 * CheckSelectedNumberListener. A photo click either opens the preview or acts as a check click.
 */
package com.solletia.album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.solletia.album.R;
import com.solletia.album.entity.Photo;
import com.solletia.album.entity.PhotoDirectory;
import com.solletia.album.event.CheckSelectedNumberListener;
import com.solletia.album.event.OnItemCheckListener;
import com.solletia.album.event.OnPhotoClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图宫格：第 0 个目录（所有图片）的照片，可选的首格为拍照；勾选数受 maxCount 限制
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {
    public static final int ITEM_TYPE_CAMERA = 100;
    public static final int ITEM_TYPE_PHOTO = 101;

    private final Context mContext;
    private final RequestManager glide;
    private final List<PhotoDirectory> photoDirectories;
    /**
     * Selections are kept as path strings in pick order, not as Photo objects, so membership is
     * tested by path.
     */
    private final List<String> selectedPhotos = new ArrayList<>();
    /**
     * The adapter itself never refuses a check; refusal comes from OnItemCheckListener. maxCount
     * only decides whether the limit toast appears.
     */
    private final int maxCount;

    private OnItemCheckListener onItemCheckListener;
    private OnPhotoClickListener onPhotoClickListener;
    private View.OnClickListener onCameraClickListener;
    private CheckSelectedNumberListener checkSelectedNumberListener;
    private boolean hasCamera = true;
    private boolean previewEnable = true;
    private int imageSize;

    public PhotoGridAdapter(Context context, RequestManager requestManager, List<PhotoDirectory> photoDirectories,
                            ArrayList<String> orginalPhotos, int colNum, int maxCount) {
        this.mContext = context;
        this.glide = requestManager;
        this.photoDirectories = photoDirectories;
        this.maxCount = maxCount;
        if (orginalPhotos != null) {
            // The initial selection is copied in, so later changes to the caller's list do not
            // reach the adapter.
            selectedPhotos.addAll(orginalPhotos);
        }
        // Column width in pixels is the screen width divided by the column count. A count below 1
        // is treated as 1, which avoids division by zero.
        imageSize = context.getResources().getDisplayMetrics().widthPixels / Math.max(colNum, 1);
    }

    private List<Photo> getCurrentPhotos() {
        // A null or empty directory list gives an empty grid, or just the camera cell if it is
        // shown.
        if (photoDirectories == null || photoDirectories.isEmpty()) {
            return new ArrayList<>();
        }
        return photoDirectories.get(0).getPhotos();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera cell, and only while showCamera is true.
        return showCamera() && position == 0 ? ITEM_TYPE_CAMERA : ITEM_TYPE_PHOTO;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item_photo, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        if (viewType == ITEM_TYPE_CAMERA) {
            holder.vSelected.setVisibility(View.GONE);
            holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER);
            holder.ivPhoto.setImageResource(R.drawable.album_ic_camera);
            // Camera cells return early from onBindViewHolder, so their click listener is set once
            // here. RecyclerView reuses holders only within the same view type.
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCameraClickListener != null) {
                        onCameraClickListener.onClick(view);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        if (getItemViewType(position) != ITEM_TYPE_PHOTO) {
            return;
        }
        List<Photo> photos = getCurrentPhotos();
        // Removes the camera offset: with the camera shown, adapter position 1 maps to photo index
        // 0.
        final Photo photo = photos.get(showCamera() ? position - 1 : position);
        holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        glide.load(new File(photo.getPath())).into(holder.ivPhoto);
        final boolean isChecked = isSelected(photo);
        holder.vSelected.setSelected(isChecked);
        holder.ivPhoto.setSelected(isChecked);
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no preview listener, or with preview disabled, tapping the image behaves
                // like tapping the check mark.
                if (onPhotoClickListener != null && previewEnable) {
                    // The raw adapter position is passed along with showCamera so the receiver can
                    // remove the camera offset itself.
                    onPhotoClickListener.onClick(view, holder.getAdapterPosition(), showCamera());
                } else {
                    holder.vSelected.performClick();
                }
            }
        });
        holder.vSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because the bind-time position can be stale
                // after items move.
                int pos = holder.getAdapterPosition();
                boolean isEnable = true;
                if (onItemCheckListener != null) {
                    // The listener is told the count the selection would have after the toggle.
                    // With 3 selected, checking a new photo passes 4, and unchecking a selected
                    // one passes 2.
                    isEnable = onItemCheckListener.onItemCheck(pos, photo,
                            getSelectedItemCount() + (isSelected(photo) ? -1 : 1));
                }
                // Without a listener, every toggle is allowed.
                if (isEnable) {
                    toggleSelection(photo);
                    notifyItemChanged(pos);
                } else if (getSelectedItemCount() >= maxCount) {
                    android.widget.Toast.makeText(mContext,
                            mContext.getString(R.string.__picker_over_max_count_tips, maxCount),
                            android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int photosCount = getCurrentPhotos().size();
        return showCamera() ? photosCount + 1 : photosCount;
    }

    public boolean isSelected(Photo photo) {
        return selectedPhotos.contains(photo.getPath());
    }

    /**
     * 已选则取消，未选则选上，并通知已选数量
     */
    public void toggleSelection(Photo photo) {
        if (selectedPhotos.contains(photo.getPath())) {
            selectedPhotos.remove(photo.getPath());
        } else {
            selectedPhotos.add(photo.getPath());
        }
        // Runs after every toggle, including toggles started from outside the grid.
        if (checkSelectedNumberListener != null) {
            checkSelectedNumberListener.notify(selectedPhotos.size());
        }
    }

    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    /**
     * Returns the live list, so changing it changes the adapter's selection without any redraw.
     */
    public List<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Returns a copy, suitable for putting into intents or passing to other screens.
     */
    public ArrayList<String> getSelectedPhotoPaths() {
        return new ArrayList<>(selectedPhotos);
    }

    /**
     * Replaces the whole selection and redraws every cell; null clears the selection.
     */
    public void setSelecedPhotos(ArrayList<String> photos) {
        selectedPhotos.clear();
        if (photos != null) {
            selectedPhotos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void setOnCameraClickListener(View.OnClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    public void setCheckSelectedNumberListener(CheckSelectedNumberListener checkSelectedNumberListener) {
        this.checkSelectedNumberListener = checkSelectedNumberListener;
    }

    /**
     * The grid does not refresh itself here. The new value shows only after the next data
     * notification.
     */
    public void setShowCamera(boolean hasCamera) {
        this.hasCamera = hasCamera;
    }

    public void setPreviewEnable(boolean previewEnable) {
        this.previewEnable = previewEnable;
    }

    public boolean showCamera() {
        return hasCamera;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivPhoto;
        private final View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
        }
    }
}
