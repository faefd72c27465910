/*
 * Binds the product thumbnails inside one store row of a channel store list. Each item shows a
 * rounded cover image, a play icon when the product has a video, a price in the skin's main colour
 * when one is set and, in the two-item layout, a destination. When count is not -1 it is reported
 * as the item total and sizes every image so that many fit the screen width left after 120dp.
 * Tapping an item opens the goods detail route and records an analytics event with the industry,
 * store and goods ids.
 */
package com.solletia.mall.store.storelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.analysis.ITracker;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreListVo;

import java.util.HashMap;

public class ChannelStoreListProductAdapter extends CommonRecyclerViewAdapter<StoreListVo.StoreList.ProductListBean> implements ITracker {
    /**
     * -1 means the data size is used; any other value is reported as the item count and drives
     * image sizing.
     */
    private int count = -1;// 几个产品
    /**
     * Used only for the analytics event; an empty value is sent as "0" when an item is clicked.
     */
    private String mIndustryId = "0";
    private String mStoreId = "0";
    /**
     * Image size in pixels, computed once in the constructor and reused for every item, including
     * the play icon centring.
     */
    private int width = 0;
    private int height = 0;

    public ChannelStoreListProductAdapter(Context context, int count, String industryId, String mStoreId) {
        super(context, R.layout.mall_adapter_channel_store_list_product_item);
        this.count = count;
        this.mIndustryId = industryId;
        this.mStoreId = mStoreId;
        // Width is (screen width − 120dp − 8dp per gap between items) / count; e.g. a 1080px
        // screen at density 3 with count 3 gives (1080 − 360 − 48) / 3 = 224px.
        width = (int) ((AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(120) - AbDisplayUtil.dip2px(8 * (count - 1))) / (float) count);
        // Width-to-height ratio for product list images, looked up by industry.
        float widthHeightScale = ImgSizeHelper.getWidthHeightScale(mIndustryId, "product_list");
        // Height is that same width divided by the ratio, so a ratio of 1.0 keeps the 224px
        // example square and 0.8 gives 280px.
        height = (int) ((AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(120) - AbDisplayUtil.dip2px(8 * (count - 1))) / (float) count / widthHeightScale);
    }

    @Override
    public int getItemCount() {
        return count == -1 ? super.getItemCount() : count;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final StoreListVo.StoreList.ProductListBean result, int position) {
        SimpleDraweeView sdProductLogo = (SimpleDraweeView) holder.getView(R.id.sd_product_logo);
        TextView tvPriceTag = (TextView) holder.getView(R.id.tv_price_tag);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvPriceUnit = (TextView) holder.getView(R.id.tv_price_unit);
        ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
        // Only the fixed-count layout overrides the image size; the 8dp right margin matches the
        // per-gap space taken off in the width formula.
        if (count != -1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.setMargins(0, 0, AbDisplayUtil.dip2px(8), 0);
            sdProductLogo.setLayoutParams(params);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AbDisplayUtil.dip2px(36),
                AbDisplayUtil.dip2px(36));
        // Centres the 36dp play icon over the image using the precomputed size; with a 224px image
        // and a 108px icon, both margins come to 58px.
        params.setMargins((width - AbDisplayUtil.dip2px(36)) / 2, (height - AbDisplayUtil.dip2px(36)) / 2, 0, 0);
        ivPlay.setLayoutParams(params);

        // hasVideo must equal 1 for the icon to show; any other value hides it.
        ivPlay.setVisibility(result.getHasVideo() == 1 ? View.VISIBLE : View.GONE);

        // The cover URL goes through AbStringUtils.nullOrString, and the image request asks for
        // the same width and height as the view.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdProductLogo)
                .setUrl(AbStringUtils.nullOrString(result.getProductCoverUrl()), ImgCropRuleEnum.RULE_280, width, height)
                .setCornerRadii(8)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .builder();

        // The currency tag, amount and suffix are shown or hidden together, based only on whether
        // the sell price is non-empty.
        if (!AbStringUtils.isNullOrEmpty(result.getProductSellPrice())) {
            tvPriceTag.setVisibility(View.VISIBLE);
            tvPriceTag.setText(result.getCurrency());
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(result.getProductSellPrice());
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPriceUnit.setText(result.getPriceSuffix());
            // The colours are set again on every bind, so views reused by the RecyclerView follow
            // the current skin.
            tvPriceTag.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            tvPrice.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            tvPriceUnit.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        } else {
            tvPriceTag.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvPriceUnit.setVisibility(View.GONE);
        }
        // Only the two-item layout handles a destination label; other counts leave it as it is.
        if (count == 2) {//目的地
            if (AbStringUtils.isNullOrEmpty(result.getDestination())) {
                holder.setVisible(R.id.tv_destination, false);
            } else {
                holder.setText(R.id.tv_destination, result.getDestination());
                holder.setVisible(R.id.tv_destination, true);
            }
        }
        // A new listener is set on every bind and captures this item, so a reused view never opens
        // the product it showed before.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JHRoute.start("/mall/goods/detail"
                        , "goods_id", result.getProductId());
                HashMap<String, String> hashMap = new HashMap<>();
                // Empty ids are sent as "0", so each analytics key always has a value.
                hashMap.put("industryId", TextUtils.isEmpty(mIndustryId) ? "0" : mIndustryId);
                hashMap.put("storeId", TextUtils.isEmpty(mStoreId) ? "0" : mStoreId);
                hashMap.put("goodsId", result.getProductId() + "");
                AnalysisUtils.getInstance().setBuryingPoint(v, "new_channel_product",
                        hashMap);
            }
        });
    }
}
