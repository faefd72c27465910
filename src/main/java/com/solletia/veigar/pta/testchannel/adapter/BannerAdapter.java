/*
 * Shows one auto-scrolling image banner as a single row in a delegate-based list. Callers hand in
 * groups of banner items; replaceAll keeps all the groups but copies only the first group into the
 * list the pager displays. Each bind builds a fresh inner page adapter over that list and sizes
 * the pager from the screen width. For one image it hides the dot indicator and stops scrolling;
 * otherwise it wires the indicator to page changes and starts scrolling. startBanner and
 * stopBanner act on the pager saved by the latest bind.
 */
package com.solletia.veigar.pta.testchannel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.demono.AutoScrollViewPager;
import com.github.demono.adapter.InfinitePagerAdapter;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.listener.OnMyClickListener;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.veigar.pta.R;
import com.solletia.veigar.pta.testchannel.model.TestRecommendBannerVo;
import com.solletia.veigar.pta.widget.ScaleCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BannerAdapter extends BaseDelegateAdapter {
    private Context mContext;
    /**
     * Every group received; getItemCount only checks whether it is empty.
     */
    private List<List<TestRecommendBannerVo>> bannerList;
    /**
     * The items actually shown. It is shared by reference with each BannerImageAdapter, so
     * replaceAll's clear and addAll change what the page adapter sees.
     */
    private List<TestRecommendBannerVo> list;
    private AutoScrollViewPager mViewPager;
    /**
     * The listener from the previous bind, kept so it can be removed before a new one is added.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public BannerAdapter(Context context, LayoutHelper layoutHelper, int count, int layoutId) {
        super(context, layoutHelper, R.layout.pta_view_banner, count, layoutId);
        this.mContext = context;
        bannerList = new ArrayList<>();
        list = new ArrayList<>();
    }

    /**
     * Appends groups only when the check passes, and notifies either way.
     */
    public void addAll(List<List<TestRecommendBannerVo>> caseAlbumVoList) {
        if (AbPreconditions.checkNotEmptyList(caseAlbumVoList)) {
            this.bannerList.addAll(caseAlbumVoList);
        }
        notifyDataSetChanged();
    }

    /**
     * For input [[a, b], [c]], both groups are stored and list becomes [a, b]. When the check
     * fails, the old data stays.
     */
    public void replaceAll(List<List<TestRecommendBannerVo>> bannerListVo) {
        if (AbPreconditions.checkNotEmptyList(bannerListVo)) {
            this.bannerList.clear();
            this.bannerList.addAll(bannerListVo);
            this.list.clear();
            this.list.addAll(bannerListVo.get(0));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // bannerList is created in the constructor and never reassigned, so the count is one
        // banner row when any group exists, otherwise none.
        if (bannerList != null) {
            return bannerList.isEmpty() ? 0 : 1;
        }

        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        final MagicIndicator indicator = holder.getView(R.id.magic_indicator);

        mViewPager = holder.getView(R.id.vp_image);
        //计算banner大小
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        // Height is half of (screen width minus 40dp), plus 25dp. For example, a 1080px screen at
        // density 3 gives (1080 - 120) * 335 / 670 = 480, plus 75 = 555px.
        layoutParams.height = (int) (((AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(mContext, 40.0F))
                * 335 / 670.0F) + AbDisplayUtil.dip2px(mContext, 25.0F));
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mViewPager.setLayoutParams(layoutParams);

        final BannerImageAdapter imageAdapter = new BannerImageAdapter(mContext, list);
        mViewPager.setAdapter(imageAdapter);

        // With one image the indicator is made invisible (it still takes its space) and scrolling
        // stops. Otherwise the dots are built with one circle per item.
        if (list.size() == 1) {
            indicator.setVisibility(View.INVISIBLE);
            mViewPager.stopAutoScroll();
        } else {
            indicator.setVisibility(View.VISIBLE);

            final ScaleCircleNavigator indicatorNavigator = new ScaleCircleNavigator(mContext);
            indicatorNavigator.setCircleCount(list.size());
            indicatorNavigator.setMaxRadius(10);
            indicatorNavigator.setMinRadius(8);
            indicatorNavigator.setCircleSpacing(16);
            indicatorNavigator.setNormalCircleColor(Color.parseColor("#4dffffff"));
            indicatorNavigator.setSelectedCircleColor(Color.parseColor("#ffffffff"));

            indicator.setNavigator(indicatorNavigator);
            // Without this removal, every rebind would add another listener to the same pager,
            // each one driving the indicator.
            if (mPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }
            mPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Pager positions pass through imageAdapter.getPosition before reaching the
                    // indicator, whose circle count is list.size().
                    indicator.onPageScrolled(imageAdapter.getPosition(position), positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    indicator.onPageSelected(imageAdapter.getPosition(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    indicator.onPageScrollStateChanged(state);
                }
            };
            mViewPager.addOnPageChangeListener(mPageChangeListener);
            mViewPager.startAutoScroll(3000);
        }
    }

    /**
     * Does nothing until the first bind has stored a pager, and uses the same 3000 delay as
     * onBindViewHolder.
     */
    public void startBanner() {
        if (mViewPager != null) {
            mViewPager.startAutoScroll(3000);
        }
    }

    /**
     * Does nothing before the first bind.
     */
    public void stopBanner() {
        if (mViewPager != null) {
            mViewPager.stopAutoScroll();
        }
    }

    private class BannerImageAdapter extends InfinitePagerAdapter {

        private Context mContext;
        private List<TestRecommendBannerVo> mList;

        BannerImageAdapter(Context context, List<TestRecommendBannerVo> lists) {
            this.mContext = context;
            this.mList = lists;
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup container) {

            // Inflates a new view on every call; convertView is not reused.
            View view = View.inflate(mContext, R.layout.pta_view_banner_item, null);
            SimpleDraweeView mBannerImageView = view.findViewById(R.id.sv_banner);

            // 计算banner大小
            mBannerImageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Same width-based height as the pager but without the extra 25dp, so in the 1080px
            // example the image is 480px tall.
            mBannerImageView.getLayoutParams().height = (int) (((AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(40.0F))
                    * 335 / 670.0F));

            final TestRecommendBannerVo vo = mList.get(position);
            // A null item yields a blank page with no image and no click handler.
            if (vo != null) {
                final String imgUrl = vo.getImg_url();
                new FrescoLoaderUtils.FrescoBuilder(mBannerImageView).setUrl(imgUrl, ImgCropRuleEnum.RULE_750).builder();

                mBannerImageView.setOnClickListener(new OnMyClickListener() {
                    @Override
                    public void onCanClick(View view) {
                        // When the image is tapped, the item's link opens through the click
                        // listener's onCanClick.
                        CiwHelper.startActivity(vo.getLink());
                    }

                });
            }

            return view;
        }
    }
}
