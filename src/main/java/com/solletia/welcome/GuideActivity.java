/*
 * Runs the onboarding screen and picks one of two modes by whether the intent carried a JSON list
 * of lead ads under "lead_ad_data". With ads, each page shows a remote image, the indicator dots
 * are hidden, the pager auto-advances and a static handler routes to the main tab once every page
 * has had its 2000 ms. Without ads, four fixed pages of three local images are shown with dots and
 * no timer. Skip, or an idle reached from a drag on the last page, goes to city selection when no
 * current city id is stored, otherwise to the main tab. Any touch-down cancels the auto-advance
 * and the pending route.
 */
package com.solletia.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;
import com.solletia.componentservice.userinfo.UserInfoPreference;
import com.solletia.home.cityselectlist.CitySelectListActivity;
import com.solletia.home.ui.view.IndicateImageUtil;
import com.solletia.main.MainTabActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/GuideActivity")
public class GuideActivity extends BaseActivity {

    private ViewPager mVpGuide;
    private LinearLayout mLlGuidePoint;
    private IndicateImageUtil mIndicateImageUtil;
    private TextView mTvSkip;
    /**
     * False while the user drags; true after settling or idle. The last-page exit fires only when
     * IDLE arrives with this still false, meaning a drag that ended without settling onto another
     * page.
     */
    private boolean misScrolled;
    private String mCurrentCityId;
    private List<LeadDataVo> mLeadList = new ArrayList<>();
    /**
     * Being static, this handler serves every instance, and any message it receives starts the
     * main tab. The delayed message posted in initData is removed on touch-down and in onDestroy.
     */
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JHRoute.start("/app/MainTabActivity");
        }
    };

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        String desData = intent.getStringExtra("lead_ad_data");
        // Without the extra, mLeadList keeps its empty list, which selects the fixed local pages
        // in both initData and the adapter.
        if (desData != null) {
            Gson gson = new GsonBuilder().create();
            mLeadList = gson.fromJson(desData, new TypeToken<List<LeadDataVo>>() {}.getType());
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        JHRoute.inject(this);
        // A null id is what sends both exit paths to CitySelectListActivity instead of the main
        // tab.
        mCurrentCityId = UserInfoPreference.getInstance().getCurrentCityId();
        mVpGuide = (ViewPager) findViewById(R.id.vp_guide);
        mLlGuidePoint = (LinearLayout) findViewById(R.id.ll_guide_point);
        mIndicateImageUtil = new IndicateImageUtil(this, mVpGuide, mLlGuidePoint);
        mTvSkip = (TextView) findViewById(R.id.tv_skip);
        addListener();
    }

    private void addListener() {
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisUtils.getInstance().sendEvent(mTvSkip, "tap", "ad_skip");
                // Neither branch finishes this activity, so it stays on the back stack.
                if (mCurrentCityId == null) {
                    Intent intent =
                            new Intent(GuideActivity.this, CitySelectListActivity.class);
                    startActivity(intent);
                } else {
                    JHRoute.start("/app/MainTabActivity");
                }
            }
        });
        //vp页面滑动后的监听事件
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //指针页的选中
                mIndicateImageUtil.onPagerSelected(position);
            }
            //滑动状态变化监听
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    //空闲状态
                    case ViewPager.SCROLL_STATE_IDLE:
                        // getCount is either the ad count or 4, so this is the last page in both
                        // modes.
                        if (mVpGuide.getCurrentItem() == mVpGuide.getAdapter().getCount() - 1 &&
                                !misScrolled) {
                            if (mCurrentCityId == null) {
                                Intent intent =
                                        new Intent(GuideActivity.this, CitySelectListActivity.class);
                                startActivity(intent);
                            } else {
                                JHRoute.start("/app/MainTabActivity");
                            }
                        }
                        // Set after the check so that the next idle on this page cannot trigger a
                        // second exit until a new drag clears it.
                        misScrolled = true;
                        break;
                    //滑动状态
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        misScrolled = false;
                        break;
                    //沉降状态
                    case ViewPager.SCROLL_STATE_SETTLING:
                        misScrolled = true;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // initData needs the views created in initViews and the list filled by getIntentData.
        if (mLeadList.size() > 0) {
            mLlGuidePoint.setVisibility(View.GONE);
            //viewpager指定适配器
            mVpGuide.setAdapter(new VpAdapter());
            //指针页面初始化
            int duration = 2000;
            // Passing the list size keeps the indicator count equal to the adapter's getCount in
            // ad mode.
            mIndicateImageUtil.initPointView(14, mLeadList.size(),
                    R.drawable.shape_guide_point_select,
                    R.drawable.shape_guide_point_unselect);
            //开始自动轮询
            mIndicateImageUtil.initTask();
            mIndicateImageUtil.startRepeat(duration, duration);

            // The timer scales with the page count. With 3 ads it is 2000 * 3 = 6000 ms, after
            // which the handler routes to the main tab.
            mHandler.sendEmptyMessageDelayed(1, duration * mLeadList.size());
        } else {
            mLlGuidePoint.setVisibility(View.VISIBLE);
            //viewpager指定适配器
            mVpGuide.setAdapter(new VpAdapter());
            //指针页面初始化
            mIndicateImageUtil.initPointView(14, 4,
                    R.drawable.shape_guide_point_select,
                    R.drawable.shape_guide_point_unselect);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN stops the timers, and nothing restarts them. Because the handler is
        // static, passing null clears every message queued on it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //停止viewPager的轮询
            mIndicateImageUtil.stopTask();
            //停止handler轮询自动跳转
            mHandler.removeCallbacksAndMessages(null);
        }
        // The event is still passed on, so the touch that stops the timers can also swipe or
        // click.
        return super.dispatchTouchEvent(event);
    }

    //返回键直接关闭当前页面
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止viewPager的轮询
        mIndicateImageUtil.stopTask();
        //停止handler轮询自动跳转
        mHandler.removeMessages(1);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_guide;
    }

    /**
     * These three arrays are indexed by page position in local mode and must stay the same length
     * as each other. Their length, 4, is the local page count.
     */
    private int[] imgsTop = new int[] {
            R.drawable.ic_guide_top1, R.drawable.ic_guide_top2, R.drawable.ic_guide_top3,
            R.drawable.ic_guide_top4
    };
    private int[] imgsMiddle = new int[] {
            R.drawable.ic_guide_middle1, R.drawable.ic_guide_middle2, R.drawable.ic_guide_middle3,
            R.drawable.ic_guide_middle4
    };
    private int[] imgsBottom = new int[] {
            R.drawable.ic_guide_bottom1, R.drawable.ic_guide_bottom2, R.drawable.ic_guide_bottom3,
            R.drawable.ic_guide_bottom4
    };

    class VpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mLeadList.size() > 0 ? mLeadList.size() : imgsTop.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        //实例化
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (mLeadList.size() > 0) {
                // The page is inflated without a parent; it is attached to container at the end of
                // this method.
                view = View.inflate(mBaseActivity, R.layout.adapter_guide, null);
                final SimpleDraweeView adImage = (SimpleDraweeView)
                        view.findViewById(R.id.iv);
                // A null entry yields a page with no image and no click handler.
                final LeadDataVo leadDataVo = mLeadList.get(position);
                if (leadDataVo != null) {
                    String imgUrl = ImgLoadHelper.loadImg(leadDataVo.getImg_url(),
                            ImgCropRuleEnum.RULE_690);
                    // loadImg may return null, and the image is then left unset.
                    if (imgUrl != null) {
                        adImage.setImageURI(Uri.parse(imgUrl));
                    }
                    // The click sends an analytics event, opens the ad link, and then starts
                    // MainTabActivity directly by class rather than through the route.
                    AbViewUtils.setOnclickLis(adImage, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalysisUtils.getInstance().sendEvent(mTvSkip, "tap", "ad_click",
                                    leadDataVo.getLink());
                            CiwHelper.startActivity(mBaseActivity, leadDataVo.getLink());
                            Intent intent =
                                    new Intent(GuideActivity.this, MainTabActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                view = View.inflate(mBaseActivity, R.layout.adapter_guide_one, null);
                ImageView ivTop = (ImageView) view.findViewById(R.id.iv_top);
                ImageView ivMiddle = (ImageView) view.findViewById(R.id.iv_middle);
                ImageView ivBottom = (ImageView) view.findViewById(R.id.iv_bottom);
                //根据屏幕自适应
                int screenWidth = AbDisplayUtil.getScreenWidth();
                int screenHeight = AbDisplayUtil.getScreenHeight();
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) ivTop.getLayoutParams();
                // The sizes scale from a 375 x 667 reference, and multiplying before dividing
                // keeps integer precision. On a 1080 x 1920 screen, width is 310*1080/375 = 892,
                // height is 290*892/310 = 834 and the top margin is 117*1920/667 = 336.
                layoutParams.width = 310 * screenWidth / 375;
                layoutParams.height = 290 * layoutParams.width / 310;
                layoutParams.setMargins(0, 117 * screenHeight / 667, 0, 0);
                ivTop.setLayoutParams(layoutParams);
                ivTop.setBackgroundResource(imgsTop[position]);

                layoutParams =
                        (LinearLayout.LayoutParams) ivMiddle.getLayoutParams();
                // The middle and bottom images keep their layout sizes; only their top margins
                // scale with screen height.
                layoutParams.setMargins(0, 89 * screenHeight / 667, 0, 0);
                ivMiddle.setLayoutParams(layoutParams);
                ivMiddle.setBackgroundResource(imgsMiddle[position]);

                layoutParams =
                        (LinearLayout.LayoutParams) ivBottom.getLayoutParams();
                layoutParams.setMargins(0, 14 * screenHeight / 667, 0, 0);
                ivBottom.setLayoutParams(layoutParams);
                ivBottom.setBackgroundResource(imgsBottom[position]);
            }
            container.addView(view);
            // The view itself is the page key, which isViewFromObject matches by identity.
            return view;
        }

        //将View从container中移除
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
