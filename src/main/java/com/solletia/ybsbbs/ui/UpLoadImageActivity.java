/*
 * Lets the user pick up to nine photos, shows them in a four-column grid followed by a "1" entry,
 * uploads them through AlbumService and publishes the returned urls for one activity id. mPaths
 * and the adapter are kept in step: paths occupy the first positions and the "1" entry, when
 * present, is last. Tapping the title bar's publish text starts the upload, and the screen closes
 * once the presenter reports success.
 */
package com.solletia.ybsbbs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solletia.component.componentlib.router.ComponentManager;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbToast;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.JHBaseTitleActivity;
import com.solletia.componentservice.base.config.albummoudle.PhotoPickerConfig;
import com.solletia.componentservice.callback.UploadImgListCallBack;
import com.solletia.componentservice.helper.BizCodeEnum;
import com.solletia.componentservice.service.AlbumService;
import com.solletia.ybsbbs.R;
import com.solletia.ybsbbs.R2;
import com.solletia.ybsbbs.adapter.UpLoadImageAdapter;
import com.solletia.ybsbbs.common.ActionViewName;
import com.solletia.ybsbbs.presenter.UpLoadImagePresenter;
import com.solletia.ybsbbs.view.UpLoadImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Route(path = "/ybsbbs/ui/UpLoadImageActivity")
public class UpLoadImageActivity extends JHBaseTitleActivity implements View.OnClickListener, UpLoadImageView {
    @BindView(R2.id.rv_image)
    RecyclerView mImageRv;
    private UpLoadImageAdapter mUpLoadImageAdapter;
    /**
     * Selected local photo paths; they are the source for the upload and are passed to the picker
     * as its preselection.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    private UpLoadImagePresenter mPresenter;
    private AlbumService mAlbumService;
    /**
     * -1 means no activityId extra was given; then uploads still run but publishImage is not
     * called.
     */
    private long mActiveId = -1;

    @Override
    public int layoutId() {
        return R.layout.activity_up_load_image;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTitleBar.setTitle("上传图片");
        mTitleBar.setRightFirstTxt("发布");
        mTitleBar.setRightFirstTextColor(getResources().getColor(R.color.service_mainColor));
        mTitleBar.setRightFirstOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast; otherwise the upload starts and the tap
                // is reported as PUBLISH_IMAGE.
                if (AbPreconditions.checkNotEmptyList(mPaths)) {
                    upLoadImage();
                    setPreAnalysisData(v, ActionViewName.PUBLISH_IMAGE);
                } else {
                    AbToast.show("请选择图片");
                }
            }
        });
        mUpLoadImageAdapter = new UpLoadImageAdapter(mContext);
        RecyclerBuild recyclerBuilder = new RecyclerBuild(mImageRv)
                .bindAdapter(mUpLoadImageAdapter, true)
                .setGridLayoutNoScroll(4);
        // The grid starts with just the "1" entry, before any photo is chosen.
        mUpLoadImageAdapter.add("1");
        recyclerBuilder.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Any tapped item opens the picker with the current paths preselected, so its
                // result replaces the whole selection.
                PhotoPickerConfig
                        .builder()
                        .setGridColumnCount(4)
                        .setPhotoCount(9)
                        .setSelected(mPaths)
                        .setShowCamera(true)
                        .start(UpLoadImageActivity.this);
            }
        });
        mUpLoadImageAdapter.onClick(new UpLoadImageAdapter.CallBack() {
            @Override
            public void setOnClickListener(int position) {
                // Removes the same position from mPaths and the adapter, which works because both
                // list the photos in the same order ahead of the "1" entry. Example: with 9 photos
                // there is no "1" entry; removing one leaves 8 and the entry is added back.
                if (AbPreconditions.checkNotEmptyList(mPaths) && mPaths.size() > 0 ) {
                    mPaths.remove(position);
                    mUpLoadImageAdapter.remove(position);
                    if (mPaths.size() != 9) {
                        // The contains check avoids a second "1" entry when fewer than nine photos
                        // were already shown.
                        if (!mUpLoadImageAdapter.contains("1")) {
                            mUpLoadImageAdapter.add("1");
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        Object serviceObj = ComponentManager.getInstance().getService(AlbumService.class.getSimpleName());
        if (serviceObj != null) {
            mAlbumService = (AlbumService) serviceObj;
        }
        mPresenter = new UpLoadImagePresenter(this);
        if (getIntent().hasExtra("activityId")) {
            mActiveId = getIntent().getLongExtra("activityId", -1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result replaces the selection. The adapter is rebuilt
        // from scratch each time.
        if (requestCode == PhotoPickerConfig.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mPaths.clear();
            mPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            mUpLoadImageAdapter.clear();
            // With an empty selection the grid is left with only the add tile.
            if (AbPreconditions.checkNotEmptyList(mPaths)) {
                Log.e("main", "url====" + mPaths.get(0));
                mUpLoadImageAdapter.replaceAll(mPaths);
                // Exactly nine photos fill the grid without the "1" entry; fewer get it appended
                // after them.
                if (mPaths.size() != 9) {
                    mUpLoadImageAdapter.add("1");
                }
            } else {
                mUpLoadImageAdapter.add("1");
            }
        }
    }


    private void upLoadImage() {
        // Filled by the success callback with the returned urls.
        List<String> imgUrlStrList = new ArrayList<String>();
        mAlbumService.doUploadImgList(mBaseActivity, BizCodeEnum.COMMENT, mPaths, new UploadImgListCallBack() {
            @Override
            public void success(Map<String, String> imgBackUrlMap, int bizId) {
                Set<String> keys = imgBackUrlMap.keySet();
                // Treats the batch as failed unless every path got a returned url; for example 3
                // paths but 2 keys shows the failure toast and publishes nothing.
                if (keys.size() != mPaths.size()) {
                    AbToast.show("图片上传失败，请重新尝试！");
                    return;
                }

                imgUrlStrList.clear();

                // Url order is whatever order the returned map iterates in, not necessarily the
                // order of mPaths.
                for (Map.Entry<String, String> entry : imgBackUrlMap.entrySet()) {
                    imgUrlStrList.add(entry.getValue());
                }
                if (mActiveId != -1) {
                    mPresenter.publishImage(mActiveId, imgUrlStrList);
                }
            }

            @Override
            public void onError(Throwable e, int bizId) {
                AbToast.show("图片上传失败，请重新尝试！");
            }

            @Override
            public void fail(List<String> failedBackList, int bizId) {
                Log.e("<<<", "fail");
                AbToast.show("图片上传失败，请重新尝试！");
            }

            @Override
            public void successData(List<String> imgUrlList) {
            }

        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void publishImageSuccess() {
        // Closes the screen once the presenter reports a published result.
        finish();
    }
}
