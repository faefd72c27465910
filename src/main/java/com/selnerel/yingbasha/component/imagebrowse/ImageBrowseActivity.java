/*
 * Shows a full-screen, swipeable pager of zoomable images taken from a parcelable list of comment
 * image items, opened at a given index. onCreate reads the intent extras before inflating the
 * layout, then wires the back button and page listener, then installs the adapter and jumps to the
 * starting page. The item list is shared by the adapter, the page listener and the indicator
 * setup, so it must be set before initViews runs. The indicator reads "current/total", counted
 * from one, and is hidden when there are fewer than two images.
 */
package com.selnerel.yingbasha.component.imagebrowse;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.comment.vo.CommentItemVo;
import com.selnerel.yingbasha.widget.MultiTouchViewPager;
import com.obrirex.hunbasha.activity.BaseActivity;

import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 图片浏览Activity(缩放)
 */
public class ImageBrowseActivity extends BaseActivity {
    private MultiTouchViewPager mPhotoViewPager;//自定义ViewPager
    private ImageView iv_back;
    private int mPage;//当前显示大图页面位置
    private int mPosition;
    private SharedPreferences mPreferences;
    /**
     * Stays null when the intent carries no "imageList" extra, and getCount then reports zero
     * pages.
     */
    private ArrayList<CommentItemVo.ImgItem> mAvatarVos;
    private TextView image_indicator;//viewpage当前位置(页面指示器)


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read first so the page index and list are ready before initViews builds the
        // adapter.
        getIntentData();

        setContentView(R.layout.image_browse_layout);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        mPhotoViewPager = (MultiTouchViewPager) findViewById(R.id.vp_image);
        image_indicator = (TextView) findViewById(R.id.image_indicator);

        // Listeners are attached before the adapter and current item are set, so the indicator
        // listener is already in place for later scrolls.
        addListeners();
        initViews();
    }

    protected void getIntentData() {
        // Defaults to 0, the first page, when the caller passes no "position" extra.
        mPage = getIntent().getIntExtra("position", 0);

        ArrayList<CommentItemVo.ImgItem> avatarVos = getIntent().getParcelableArrayListExtra("imageList");
        if (avatarVos != null) {
            mAvatarVos = getIntent().getParcelableArrayListExtra("imageList");
        }
    }

    protected void addListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**viewpage当前位置(页面指示器)监听*/
        mPhotoViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Rewritten on every scroll frame from the left-most visible page. For example,
                // scrolling away from index 2 in a list of 5 shows "3/5".
                image_indicator.setText((position + 1) + "/" + mAvatarVos.size());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * 大图页面pager
     */
    protected void initViews() {
        mPhotoViewPager.setAdapter(new ImageViewPager());
        // ViewPager clamps indexes outside 0..count-1, so an out-of-range start position lands on
        // the nearest existing page.
        mPhotoViewPager.setCurrentItem(mPage);

        // A single image needs no position hint, so the indicator appears only for two or more
        // images.
        if (mAvatarVos == null || mAvatarVos.size() < 2) {
            image_indicator.setVisibility(View.GONE);
        } else {
            image_indicator.setVisibility(View.VISIBLE);
            /**展示当前所在页面位置指示器*/
            image_indicator.setText((mPage + 1) + "/" + mAvatarVos.size());
        }
    }

    /**
     * pager设置Adapter
     */
    private class ImageViewPager extends PagerAdapter {

        @Override
        public int getCount() {
            return mAvatarVos == null ? 0 : mAvatarVos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoDraweeView draweeView = new PhotoDraweeView(ImageBrowseActivity.this);

            // A null list entry produces a page that shows only the placeholder.
            if (mAvatarVos != null && mAvatarVos.get(position) != null) {

                System.out.println("imgurl -- " + mAvatarVos.get(position).getOrigin());
                String imgurl = mAvatarVos.get(position).getOrigin();
                // Origins that do not start with "http" are taken as local paths. If "file:"
                // appears in one, it is passed on with its scheme kept, so the loader can
                // resolve "file:/sdcard/a.jpg".
                if (!mAvatarVos.get(position).getOrigin().startsWith("http")) {
                    if (mAvatarVos.get(position).getOrigin().contains("file:")) {
                        imgurl = mAvatarVos.get(position).getOrigin();
                    } else {
                        imgurl = mAvatarVos.get(position).getOrigin();
                    }
                    //判定是个本地路径
                    draweeView.setImageURI(Uri.parse(imgurl));
                } else {
                    //判定是个url
                    draweeView.setImageURI(Uri.parse(imgurl));
                }

            }

            // The placeholder is fitted and centred inside the view until the real image is drawn.
            Drawable placeholderImage = getResources().getDrawable(R.drawable.transparent_bg_img_default);
            draweeView.getHierarchy().setPlaceholderImage(placeholderImage, ScalingUtils.ScaleType.FIT_CENTER);

            // The same view is added to the container and returned as the page key.
            // isViewFromObject relies on that identity, and destroyItem removes it.
            container.addView(draweeView);

            return draweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
