/*
 * Runs a ViewPager over three full-screen images and shows the start button only on the last page.
 * Tapping the button records the first open in UserInfoPreference, opens HomeActivity and finishes
 * this screen, so back does not return to the guide.
 */
package com.selnerel.yingbasha.component.loading;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.HomeActivity;

/**
 * 首次打开的引导页：左右滑动浏览，最后一页点“立即体验”进入首页，以后不再显示
 */
public class GuideActivity extends BaseActivity {

    /**
     * Page count and order come from this array; its last index decides when the start button
     * appears.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    private View startBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_pager);
        startBtn = findViewById(R.id.guide_start_btn);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new ImageView added to the container and returned as its own key,
                // which is why isViewFromObject compares by identity.
                ImageView image = new ImageView(GuideActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setImageResource(GUIDE_IMAGES[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view here balances addView in instantiateItem, so pages scrolled
                // away do not stay attached to the pager.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Visibility is set only on a page change, so before the first swipe the button
                // keeps its layout state; with three images it shows at position 2.
                startBtn.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoPreference.getIntence().setFirstOpen();
                startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                finish();
            }
        });
    }
}
