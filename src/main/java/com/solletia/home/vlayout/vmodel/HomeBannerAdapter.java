/*
 * Renders a one-row vlayout banner: a ViewPager paged by BannerAdapter over the given DataListVo
 * list. When there is more than one item, IndicateImageUtil drives the indicator dots and
 * auto-advance. onCreateViewHolder is overridden to build a BannerViewHolder, which lets
 * onBindViewHolder pass its instanceof check. The holder keeps its IndicateImageUtil and its last
 * page listener across rebinds. The context must be both a BaseActivity and an Activity, because
 * bind casts it to each.
 */
package com.solletia.home.vlayout.vmodel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solletia.R;
import com.solletia.channel.adapter.BannerAdapter;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.componentservice.utils.IndicateImageUtil;
import com.solletia.home.vlayout.ComDelegateAdapter;

import java.util.List;

/**
 * 轮播图
 */
public class HomeBannerAdapter extends ComDelegateAdapter {

    private Button mBtnSign;
    private Context mContext;
    private List<DataListVo> mList;


    public HomeBannerAdapter(Context context, int viewType, List<DataListVo> list) {
        super(context, R.layout.model_banner_view, viewType);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof BannerViewHolder) {

            // The height keeps a 375:187 width-to-height ratio. For example, a screen width of
            // 1080 gives 1080 * 187 / 375 = 538 after integer truncation.
            int height = AbDisplayUtil.getScreenWidth() * 187 / 375;
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // The params are wrapped in VirtualLayoutManager.LayoutParams because the row is laid
            // out by vlayout's layout manager.
            holder.getItemView().setLayoutParams(new VirtualLayoutManager.LayoutParams(lp));

            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

            BannerAdapter pageAdapter = new BannerAdapter((BaseActivity) mContext, mList);

            ViewPager viewPager = (ViewPager) bannerViewHolder.getView(R.id.vp_banner);
            LinearLayout ll_point = (LinearLayout) bannerViewHolder.getView(R.id.ll_vp_point);
            viewPager.setAdapter(pageAdapter);

            // The util is created only on the holder's first bind and reused afterwards. It stays
            // tied to this holder's own ViewPager and dot container, which the holder keeps.
            if (bannerViewHolder.indicateImageUtil == null) {
                bannerViewHolder.indicateImageUtil = new IndicateImageUtil((Activity) mContext, viewPager, ll_point);
            }
            // mList must be non-null here. With zero or one item, no dots or repeating task are
            // set up.
            if (mList.size() > 1) {
                //初始化焦点
                bannerViewHolder.indicateImageUtil.initPointView(30, mList.size(), R.drawable.shape_ff6363_width_6_height_6_oval,
                        R.drawable.shape_ffffff_width_6_height_6_oval);
                //初始化轮播线程
                bannerViewHolder.indicateImageUtil.initTask();
                bannerViewHolder.indicateImageUtil.startRepeat(5000, 5000);
            } else {
                // INVISIBLE hides the dots but keeps their space, so the banner's layout does not
                // shift.
                ll_point.setVisibility(View.INVISIBLE);
            }

            // Removing the previous listener first keeps repeated binds from stacking listeners on
            // the same ViewPager. On the first bind the field is still null.
            viewPager.removeOnPageChangeListener(bannerViewHolder.pageChangeListener);
            viewPager.addOnPageChangeListener(bannerViewHolder.pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The indicator is updated from scroll callbacks with the index of the first
                    // visible page, so the dots follow the swipe instead of waiting for
                    // onPageSelected.
                    if (bannerViewHolder.indicateImageUtil != null) {
                        bannerViewHolder.indicateImageUtil.onPagerSelected(position);
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }


    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.model_banner_view, parent, false);
        return new BannerViewHolder(view);
    }

    class BannerViewHolder extends BaseViewHolder {
        IndicateImageUtil indicateImageUtil;

        /**
         * The page listener added on the last bind, removed before the next one is added.
         */
        ViewPager.OnPageChangeListener pageChangeListener;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The banner always occupies exactly one row of the section.
        return 1;
    }

    public void setBtnSignVisibility(boolean bool) {
        if (bool) {
            mBtnSign.setVisibility(View.VISIBLE);
        } else {
            mBtnSign.setVisibility(View.GONE);
        }
    }

}
