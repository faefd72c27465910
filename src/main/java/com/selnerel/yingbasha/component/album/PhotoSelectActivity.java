/*
 * Shows the first photo directory the presenter delivers as a three-column thumbnail grid, from
 * which the user picks image paths up to a limit. onCreate sets the title bar and reads the
 * "limit" extra, then requests storage read access through the generated PermissionsDispatcher
 * helper. Only once access is granted does the presenter start loading, and its showPhotosView
 * callback fills the grid. Tapping a thumbnail toggles its path in selectedImages, while
 * previewing opens a pager screen under request code 1002 whose returned list replaces the
 * selection. The title's right button, a confirmed preview or a single-pick tap each return the
 * paths under "extra_string_array_list".
 */
package com.selnerel.yingbasha.component.album;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.addormodifyphoto.vo.PicVo;
import com.selnerel.yingbasha.utils.PermissionsUtil;
import com.selnerel.yingbasha.widget.ThumbPhotoView;
import com.obrirex.hunbasha.activity.TitleBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PhotoSelectActivity extends TitleBaseActivity implements PhotoView {

    private PhotoPresenter presenter;
    private RecyclerView recyclerView;
    private ThumbAdapter thumbAdapter;
    /**
     * In multi-pick, taps toggle paths; in single-pick, the tapped path is returned at once.
     */
    private int pickMode = PickConfig.MODE_MULTIP_PICK;
    // 选择过的照片列表
    private ArrayList<String> selectedImages = new ArrayList<>();
    private int maxPickSize = 9;
    /**
     * The grid's photos converted to PicVo, in the same order, and passed whole to the preview
     * screen.
     */
    private List<PicVo> allPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_select_layout);
        setMyTitle(R.string.select_photo_title);
        setRightBtnColor(R.color.colorAccent);
        setRightBtn(getResources().getString(R.string.select_ok_text));
        // The field default is overwritten here, so with no "limit" extra only one photo can be
        // picked.
        maxPickSize = getIntent().getIntExtra("limit", 1);

        presenter = new PhotoPresenter(this);
        initView();
        // The generated helper calls showAlbum() if access is already held; otherwise it requests
        // access and routes the outcome to the annotated methods below.
        PhotoSelectActivityPermissionsDispatcher.showAlbumWithCheck(PhotoSelectActivity.this);
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showAlbum() {
        doSuccessPermission();
    }

    private void doSuccessPermission() {
        // Clears any stored denial flag before loading starts.
        PermissionsUtil.setPermssionIsDeny(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        presenter.setStart();
    }

    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showRationaleAlbum(PermissionRequest request) {
        // The rationale step goes straight on to the system dialog without showing anything first.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onAlbumDenied() {
        // Without storage access there is nothing to show, so the screen closes.
        finish();
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onAlbumNeverAskAgain() {
        PermissionsUtil.neverAskMeAgain(baseActivity, findViewById(R.id.base_body_layout), Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen opened after a permanent denial: access is checked
        // again, and the screen either loads or closes.
        if (requestCode == PermissionsUtil.REQUEST_PERMISSION_CODE) {
            // 从设置页返回后重新检查相册权限
            if (PermissionsUtil.getRequestPermissionStatus(baseActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                doSuccessPermission();
            } else {
                finish();
            }
            return;
        }
        // 1002 is the preview screen; resultCode is not checked, only whether an intent came back.
        if (requestCode == 1002) {
            if (data != null) {
                // The preview's list replaces the local one, and the full refresh redraws every
                // check mark to match it.
                selectedImages = data.getStringArrayListExtra("extra_string_array_list");
                thumbAdapter.notifyDataSetChanged();
                boolean isFinish = data.getBooleanExtra("is_finish", false);
                // 在预览页点击了确定按钮——直接finish
                if (isFinish) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("extra_string_array_list", selectedImages);
                    baseActivity.setResult(RESULT_OK, intent);
                    baseActivity.finish();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated helper, which dispatches it to the annotated methods.
        PhotoSelectActivityPermissionsDispatcher.onRequestPermissionsResult(PhotoSelectActivity.this, requestCode, grantResults);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(bindGridLayoutManager(3));
        thumbAdapter = new ThumbAdapter();
        recyclerView.setAdapter(thumbAdapter);
    }

    public GridLayoutManager bindGridLayoutManager(int spanCount) {
        return new GridLayoutManager(this, spanCount);
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("extra_string_array_list", selectedImages);
        baseActivity.setResult(RESULT_OK, intent);
        baseActivity.finish();
    }

    // 显示相片列表
    @Override
    public void showPhotosView(List<PhotoDirectory> mList) {
        // Only the first directory is shown; a null or empty list leaves the grid empty.
        if (mList != null && mList.size() > 0) {
            allPhoto = formatDatas(mList.get(0).getPhotos());
            thumbAdapter.setData(mList.get(0).getPhotos());
        }
    }

    /**
     * Turns each Photo into a PicVo with the id as text and the path as image url, keeping the
     * order so grid positions match preview indexes.
     */
    public List<PicVo> formatDatas(List<Photo> photoes) {
        List<PicVo> mList = new ArrayList<PicVo>();
        for (Photo photo : photoes) {
            PicVo picVo = new PicVo();
            picVo.setItem_id(photo.getId() + "");
            picVo.setImg_url(photo.getPath());
            mList.add(picVo);
        }
        return mList;
    }

    private class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.MyViewHolder> {

        List<Photo> mList;

        public void setData(List<Photo> data) {
            this.mList = data;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(
                    new ThumbPhotoView(PhotoSelectActivity.this)
            );
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The position is passed through so the preview can open at the same index in
            // allPhoto.
            holder.setData(getItem(position),position);
        }

        public Photo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            public ThumbPhotoView thumbPhotoView;

            public MyViewHolder(View itemView) {
                super(itemView);
                thumbPhotoView = (ThumbPhotoView) itemView;
            }

            public void setData(final Photo photo, final int pos) {
                // Selection state is set on every bind because recycled views may still show
                // another photo's state.
                thumbPhotoView.loadData(photo.getPath(), pickMode);
                if (selectedImages.contains(photo.getPath())) {
                    thumbPhotoView.showSelected(true);
                } else {
                    thumbPhotoView.showSelected(false);
                }
                final String path = photo.getPath();
                // A fresh listener per bind captures this row's path and position.
                thumbPhotoView.setThumbListener(new ThumbPhotoView.ThumbListener() {
                    @Override
                    public void selectListener() {
                        if (pickMode == PickConfig.MODE_SINGLE_PICK) {
                            selectedImages.clear();
                            selectedImages.add(path);
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("extra_string_array_list", selectedImages);
                            baseActivity.setResult(RESULT_OK, intent);
                            baseActivity.finish();
                        } else {
                            if (selectedImages.contains(path)) {
                                selectedImages.remove(path);
                                thumbPhotoView.showSelected(false);
                            } else {
                                // Limit check: e.g. with a limit of 3 and 3 paths held, a fourth
                                // tap only shows the has_enough message.
                                if (selectedImages.size() == maxPickSize) {
                                    String mHas_enough = String.format(getResources().getString(R.string.has_enough), "" + maxPickSize);
                                    showToast(mHas_enough);
                                    return;
                                }
                                selectedImages.add(path);
                                thumbPhotoView.showSelected(true);
                            }
                        }
                    }

                    @Override
                    public void previewListener() {
                        // 跳转到重新查看图片事件
                        Intent intent = new Intent(baseActivity, PhotoScanActivity.class);
                        // allPhoto is filled in showPhotosView, so preview depends on the photos
                        // having loaded.
                        intent.putExtra("photo_list", (Serializable) allPhoto);
                        intent.putStringArrayListExtra("photo_select_list", selectedImages);

                        intent.putExtra("is_preview_tag", true);
                        intent.putExtra("index", pos);
                        intent.putExtra("max_pick_size", maxPickSize);
                        // The result arrives in onActivityResult under 1002.
                        baseActivity.startActivityForResult(intent, 1002);
                    }
                });
            }
        }
    }
}
