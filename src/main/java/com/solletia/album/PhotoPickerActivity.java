/*
 * Runs a photo-picking screen: it reads its options from the launching intent, shows the device's
 * photo directories in a grid, mirrors the current picks in a horizontal strip, and returns the
 * chosen paths to the caller. The grid adapter holds the selection that results and the done
 * counter are read from. The strip adapter keeps its own list of paths, which the checkbox,
 * delete, camera and preview callbacks keep in step. Photos load only after read-storage
 * permission is granted, through a media-store callback that refills the directories list the grid
 * adapter was built with.
 */
package com.solletia.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.solletia.album.adapter.PhotoGridAdapter;
import com.solletia.album.adapter.SelectPhotoAdapter;
import com.solletia.album.entity.Photo;
import com.solletia.album.entity.PhotoDirectory;
import com.solletia.album.event.CheckSelectedNumberListener;
import com.solletia.album.event.OnItemCheckListener;
import com.solletia.album.event.OnPhotoClickListener;
import com.solletia.album.utils.ImageCaptureManager;
import com.solletia.album.utils.MediaStoreHelper;
import com.solletia.component.rxpermission.AbRxPermission;
import com.solletia.component.rxpermission.RxCallBack;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbToast;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.skin.SkinManagerHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered under a route path so it can be opened by path rather than by class.
 */
@Route(path = "/album/photopickeractivity")
public class PhotoPickerActivity extends JHBaseTitleActivity {

    /**
     * Filled by the generated view binding; its selected state doubles as the on-screen
     * original-image flag.
     */
    @BindView(R2.id.iv_original_image)
    ImageView mIvOriginalImage;
    @BindView(R2.id.tv_original_image_text)
    TextView mTvOriginalImageText;
    @BindView(R2.id.cl_original_image_layout)
    ConstraintLayout mClOriginalImageLayout;

    private RequestManager mGlideRequestManager;

    /**
     * Selection limit from MAX_COUNT, default 9; grid checks, camera shots and the preview all use
     * it.
     */
    private int maxSelectedCount;
    /**
     * Sent back with every result, passed to the preview and updated from its answer; true only
     * after the user toggles the option on.
     */
    private boolean mIsOrigialImage = false;     //原图标识
    private int columnNumber;
    private boolean showGif = false;
    private boolean showCamera = false;
    private boolean previewEnabled = false;
    private boolean showOriginalImageOption = false;

    private PhotoGridAdapter photoGridAdapter;
    private SelectPhotoAdapter mSelectPhotoAdapter;
    private TextView tvDone;
    private RecyclerView recyclerView;
    private RecyclerView mRecyclerSelect;
    private ImageCaptureManager captureManager;

    /**
     * Handed to the grid adapter at construction, then cleared and refilled in place when the
     * media store answers; index 0 is the directory used for previews and camera shots.
     */
    private List<PhotoDirectory> directories;
    /**
     * Paths preselected by the caller through ORIGINAL_PHOTOS; may be null, which
     * setSelectPhotoData treats as no selection.
     */
    private ArrayList<String> originalPhotos = null;

    @Override
    public int layoutId() {
        return R.layout.activity_pick_layout_v2;
    }

    @Override
    public void initViews(Bundle bundle) {
        mTitleBar.setTitle("相机胶卷");
        mTitleBar.getLeftLayout().setVisibility(View.INVISIBLE);
        mTitleBar.setRightFirstOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightFirstImage(R.drawable.album_icon_x);
        // Defaults when an extra is absent: camera tile shown, GIFs hidden, preview on,
        // original-image option hidden, at most 9 picks, 3 columns.
        showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        showOriginalImageOption = getIntent().getBooleanExtra("EXTRA_ORIGINAL_IMAGE_OPTION", false);
        maxSelectedCount = getIntent().getIntExtra("MAX_COUNT", 9);
        columnNumber = getIntent().getIntExtra("column", 3);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");

        tvDone = (TextView) findViewById(R.id.tv_done);

        ((TextView) findViewById(R.id.tv_select_num)).setText(getString(R.string.__picker_max_count_tips, maxSelectedCount));


        captureManager = new ImageCaptureManager(this);
        mGlideRequestManager = Glide.with(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_photos);
        new RecyclerBuild(recyclerView)
                .setGridLayout(columnNumber)
                .setItemSpace(AbDisplayUtil.dip2px(3.0F), AbDisplayUtil.dip2px(3.0F), AbDisplayUtil.dip2px(3.0F));

        directories = new ArrayList<>();
        photoGridAdapter = new PhotoGridAdapter(this, mGlideRequestManager, directories, originalPhotos, columnNumber, maxSelectedCount);
        photoGridAdapter.setShowCamera(showCamera);
        photoGridAdapter.setPreviewEnable(previewEnabled);
        recyclerView.setAdapter(photoGridAdapter);
        // Sets the done button from whatever selection the adapter starts with, before any photos
        // load.
        updateDone();

        mRecyclerSelect = (RecyclerView) findViewById(R.id.recycler_select);

        mSelectPhotoAdapter = new SelectPhotoAdapter(this);
        new RecyclerBuild(mRecyclerSelect)
                .bindAdapter(mSelectPhotoAdapter, true)
                .setLinerLayout(false);

        if (showOriginalImageOption) {
            mClOriginalImageLayout.setVisibility(View.VISIBLE);
        } else {
            mClOriginalImageLayout.setVisibility(View.GONE);
        }

        // Seeds the strip with the caller's preselection, or hides it when there is none.
        setSelectPhotoData(originalPhotos);
        addListener();
    }

    /**
     * Refreshes the strip after its list was already changed: position -1 means a path was
     * appended, so the last item is announced and scrolled into view; any other value is the index
     * a path was removed from. An empty or null list hides the strip. Example: dropping the second
     * of three paths passes 1 and a two-item list, so item 1 is reported removed.
     */
    private void setSelect(int position, List<String> datas) {
        if (datas != null && datas.size() > 0) {
            mRecyclerSelect.setVisibility(View.VISIBLE);
            if (position == -1) {
                mSelectPhotoAdapter.notifyItemInserted(datas.size() - 1);
                mRecyclerSelect.scrollToPosition(datas.size() - 1);
            } else {
                mRecyclerSelect.scrollToPosition(position);
                mSelectPhotoAdapter.notifyItemRemoved(position);
            }
        } else {
            mSelectPhotoAdapter.notifyDataSetChanged();
            mRecyclerSelect.setVisibility(View.GONE);
        }
    }


    private void addListener() {
        // Each tap flips the icon's selected state and copies it into the original-image flag.
        mClOriginalImageLayout.setOnClickListener(v -> {
            mIvOriginalImage.setSelected(!mIvOriginalImage.isSelected());
            mIsOrigialImage = mIvOriginalImage.isSelected();
        });
        // The camera opens only after the permission check succeeds; a permanent denial shows a
        // toast asking the user to grant it in settings.
        photoGridAdapter.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbRxPermission.checkCameraPermission(PhotoPickerActivity.this, new RxCallBack() {
                    @Override
                    public void onOk() {
                        openCamera();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onNeverAsk(Activity activity, String msg) {
                        AbToast.show("请在设置中" + msg + "权限，否则无法使用");
                    }
                });
            }
        });

        // Within the limit the path is toggled in the strip's list: an existing path is removed at
        // its old index, a new one is appended with -1, then setSelect refreshes the strip. The
        // return value tells the adapter whether to accept the check; with a limit of 9, a count
        // of 10 returns false and the strip is left unchanged.
        photoGridAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean onItemCheck(int position, Photo photo, int selectedItemCount) {
                if (selectedItemCount <= maxSelectedCount) {
                    int position1 = -1;
                    List<String> photos = mSelectPhotoAdapter.getDatas();
                    if (photos.contains(photo.getPath())) {
                        position1 = photos.indexOf(photo.getPath());
                        photos.remove(photo.getPath());
                    } else {
                        photos.add(photo.getPath());
                    }
                    setSelect(position1, photos);
                }
                return selectedItemCount <= maxSelectedCount;
            }
        });

        // Keeps the done button in step whenever the adapter reports a new selected count.
        photoGridAdapter.setCheckSelectedNumberListener(new CheckSelectedNumberListener() {
            @Override
            public void notify(int selectedNumber) {
                updateDone();
            }
        });

        // Writes the first directory's paths as JSON under the "photos" key, then opens the
        // preview at the tapped photo. When the camera tile is shown it takes grid position 0, so
        // tapping position 3 opens preview item 2.
        photoGridAdapter.setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, boolean showCamera) {
                // Needs at least one loaded directory, since index 0 is read.
                AbSharedPreferencesUtil.putString("photos", AbJsonParseUtils.getJsonString(directories.get(0).getPhotoPaths()));
                PhotoPreview.builder()
                        .setSelectedPhotos((ArrayList<String>) (photoGridAdapter.getSelectedPhotos()))
                        .setPhotoMaxCount(maxSelectedCount)
                        .setShowOriginalImageOption(showOriginalImageOption)
                        .setIsOriginalImage(mIsOrigialImage)
                        .setCurrentItem(showCamera ? position - 1 : position)
                        .start(PhotoPickerActivity.this);
            }
        });

        // Removing a thumbnail from the strip unchecks it in the grid by toggling a Photo that
        // carries only that path, redraws the grid, and hides the strip once its list is empty.
        mSelectPhotoAdapter.setDeleteItemListener(new SelectPhotoAdapter.DeleteItem() {
            @Override
            public void delete(int position, String path) {
                final Photo photo = new Photo();
                photo.setPath(path);
                photoGridAdapter.toggleSelection(photo);
                photoGridAdapter.notifyDataSetChanged();
                if (mSelectPhotoAdapter.getDatas().size() == 0) {
                    mRecyclerSelect.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses request code 1, which onActivityResult matches; failure to create the image file or to
     * find a camera app is only logged.
     */
    private void openCamera() {
        try {
            Intent intent = captureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires the done button, then asks for read-storage permission. Only on success does it query
     * the media store with the GIF option in a bundle; the callback replaces the directories'
     * contents and redraws the grid. Cancel or permanent denial leaves the grid empty.
     */
    @Override
    public void initData() {
        initListener();
        AbRxPermission.checkReadStoragePermission(this, new RxCallBack() {
            @Override
            public void onOk() {
                try {
                    mediaStoreArgs = new Bundle();
                    mediaStoreArgs.putBoolean("SHOW_GIF", showGif);
                    MediaStoreHelper.getPhotoDirs(PhotoPickerActivity.this, mediaStoreArgs,
                            new MediaStoreHelper.PhotosResultCallback() {
                                @Override
                                public void onResultCallback(List<PhotoDirectory> dirs) {
                                    directories.clear();
                                    directories.addAll(dirs);
                                    photoGridAdapter.notifyDataSetChanged();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNeverAsk(Activity activity, String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a directory load that may still be running through the helper's static loader
        // when the screen pauses.
        if (MediaStoreHelper.mPhotoDirectoryLoader != null) {
            MediaStoreHelper.mPhotoDirectoryLoader.cancelLoadInBackground();
        }
    }

    /**
     * Arguments of the latest media-store query; assigned in the permission callback.
     */
    Bundle mediaStoreArgs;

    private void initListener() {

        // Returns the grid adapter's selection and the original-image flag only if
        // checkNotEmptyList passes for the selected paths; otherwise the tap does nothing.
        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AbPreconditions.checkNotEmptyList(photoGridAdapter.getSelectedPhotoPaths())) {
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_PHOTOS", (Serializable) photoGridAdapter.getSelectedPhotos());
                    intent.putExtra("KEY_IS_ORIGINAL_IMAGE", mIsOrigialImage);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the capture started by openCamera.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Recreates the capture manager if it is missing before asking it to add the shot to
            // the gallery.
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(this);
            }
            captureManager.galleryAddPic();
            // A new shot is added only after directories have loaded. It goes to the front of the
            // first directory, becomes its cover, is selected while the limit allows, and the strip
            // is resynced from the adapter. Its id is the path's hashCode.
            if (directories.size() > 0) {
                String path = captureManager.getCurrentPhotoPath();
                PhotoDirectory directory = directories.get(0);
                Photo photo = new Photo(path.hashCode(), path);
                directory.getPhotos().add(0, photo);
                directory.setCoverPath(path);
                // A null selection counts as empty, so the shot is checked unless the limit is
                // reached; with 9 of 9 picked it appears in the grid unchecked.
                if (photoGridAdapter.getSelectedPhotos() == null
                        || photoGridAdapter.getSelectedPhotos().size() < maxSelectedCount) {
                    photoGridAdapter.toggleSelection(photo);
                }
                photoGridAdapter.notifyDataSetChanged();
                // Rebuilds the strip from the adapter's paths, since toggleSelection here does not
                // touch the strip's list.
                setSelectPhotoData(photoGridAdapter.getSelectedPhotoPaths());
            }
        } else if (requestCode == PhotoPreview.REQUEST_CODE && data != null) {
            // The preview may change the original-image flag; the icon is set to match, keeping
            // the current value when the extra is absent.
            mIsOrigialImage = data.getBooleanExtra("EXTRA_PREVIEW_IS_ORIGINAL_IMAGE", mIsOrigialImage);
            mIvOriginalImage.setSelected(mIsOrigialImage);
            ArrayList<String> photos = data.getStringArrayListExtra("photos");
            // RESULT_CONTINUE keeps picking with the preview's selection. RESULT_DONE finishes at once
            // and returns the preview's list to the caller.
            if (resultCode == PhotoPreview.RESULT_CONTINUE) {
                photoGridAdapter.setSelecedPhotos(photos);
                setSelectPhotoData(photos);
                updateDone();
            } else if (resultCode == PhotoPreview.RESULT_DONE) {
                Intent intent = new Intent();
                intent.putExtra("SELECTED_PHOTOS", photos);
                intent.putExtra("KEY_IS_ORIGINAL_IMAGE", mIsOrigialImage);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Replaces the strip's contents with the given paths and scrolls to the last one; null or
     * empty only hides the strip and leaves its list as it was.
     */
    private void setSelectPhotoData(ArrayList<String> photos) {
        if (null != photos && photos.size() > 0) {
            mRecyclerSelect.setVisibility(View.VISIBLE);
            mSelectPhotoAdapter.replaceAll(photos);
            mRecyclerSelect.scrollToPosition(photos.size() - 1);
        } else {
            mRecyclerSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the done button clickable only with at least one pick, switching between the skin's
     * gradient background and a corner background in the e1e1e1 color resource, both built with
     * 18, and puts the count into the label; a null selection counts as 0.
     */
    public void updateDone() {
        int photoCount = photoGridAdapter.getSelectedPhotos() == null ? 0 : photoGridAdapter.getSelectedPhotos().size();
        tvDone.setClickable(photoCount > 0);
        if (photoCount > 0) {
            tvDone.setBackground(SkinManagerHelper.getInstance().getGradientCornerBg(mContext, 18, null));
        } else {
            tvDone.setBackground(SkinManagerHelper.getInstance().getCornerBg(mContext, 18, R.color.service_cl_e1e1e1));

        }
        tvDone.setText(getString(R.string._picker_done_with_count, photoCount));

    }
}
