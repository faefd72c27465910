/*
 * Shows a single vLayout item holding a ViewPager carousel with a current/total counter.
 * onCreateViewHolder returns a BannerViewHolder, which has a slot for a scheduled executor.
 * onBindViewHolder sizes the pager from the display width, builds ten DataBean entries, attaches
 * HomeNewbannerAdapter and updates the counter as pages scroll. autoPlayView advances the pager
 * every five seconds on the UI thread and shuts its executor down once the activity is finishing.
 * The pager adapter reads itemImageHeight, which the bind writes before the adapter is attached.
 */
package com.solletia.home.vlayout.vmodel;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.home.model.entity.HomeModelVo;
import com.solletia.home.vlayout.ComDelegateAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NewBannerAdapter extends ComDelegateAdapter {


    /**
     * The view type passed to the superclass; onCreateViewHolder builds a BannerViewHolder only
     * for this type.
     */
    private int mViewType;
    /**
     * Typed as BaseActivity because autoPlayView needs runOnUiThread and isFinishing.
     */
    private BaseActivity mContext;
    /**
     * Width-to-height ratio of the banner image: the image height is the width value divided by
     * this.
     */
    private float bi = 1.9940476F;
    /**
     * Written in onBindViewHolder and read by instantiateItem for each page's image height, so the
     * bind must run before pages are created.
     */
    private int itemImageHeight;
    private HomeModelVo modelData;

    public NewBannerAdapter(BaseActivity context, int viewType, HomeModelVo data) {
        super(context, R.layout.home_model_new_banner_layout, viewType);
        this.mViewType = viewType;
        this.mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the XML layout params; other
        // view types fall back to the superclass holder.
        if (viewType == mViewType) {
            return new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_model_new_banner_layout, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final ViewPager viewPager = (ViewPager) holder.getView(R.id.vp_view_pager);
        final TextView tvCurrentCount = (TextView) holder.getView(R.id.tv_current_count);
        final TextView tvItemCount = (TextView) holder.getView(R.id.tv_item_count);

        // The height is the width value divided by bi and truncated; e.g. if getDisplayWidth
        // returns 1000 px, 1000 / 1.9940476 = 501.49 gives 501 px.
        itemImageHeight = (int) (AbDisplayUtil.getDisplayWidth(AbDisplayUtil.dip2px(40)) / bi);

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The pager is 60 dp taller than the image, leaving room for the text below it on each
        // page.
        layoutParams.height = itemImageHeight + AbDisplayUtil.dip2px(60);
        viewPager.setLayoutParams(layoutParams);
        // 10 dp separates adjacent pages, and up to three pages on each side are kept alive
        // instead of being re-inflated on short swipes.
        viewPager.setPageMargin(AbDisplayUtil.dip2px(10));
        viewPager.setOffscreenPageLimit(3);

        final List<HomeModelVo.DataBean> bannerDatas = new ArrayList<>();
        //TODO 模拟数据
        for (int i = 1; i <= 10; i++) {
            HomeModelVo.DataBean dataBean = new HomeModelVo.DataBean();
            dataBean.setImg_url("http://www.taopic.com/uploads/allimg/130615/318764-1306150RQ478.jpg");
            dataBean.setTitle("标题" + i);
            bannerDatas.add(dataBean);
        }
        // The total is written once per bind with a leading slash, e.g. "/10" for ten entries.
        tvItemCount.setText("/" + bannerDatas.size());
        HomeNewbannerAdapter bannerAdapter = new HomeNewbannerAdapter(bannerDatas);
        viewPager.setAdapter(bannerAdapter);
        viewPager.setCurrentItem(0);
        //选中监听
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // onPageScrolled gets the index of the leftmost visible page, so the counter shows
            // index + 1, e.g. page 3 reads "4".
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                //i%imageList.size()  防止当前滚动位置超过两边轮播图的数量后返回第一张图片
                tvCurrentCount.setText(String.valueOf(i % bannerDatas.size() + 1));
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * 自动轮播
     */
    private void autoPlayView(final ViewPager viewPager, final BannerViewHolder holder) {
        // The executor is created only once per holder, so later calls with the same holder
        // schedule nothing more.
        if (holder.poolExecutor == null) {
            holder.poolExecutor = new ScheduledThreadPoolExecutor(5);
            // First tick after 5 s, then every 5 s; the work is posted to the UI thread because
            // the ViewPager may only be changed there.
            holder.poolExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Once the activity is finishing the executor is shut down, so no
                            // further ticks run.
                            if (mContext.isFinishing()) {
                                holder.poolExecutor.shutdown();
                            } else {
                                // Pages only advance while the pager is on screen; ViewPager
                                // clamps an index past the last page to the last page.
                                if (viewPager.isShown()) {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            }
                        }
                    });
                }
            }, 5000, 5000, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public int getItemCount() {
        // The whole carousel is one adapter item.
        return 1;
    }

    //=====BannerViewHolder
    class BannerViewHolder extends BaseViewHolder {
        /**
         * Null until autoPlayView creates it; held per holder so each carousel has its own
         * schedule.
         */
        ScheduledExecutorService poolExecutor;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

    }

    //======Pagerdapter
    class HomeNewbannerAdapter extends PagerAdapter {

        /**
         * The page entries; their count is the page count.
         */
        private List<HomeModelVo.DataBean> bannerDatas;

        public HomeNewbannerAdapter(List<HomeModelVo.DataBean> bannerDatas) {
            this.bannerDatas = bannerDatas;

        }

        @Override
        public int getCount() {
            return bannerDatas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The modulo keeps the index inside the list; e.g. position 3 with ten entries stays
            // 3.
            int currentPosition = position % bannerDatas.size();
            // Inflated without a parent; the image's layout params are then replaced explicitly,
            // and the view is added to the container below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_new_banner, null);
            SimpleDraweeView sdvImage = (SimpleDraweeView) view.findViewById(R.id.sdv_image);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            //设置高度
            sdvImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemImageHeight));
            sdvImage.setImageURI("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1530681594&di=5e5c856d628e3334e2665e50a00a3819&imgtype=jpg&er=1&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2Fd%2F570f4a85c88e6.jpg");
            tvTitle.setText(bannerDatas.get(currentPosition).getTitle());
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // identity and destroyItem removes the same object.
            container.addView(view);
            return view;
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
