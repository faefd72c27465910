/*
 * Full-screen preview of photos, one per page. The user can tick photos up to a limit and toggle
 * an original-image flag before going back to the picker. The photo list comes from a JSON array
 * saved in shared preferences under PhotoPreview.PREF_PHOTOS; the current selection, limit, start
 * page and original-image options come as intent extras. updatePage refreshes the title counter,
 * the tick state and the done label whenever the page or the selection changes. Both exits return
 * the selection and the original flag: back and the title bar's left button use RESULT_CONTINUE,
 * the done button RESULT_DONE.
 */
package com.solletia.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbSharedPreferencesUtil;
import com.solletia.component.utils.AbToast;
import com.solletia.componentservice.base.JHBaseTitleActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图预览：左右滑看当前目录的照片，可勾选/取消、选原图；
 * 返回键带回勾选继续选（888），“完成”直接结束选图（999）
 */
public class PhotoPageActivity extends JHBaseTitleActivity {
    private ViewPager mViewPager;
    private TextView mTvCheck;
    private TextView mTvDone;
    private ImageView mIvOriginal;

    private List<String> mPhotos = new ArrayList<>();
    /**
     * Paths in the order they were ticked; sent back as EXTRA_PHOTOS on either exit.
     */
    private ArrayList<String> mSelectedPhotos = new ArrayList<>();
    private int mMaxCount;
    private boolean mIsOriginalImage;

    @Override
    public int layoutId() {
        return R.layout.album_activity_photo_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.vp_photos);
        mTvCheck = findViewById(R.id.tv_check);
        mTvDone = findViewById(R.id.tv_done);
        mIvOriginal = findViewById(R.id.iv_original_image);
        mTitleBar.getLeftLayout().setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing preference falls back to "[]", an empty list. A null parse result keeps the
        // empty default.
        List<String> photos = AbJsonParseUtils.jsonToBean(AbSharedPreferencesUtil.getString(PhotoPreview.PREF_PHOTOS, "[]"),
                new TypeToken<List<String>>() {
                }.getType());
        if (photos != null) {
            mPhotos = photos;
        }
        ArrayList<String> selected = intent.getStringArrayListExtra(PhotoPreview.EXTRA_SELECTED_PHOTOS);
        if (selected != null) {
            mSelectedPhotos = new ArrayList<>(selected);
        }
        // The limit defaults to 9 when the caller sends none.
        mMaxCount = intent.getIntExtra(PhotoPreview.EXTRA_MAX_COUNT, 9);
        mIsOriginalImage = intent.getBooleanExtra(PhotoPreview.EXTRA_IS_ORIGINAL_IMAGE, false);
        // The original-image toggle is shown only when the caller sets
        // EXTRA_ORIGINAL_IMAGE_OPTION; the flag itself still starts from EXTRA_IS_ORIGINAL_IMAGE.
        mIvOriginal.setVisibility(intent.getBooleanExtra(PhotoPreview.EXTRA_ORIGINAL_IMAGE_OPTION, false) ? View.VISIBLE : View.GONE);
        mIvOriginal.setSelected(mIsOriginalImage);
        mIvOriginal.setOnClickListener(v -> {
            mIsOriginalImage = !mIsOriginalImage;
            mIvOriginal.setSelected(mIsOriginalImage);
        });

        mViewPager.setAdapter(new PhotoPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePage(position);
            }
        });
        // Clamps the start page into the list. Example: with 5 photos, an extra of 7 gives 4; with
        // an empty list, min gives -1 and max lifts it to 0.
        int current = Math.max(0, Math.min(intent.getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0), mPhotos.size() - 1));
        mViewPager.setCurrentItem(current, false);
        // Refreshes the title and tick for the start page directly, since onPageSelected is not
        // raised when that page is already the current one.
        updatePage(current);

        mTvCheck.setOnClickListener(v -> toggleCurrent());
        mTvDone.setOnClickListener(v -> finishWith(PhotoPreview.RESULT_DONE));
    }

    private void toggleCurrent() {
        if (mPhotos.isEmpty()) {
            return;
        }
        String path = mPhotos.get(mViewPager.getCurrentItem());
        // Unticking always works. Ticking is refused with a tip once mMaxCount paths are ticked:
        // with a limit of 9 and 9 ticked, tapping an unticked photo only shows the toast.
        if (mSelectedPhotos.contains(path)) {
            mSelectedPhotos.remove(path);
        } else if (mSelectedPhotos.size() >= mMaxCount) {
            AbToast.show(getString(R.string.__picker_over_max_count_tips, mMaxCount));
        } else {
            mSelectedPhotos.add(path);
        }
        updatePage(mViewPager.getCurrentItem());
    }

    private void updatePage(int position) {
        // The title is 1-based: position 2 of 5 photos shows "3/5".
        mTitleBar.setTitle(mPhotos.isEmpty() ? "" : (position + 1) + "/" + mPhotos.size());
        // Checking for an empty list first means get(position) is never called on it.
        boolean checked = !mPhotos.isEmpty() && mSelectedPhotos.contains(mPhotos.get(position));
        mTvCheck.setSelected(checked);
        mTvDone.setText(getString(R.string._picker_done_with_count, mSelectedPhotos.size()));
    }

    private void finishWith(int resultCode) {
        Intent data = new Intent();
        // The whole list is returned, including paths ticked before this screen opened.
        data.putStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS, mSelectedPhotos);
        data.putExtra(PhotoPreview.EXTRA_IS_ORIGINAL_IMAGE, mIsOriginalImage);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWith(PhotoPreview.RESULT_CONTINUE);
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, which destroyItem removes from the
            // container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide loads the local file and is tied to this activity's lifecycle.
            Glide.with(PhotoPageActivity.this).load(new File(mPhotos.get(position))).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
