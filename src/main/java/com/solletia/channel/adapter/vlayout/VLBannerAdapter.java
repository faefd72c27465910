/*
 * Supplies one vlayout section whose item is a ViewPager banner over a list of DataListVo. Items
 * of the configured view type get a BannerViewHolder, and other view types fall through to
 * BaseDelegateAdapter. On each bind the pager gets a fresh BannerAdapter. The holder's
 * IndicateImageUtil sets up dots and a repeat task when there is more than one item, and one
 * page-change listener per holder keeps the indicator in step with scrolling.
 */
package com.solletia.channel.adapter.vlayout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.solletia.R;
import com.solletia.channel.adapter.BannerAdapter;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.componentservice.utils.IndicateImageUtil;

import java.util.List;

/**
 * vlayout  banner
 */

public class VLBannerAdapter extends BaseDelegateAdapter {

    private Context mContext;
    private int mLayoutId = -1;//代表将要加载的布局id
    private int mViewTypeItem = -1;
    private ViewGroup.LayoutParams layoutParams;
    private List<DataListVo> list;

    /**
     * The context must be both a BaseActivity and an Activity, because onBindViewHolder casts it
     * to each. The list is kept by reference, so later changes to it show at the next bind.
     */
    public VLBannerAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewTypeItem, ViewGroup.LayoutParams layoutParams, List<DataListVo> list) {
        super(context, layoutHelper, layoutId, count, viewTypeItem);
        this.mViewTypeItem = viewTypeItem;
        this.mLayoutId = layoutId;
        this.mContext = context;
        this.layoutParams = layoutParams;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the view type passed to the constructor inflates mLayoutId into a BannerViewHolder.
        if (viewType == mViewTypeItem) {
            return new BannerViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));
        } else
            return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof BannerViewHolder) {
            // The caller's layoutParams are wrapped in VirtualLayoutManager.LayoutParams so the
            // banner takes the size chosen for this section.
            holder.getItemView().setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
            // A new BannerAdapter over the same list replaces the pager's adapter on every bind.
            BannerAdapter bannerAdapter = new BannerAdapter((BaseActivity) mContext, list);
            ViewPager vpBanner = holder.getView(R.id.vp_banner);
            LinearLayout llVpPoint = holder.getView(R.id.ll_vp_point);
            vpBanner.setAdapter(bannerAdapter);
            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // The indicator helper is created once per holder and reused across binds, tied to
            // this holder's pager and dot container.
            if (bannerViewHolder.indicateImageUtil == null) {
                bannerViewHolder.indicateImageUtil = new IndicateImageUtil((Activity) mContext, vpBanner, llVpPoint);
            }
            // With two or more items, initPointView gets the item count and startRepeat is called
            // with 5000L for both arguments. With zero or one item, the dot row is only hidden, as
            // INVISIBLE, so it keeps its space.
            if (list.size() > 1) {
                bannerViewHolder.indicateImageUtil.initPointView(30, list.size(), R.drawable.shape_ff6363_width_6_height_6_oval, R.drawable.shape_ffffff_width_6_height_6_oval);
                bannerViewHolder.indicateImageUtil.initTask();
                bannerViewHolder.indicateImageUtil.startRepeat(5000L, 5000L);
            } else {
                llVpPoint.setVisibility(View.INVISIBLE);
            }

            // The previous bind's listener is removed before the new one is added, so listeners do
            // not pile up on a reused pager. On the first bind the field is still null.
            vpBanner.removeOnPageChangeListener(bannerViewHolder.pageChangeListener);
            bannerViewHolder.pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The indicator is updated from onPageScrolled's position, since
                    // onPageSelected is left empty.
                    if (bannerViewHolder.indicateImageUtil != null) {
                        bannerViewHolder.indicateImageUtil.onPagerSelected(position);
                    }
                }

                @Override
                public void onPageSelected(int pos) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            vpBanner.addOnPageChangeListener(bannerViewHolder.pageChangeListener);
        }
    }

    /**
     * Holds per-view state across binds: the indicator helper and the page listener currently
     * attached.
     */
    class BannerViewHolder extends BaseViewHolder {

        IndicateImageUtil indicateImageUtil;
        ViewPager.OnPageChangeListener pageChangeListener;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
