/*
 * Full-screen pager over a list of photo paths or URLs passed in the launching intent. initViews
 * finds the pager and the counter text, so it must run before initData. initData reads the photo
 * list, installs the adapter and a page listener, jumps to the requested start page and fills the
 * counter. The inner adapter builds one drawee per page on demand and removes it when the pager
 * discards that page.
 */
package com.solletia.album;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.componentservice.base.JHBaseActivity;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动，顶部显示“第几张/共几张”，点图片关闭
 */
@Route(path = "/album/PhotoScanActivity")
public class PhotoScanActivity extends JHBaseActivity {
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_CURRENT_ITEM = "current_item";

    private ViewPager mViewPager;
    private TextView mTvIndicator;
    private ArrayList<String> mPhotos;

    @Override
    public int layoutId() {
        return R.layout.album_activity_photo_scan;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.vp_photos);
        mTvIndicator = findViewById(R.id.tv_indicator);
    }

    @Override
    public void initData() {
        mPhotos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        // A missing extra becomes an empty list, so the adapter count and the counter still work.
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
        }
        mViewPager.setAdapter(new ScanPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // Clamps the requested index into range. With 5 photos a request of 7 gives min(7, 4) = 4.
        // With no photos min gives -1, and max lifts it to 0.
        int current = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0), mPhotos.size() - 1));
        // The counter is set directly here because selecting the page that is already current
        // (index 0) does not trigger onPageSelected.
        mViewPager.setCurrentItem(current, false);
        updateIndicator(current);
    }

    private void updateIndicator(int position) {
        // Shows a 1-based position, so position 2 of 5 reads 3/5. It stays empty when there are no
        // photos.
        mTvIndicator.setText(mPhotos.isEmpty() ? "" : (position + 1) + "/" + mPhotos.size());
    }

    private class ScanPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView draweeView = new SimpleDraweeView(container.getContext());
            String url = mPhotos.get(position);
            FrescoLoaderUtils.getInstance().getFrescoBuilder(draweeView)
                    .setUrl(url.startsWith("http") || url.startsWith("file") ? url : "file://" + url, ImgCropRuleEnum.RULE_750)
                    .builder();
            // Tapping any page closes the viewer.
            draweeView.setOnClickListener(v -> finish());
            container.addView(draweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return draweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
