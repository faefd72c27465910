/*
 * List item view for a store that inflates its own layout and fills it from one
 * StoreListVo.StoreList through setStoreList. The same call sets the naming badge, the price row,
 * a logo sized from an image ratio, rank text, the event list, tag labels and a recommend icon.
 * The industry id passed in with the item decides two things: the logo's aspect-ratio lookup and
 * which detail page an event click opens. setStoreList also writes three tag flags back onto the
 * item object, so the model carries state derived here.
 */
package com.solletia.mall.store.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.IUiHandler;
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
import com.solletia.mall.store.storelist.ChannelStoreListHotelActivityAdapter;
import com.solletia.mall.store.vo.StoreListVo;

import java.util.List;

public class StoreItemView extends FrameLayout implements IUiHandler {
    private RecyclerView activityRv;
    private ImageView namingIv;
    private TextView priceTagTv;
    private TextView priceTv;
    private TextView priceUnitTv;
    private TextView qiTv;
    private TextView storeNameTv;
    private TextView exhibitionTv;
    private TextView couponTv;
    private TextView returnCashTv;
    private TextView rankContentTv;
    private LinearLayout llPrice;
    private SimpleDraweeView storeLogoSd;
    private TextView propertyTv;
    private TextView AreaTv;
    private SimpleDraweeView recommendSdv;
    /**
     * Holds the last item given to setStoreList, even when it is null, and getStoreList returns
     * it.
     */
    private StoreListVo.StoreList mStoreList;
    /**
     * Kept so the event click listener can read the industry when it runs later, not only at bind
     * time.
     */
    private long mIndustryId;

    public StoreItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StoreItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StoreItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public StoreItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Called from every constructor, so all child views are found before setStoreList can run.
     */
    protected void initViews() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.mall_view_channel_store_list_hotel, this);
        activityRv = inflate.findViewById(R.id.recycler_view_activity);
        storeLogoSd = inflate.findViewById(R.id.store_logo);
        rankContentTv = inflate.findViewById(R.id.tv_rank_content);
        priceTagTv = inflate.findViewById(R.id.tv_price_tag);
        priceTv = inflate.findViewById(R.id.tv_price);
        priceUnitTv = inflate.findViewById(R.id.tv_price_unit);
        qiTv = inflate.findViewById(R.id.tv_qi);
        storeNameTv = inflate.findViewById(R.id.tv_store_name);
        exhibitionTv = inflate.findViewById(R.id.tv_exhibition);
        couponTv = inflate.findViewById(R.id.tv_coupon);
        returnCashTv = inflate.findViewById(R.id.tv_return_cash);
        llPrice = inflate.findViewById(R.id.ll_price);
        namingIv = inflate.findViewById(R.id.iv_naming);
        propertyTv = inflate.findViewById(R.id.tv_property);
        AreaTv = inflate.findViewById(R.id.tv_area);
        recommendSdv = inflate.findViewById(R.id.sd_recommend);
    }

    public StoreListVo.StoreList getStoreList() {
        return mStoreList;
    }

    /**
     * The item and industry id are stored before the null check. A null item therefore clears
     * mStoreList but leaves every view showing whatever the previous item set.
     */
    public void setStoreList(StoreListVo.StoreList result, long industryId) {
        mIndustryId = industryId;
        mStoreList = result;
        if (result == null) {
            return;
        }
        // A naming value of 2 and a value of 1 choose different badge drawables. Any other value
        // hides the badge.
        if (result.getNamingSponsorNew() == 2) {
            namingIv.setVisibility(VISIBLE);
            namingIv.setImageDrawable(getResources().getDrawable(R.drawable.mall_img_total_naming));
        } else if (result.getNamingSponsorNew() == 1) {
            namingIv.setVisibility(VISIBLE);
            namingIv.setImageDrawable(getResources().getDrawable(R.drawable.mall_img_naming));
        } else {
            namingIv.setVisibility(GONE);
        }
        propertyTv.setText(AbStringUtils.nullOrString(result.getShowProperty()));
        AreaTv.setText(AbStringUtils.nullOrString(result.getAreaName()));

        // The price row shows only when the price text is non-empty and parses to a non-zero
        // float, so "0" or "0.00" hides the whole row. The currency, amount and unit are set only
        // in the visible case.
        if (!AbStringUtils.isNullOrEmpty(result.getPrice()) && ParseUtil.parseFloat(result.getPrice()) != 0f) {
            priceTagTv.setVisibility(VISIBLE);
            priceTagTv.setText(result.getCurrency());
            priceTv.setVisibility(VISIBLE);
            priceTv.setText(result.getPrice());
            priceUnitTv.setVisibility(VISIBLE);
            priceUnitTv.setText(result.getPriceUnit());
            llPrice.setVisibility(VISIBLE);
        } else {
            llPrice.setVisibility(GONE);
        }
        qiTv.setText(AbStringUtils.nullOrString(result.getPriceSuffix()));
        // The logo width is fixed at 120dp, and its height is that width divided by the ratio
        // looked up for this industry and the "store_mantle" key. For example, 240px wide with a
        // ratio of 1.5 gives a height of 160; the int cast truncates any fraction.
        final float widthHeightScale = ImgSizeHelper.getWidthHeightScale(mIndustryId + "", "store_mantle");
        final int height = (int) (AbDisplayUtil.dip2px(120) / widthHeightScale);
        int width = AbDisplayUtil.dip2px(120);
        // New RelativeLayout params replace the logo's existing ones on every bind, adding a 10dp
        // right margin.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, AbDisplayUtil.dip2px(10), 0);
        storeLogoSd.setLayoutParams(layoutParams);
        if (!AbStringUtils.isNullOrEmpty(result.getBoard())) {
            rankContentTv.setText(result.getBoard());
            rankContentTv.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the rank text's space in the layout when there is
            // no board text.
            rankContentTv.setVisibility(INVISIBLE);
        }
        // Every bind with events builds a fresh adapter and binds it to the same RecyclerView, so
        // the list shows only this item's events.
        if (AbPreconditions.checkNotEmptyList(result.getShowEventList())) {
            ChannelStoreListHotelActivityAdapter channelStoreListHotelActivityAdapter = new ChannelStoreListHotelActivityAdapter(getContext());
            RecyclerBuild recyclerBuild = new RecyclerBuild(activityRv)
                    .bindAdapter(channelStoreListHotelActivityAdapter, true)
                    .setLinearLayouNoScroll();
            // Nested scrolling is turned off so the inner event list does not take part in nested
            // scrolling with its parent.
            activityRv.setNestedScrollingEnabled(false);
            channelStoreListHotelActivityAdapter.addAll(result.getShowEventList());
            activityRv.setVisibility(VISIBLE);
            // The position is ignored: any event row opens this store's detail page, using the
            // item captured from this bind.
            recyclerBuild.setOnItemClickLis(new RecyclerAdapterWithHF.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                    // travel stores open the travel detail page
                    if (mIndustryId == 2071) {
                        // This route parses the store id into a Long; the other route passes the
                        // id string unchanged.
                        ARouter.getInstance().build("/mall/travelstoredetail/TravelStoreDetailActivity")
                                .withLong("store_id", Long.valueOf(result.getStoreId())).navigation();
                    } else {
                        ARouter.getInstance().build("/mall/store/HotelDetailActivity")
                                .withString("store_id", result.getStoreId())
                                .navigation();
                    }
                }
            });
        } else {
            activityRv.setVisibility(GONE);
        }
        storeNameTv.setText(result.getName());
        // The flags set on result are then read back to set visibility. Tags other than "3", "4"
        // and "5" have no effect, and an empty or absent tag list hides all three labels without
        // changing the flags.
        if (AbPreconditions.checkNotEmptyList(result.getTagArray())) {
            List<String> tagArray = result.getTagArray();
            if (tagArray.contains("3")) {
                result.setExhibitionTv(true);
            } else {
                result.setExhibitionTv(false);
            }
            if (tagArray.contains("4")) {
                result.setCouponTv(true);
            } else {
                result.setCouponTv(false);
            }
            if (tagArray.contains("5")) {
                result.setReturnCashTv(true);
            } else {
                result.setReturnCashTv(false);
            }
            exhibitionTv.setVisibility(result.isExhibitionTv() ? VISIBLE : GONE);
            couponTv.setVisibility(result.isCouponTv() ? VISIBLE : GONE);
            returnCashTv.setVisibility(result.isReturnCashTv() ? VISIBLE : GONE);
        } else {
            exhibitionTv.setVisibility(GONE);
            couponTv.setVisibility(GONE);
            returnCashTv.setVisibility(GONE);
        }
        // The logo is requested with the same width and height computed for its layout params
        // above.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(storeLogoSd)
                .setUrl(AbStringUtils.nullOrString(result.getBroadwiseLogo()),
                        ImgCropRuleEnum.RULE_500, width, height)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(10)
                .setStroke(R.color.cl_e1e1e1, 1).builder();

        // The recommend icon loads and shows only when its URL is non-empty; otherwise the view is
        // hidden.
        if (!AbStringUtils.isNullOrEmpty(result.getStoreTagIcon())) {
            FrescoLoaderUtils.getInstance().getFrescoBuilder(recommendSdv)
                    .setUrl(result.getStoreTagIcon(), ImgCropRuleEnum.RULE_210)
                    .setPlaceHolder(R.color.service_cl_eeeeee)
                    .setCornerRadii(2)
                    .setStroke(R.color.cl_e1e1e1, 1).builder();
            recommendSdv.setVisibility(VISIBLE);
        } else {
            recommendSdv.setVisibility(GONE);
        }
    }
}
