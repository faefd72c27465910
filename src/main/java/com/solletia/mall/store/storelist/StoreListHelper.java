/*
 * Builds one hotel-style store card for a store list: it inflates the card layout, appends it to
 * the given parent, then fills it from a StoreList record. The industry id passed in sets the
 * logo's aspect ratio and picks which detail screen a tap on an event row opens. Price, rank,
 * event list and tag badges each have their own show-or-hide check. The tag checks also write
 * flags back into the record, so this call changes the caller's object.
 */
package com.solletia.mall.store.storelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.recycleview.RecyclerAdapterWithHF;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreListVo;

import java.util.List;

public class StoreListHelper {
    public void initHotelData(Context context, StoreListVo.StoreList result, ViewGroup viewGroup, final long mIndustryId) {
        //酒店
        View hotelView = View.inflate(context, R.layout.mall_view_channel_store_list_hotel, null);
        viewGroup.addView(hotelView);

        RecyclerView recyclerViewActivity = (RecyclerView) hotelView.findViewById(R.id.recycler_view_activity);
        SimpleDraweeView storeLogo = (SimpleDraweeView) hotelView.findViewById(R.id.store_logo);
        TextView tvRankContent = (TextView) hotelView.findViewById(R.id.tv_rank_content);
        TextView tvPriceTag = (TextView) hotelView.findViewById(R.id.tv_price_tag);
        TextView tvPrice = (TextView) hotelView.findViewById(R.id.tv_price);
        TextView tvPriceUnit = (TextView) hotelView.findViewById(R.id.tv_price_unit);
        TextView tvQi = (TextView) hotelView.findViewById(R.id.tv_qi);
        TextView tvStoreName = (TextView) hotelView.findViewById(R.id.tv_store_name);
        TextView tvExhibition = (TextView) hotelView.findViewById(R.id.tv_exhibition);
        TextView tvCoupon = (TextView) hotelView.findViewById(R.id.tv_coupon);
        TextView tvReturnCash = (TextView) hotelView.findViewById(R.id.tv_return_cash);
        LinearLayout llPrice = (LinearLayout) hotelView.findViewById(R.id.ll_price);
        ImageView iv_naming = (ImageView) hotelView.findViewById(R.id.iv_naming);
        // Any nonzero sponsor value shows the naming badge; only 0 hides it.
        iv_naming.setVisibility(result.getNamingSponsor() == 0 ? View.GONE : View.VISIBLE);

        // A missing price, or one that parses to zero, hides the whole price row instead of
        // showing a zero amount; the suffix below is set either way.
        if (AbStringUtils.isNullOrEmpty(result.getPrice()) || ParseUtil.parseFloat(result.getPrice()) == 0) {
            llPrice.setVisibility(View.GONE);
        } else {
            tvPriceTag.setVisibility(View.VISIBLE);
            tvPriceTag.setText(result.getCurrency());
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(result.getPrice());
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPriceUnit.setText(result.getPriceUnit());
            llPrice.setVisibility(View.VISIBLE);
        }
        tvQi.setText(AbStringUtils.nullOrString(result.getPriceSuffix()));
        // The logo is fixed at 120dp wide, and its height is that width divided by the industry's
        // scale, truncated to whole pixels; e.g. a scale of 1.5 with 120dp at 360px gives a 240px
        // height.
        final double widthHeightScale = ImgSizeHelper.getWidthHeightScale(mIndustryId + "", "store_mantle");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AbDisplayUtil.dip2px(120F), (int) (AbDisplayUtil.dip2px(120f) / widthHeightScale));
        params.setMargins(0, 0, AbDisplayUtil.dip2px(10F), 0);
        storeLogo.setLayoutParams(params);
        // An empty board uses INVISIBLE rather than GONE, so the rank slot keeps its space in the
        // layout.
        if (!AbStringUtils.isNullOrEmpty(result.getBoard())) {
            tvRankContent.setText(result.getBoard());
            tvRankContent.setVisibility(View.VISIBLE);
        } else {
            tvRankContent.setVisibility(View.INVISIBLE);
        }
        // The event rows sit in a non-scrolling linear list with nested scrolling off, so the
        // outer list does all the scrolling; with no events the list is removed with GONE.
        if (AbPreconditions.checkNotEmptyList(result.getShowEventList())) {
            ChannelStoreListActivityAdapter channelStoreListActivityAdapter = new ChannelStoreListActivityAdapter(context);
            RecyclerBuild recyclerBuild = new RecyclerBuild(recyclerViewActivity).bindAdapter(channelStoreListActivityAdapter, true).setLinearLayouNoScroll();
            recyclerViewActivity.setNestedScrollingEnabled(false);
            channelStoreListActivityAdapter.addAll(result.getShowEventList());
            recyclerViewActivity.setVisibility(View.VISIBLE);
            recyclerBuild.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                    // Every row opens the same store whatever its position. Industry 2071 opens
                    // the travel detail screen, which takes the id as a long, so the id must be
                    // numeric or Long.valueOf throws; all other industries pass it as a string.
                    if (mIndustryId == 2071) {
                        ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                                .withLong("store_id", Long.valueOf(result.getStoreId()))
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                                .withString("store_id", result.getStoreId())
                                .navigation();
                    }

                }
            });
        } else {
            recyclerViewActivity.setVisibility(View.GONE);
        }
        tvStoreName.setText(result.getName());
        // Tags "3", "4" and "5" set the exhibition, coupon and cash-back flags on the record and
        // drive the three badges; a null or empty tag list leaves both the flags and the badges as
        // they were.
        if (AbPreconditions.checkNotEmptyList(result.getTagArray())) {
            List<String> tag = result.getTagArray();
            if (tag.contains("3")) {
                result.setExhibitionTv(true);
            } else {
                result.setExhibitionTv(false);
            }

            if (tag.contains("4")) {
                result.setCouponTv(true);
            } else {
                result.setCouponTv(false);
            }

            if (tag.contains("5")) {
                result.setReturnCashTv(true);
            } else {
                result.setReturnCashTv(false);
            }

            tvExhibition.setVisibility(result.isExhibitionTv() ? View.VISIBLE : View.GONE);
            tvCoupon.setVisibility(result.isCouponTv() ? View.VISIBLE : View.GONE);
            tvReturnCash.setVisibility(result.isReturnCashTv() ? View.VISIBLE : View.GONE);
        }

        // The logo URL goes through nullOrString; the eight radii give each of the four corners a
        // 10 x and 10 y radius, and the logo gets a 1-unit border.
        FrescoLoaderUtils.getInstance()
                .getFrescoBuilder(storeLogo)
                .setUrl(AbStringUtils.nullOrString(result.getBroadwiseLogo()), ImgCropRuleEnum.RULE_210)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(new float[]{10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f})
                .setStroke(R.color.cl_e1e1e1, 1)
                .builder();
    }
}
