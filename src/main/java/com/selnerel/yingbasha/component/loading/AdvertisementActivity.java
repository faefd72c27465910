package com.selnerel.yingbasha.component.loading;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnerel.yingbasha.R;
import com.selnerel.yingbasha.component.menu.HomeActivity;
import com.selnerel.yingbasha.utils.YbsJumpToOther;
import com.obrirex.hunbasha.activity.BaseActivity;
import com.obrirex.hunbasha.common.Constants;
import com.obrirex.hunbasha.image.FImage;
import com.obrirex.hunbasha.sharepreference.UserInfoPreference;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdvertisementActivity extends BaseActivity implements
        View.OnClickListener {

    private BGABanner mBackgroundBanner;
    private TextView mSkipTv;

    private ImageView guide_ad_bottom_imag;

    private List<LoadingResult.Data.LeadBean> loadingresult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: the "list" extra must be a serializable List of LeadBean.
        loadingresult = (List<LoadingResult.Data.LeadBean>) getIntent().getSerializableExtra("list");
        initView();
        setListener();
        processLogic();
    }

    private void initView() {
        setContentView(R.layout.activity_advertisement);
        mSkipTv = (TextView) findViewById(R.id.tv_guide_skip);
        mBackgroundBanner = (BGABanner) findViewById(R.id.banner_guide_background);
        // User swiping is disabled.
        mBackgroundBanner.setAllowUserScrollable(false);

        guide_ad_bottom_imag = (ImageView) findViewById(R.id.guide_ad_bottom_imag);
        // Keeps the bottom image at 150/640 of the screen width. A 1080 px wide screen gives 1080
        // * 150 / 640 = 253 px.
        guide_ad_bottom_imag.getLayoutParams().height = Constants.DISPLAY_WIDTH * 150 / 640;
    }

    private void setListener() {
        mSkipTv.setOnClickListener(this);
        mBackgroundBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each scroll callback cancels any pending auto-skip. Only the last page's
                // callback arms it again.
                handler.removeCallbacks(runnable);
                // On the second-to-last page, the skip button fades as the last page slides in. It
                // is hidden once the slide passes halfway.
                if (position == mBackgroundBanner.getItemCount() - 2) {
                    ViewCompat.setAlpha(mSkipTv, 1 - positionOffset);
                    if (positionOffset > 0.5f) {
                        mSkipTv.setVisibility(View.GONE);
                    } else {
                        mSkipTv.setVisibility(View.VISIBLE);
                    }
                } else if (position == mBackgroundBanner.getItemCount() - 1) {
                    mSkipTv.setVisibility(View.GONE);
                    // On the last page, skip fires by itself after 2.5 s when this is the only
                    // page, and after 2 s otherwise.
                    int delayTime = position == 0 ? 2500 : 2000;
                    handler.postDelayed(runnable, delayTime);
                } else {
                    mSkipTv.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(mSkipTv, 1);
                }
            }
        });
    }

    private void processLogic() {
        mBackgroundBanner.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBackgroundBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
                FImage.displayImage(simpleDraweeView, String.valueOf(model));
            }
        });
        List<String> imageUrl = new ArrayList<>();
        // 与显示的图片一一对应的广告，点击位置按此列表取
        final List<LoadingResult.Data.LeadBean> shownLeads = new ArrayList<>();
        for (int i = 0; i < loadingresult.size(); i++) {
            // Entries with an empty image URL are left out of the banner.
            if (!TextUtils.isEmpty(loadingresult.get(i).getImg_url())) {
                imageUrl.add(loadingresult.get(i).getImg_url());
                shownLeads.add(loadingresult.get(i));
            }
        }
        mBackgroundBanner.setData(R.layout.bga_banner_item_simpledraweeview, imageUrl, null);

        mBackgroundBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                if (shownLeads.get(position).getLink() != null) {
                    // Cancels the pending auto-skip before leaving. HomeActivity is started first,
                    // so the linked page opens on top of it.
                    handler.removeCallbacks(runnable);
                    startActivity(new Intent(AdvertisementActivity.this, HomeActivity.class));
                    YbsJumpToOther.jumpToOtherPage(AdvertisementActivity.this, shownLeads.get(position).getLink());
                    finish();
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_guide_skip) {
            // Marks first open as done. The delayed runnable clicks this view too, so auto-advance
            // also records it.
            UserInfoPreference.getIntence().setFirstOpen();
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Posts to the looper of the thread that creates the activity.
     */
    Handler handler = new Handler(Looper.myLooper());
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mSkipTv.performClick();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }

    private static final String TAG = "AdvertisementActivity";

    private Drawable LoadImageFromWebOperations(String url) {
        try {
            InputStream is = (InputStream) new URL(url).getContent();
            return Drawable.createFromStream(is, "src name");
        } catch (Exception e) {
            System.out.println("Exc=" + e);
            return null;
        }
    }
}
