/*
 * Shows a swipeable guide of four images, with a go button that appears only on the last page. The
 * adapter inflates one page for each drawable in mImages. A page-change listener hides or shows
 * the button, and gives it a rounded background each time the last page is selected. Tapping the
 * button opens new-city selection and closes this guide.
 */
package com.solletia.welcome;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.demono.AutoScrollViewPager;
import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.base.route.JHRoute;

@Route(path = "/app/GuideActivity")
public class BabyGuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    AutoScrollViewPager mVpGuide;
    @BindView(R.id.tv_go)
    TextView mTvGo;

    /**
     * This array sets the order and number of pages; adding a drawable adds a page and moves the
     * page where the button appears.
     */
    private int[] mImages = new int[]{R.drawable.wp_guide0, R.drawable.wp_guide1, R.drawable.wp_guide2, R.drawable.wp_guide3};

    @Override
    public void initViews(Bundle savedInstanceState) {
        mVpGuide.setAdapter(new GuideImageAdapter(mContext, mImages));
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four images the button shows at position 3 and is hidden at positions 0 to
                // 2.
                if (position == mImages.length - 1) {
                    mTvGo.setVisibility(View.VISIBLE);
                    // The rounded background, corner radius 25, is rebuilt each time the last page
                    // is reached.
                    GradientDrawable mGradientDrawable = new AbDrawableUtil(mContext)
                            .setBackgroundColor(R.color.cl_8e88e2).setCornerRadii(25).build();
                    mTvGo.setBackground(mGradientDrawable);

                } else {
                    mTvGo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
        // Finishing after starting the route removes the guide, so going back does not return to
        // it.
        AbViewUtils.setOnclickLis(mTvGo, v -> {
            JHRoute.start("/app/NewCitySelectListActivity");
            BabyGuideActivity.this.finish();
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_baby_guide;
    }

    /**
     * @Description 引导页
     */
    private class GuideImageAdapter extends RecyclingPagerAdapter {

        private Context mContext;
        private int[] mImages;

        GuideImageAdapter(Context context, int[] images) {
            this.mContext = context;
            this.mImages = images;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            // Inflates a fresh page layout on each call and sets the drawable at this position as
            // the image background.
            View mInflate = View.inflate(mContext, R.layout.item_guide_image, null);
            ImageView mIvGuide = mInflate.findViewById(R.id.iv_guide);
            mIvGuide.setBackgroundResource(mImages[position]);
            return mInflate;
        }

        @Override
        public int getCount() {
            // The page count equals the array length, so every position passed to getView is a
            // valid index.
            return mImages.length;
        }
    }
}
