/*
 * Binds each goods item that a coupon applies to into a row showing a square cover image, the
 * title, a price built from currency, sell price and suffix, and a click that opens the goods
 * detail route. Before the click listener is set, each bound row also gets analytics data keyed by
 * the product id.
 */
package com.solletia.mall.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.coupon.CouponActionName;
import com.solletia.mall.coupon.vo.CouponFitGoodsVo;

public class CouponDetailGoodsListAdapter extends CommonRecyclerViewAdapter<CouponFitGoodsVo> {

    public CouponDetailGoodsListAdapter(Context context) {
        super(context, R.layout.mall_item_coupon_detail_fit_goods);
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final CouponFitGoodsVo couponFitGoodsVo, int position) {
        SimpleDraweeView sdvGoods = holder.getView(R.id.sdv_goods);
        // The width is a third of the screen width left after 80 dp. For example, a 1080 px screen
        // at 3x density gives (1080 - 240) / 3 = 280 px, and the same value is used as the height
        // so the cover stays square.
        int width = (AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(80)) / 3;

        // New layout params are built on every bind, so the size follows the current screen width
        // each time a row is reused.
        sdvGoods.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

        // The image is requested at width × width so the decode matches the cell. A null cover url
        // passes through nullOrString before it reaches the loader.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvGoods).setUrl(AbStringUtils.nullOrString(couponFitGoodsVo.getProductCoverUrl()), null, width, width).setPlaceHolder(R.color.cl_eeeeee).builder();

        holder.setText(R.id.tv_goods_name, AbStringUtils.nullOrString(couponFitGoodsVo.getProductTitle()));
        // A null sell price leaves the price text empty. Otherwise currency, price and suffix are
        // joined, so a currency of "$", a price of "19.9" and an empty suffix give "$19.9".
        holder.setText(R.id.tv_price,
                AbStringUtils.isNull(couponFitGoodsVo.getProductSellPrice()) ? "" :
                        (AbStringUtils.nullOrString(couponFitGoodsVo.getCurrency()) + couponFitGoodsVo.getProductSellPrice() +
                                AbStringUtils.nullOrString(couponFitGoodsVo.getPriceSuffix()))
        );

        TextView tvPrice = holder.getView(R.id.tv_price);
        // The color comes from the current skin's main color on every bind, so a rebound row picks
        // up the latest skin.
        tvPrice.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));

        ActionAppDataVo vo = new ActionAppDataVo();
        // Concatenating with "" turns the product id into a string for the analytics record.
        vo.setDataId(couponFitGoodsVo.getProductId() + "");
        AnalysisUtils.getInstance().setPreAnalysisData(holder.getConvertView(), CouponActionName.COUPON_DETAIL_PRODUCT, null, vo);

        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is passed as the goods_id extra of the detail route.
                JHRoute.start("/mall/goods/detail", "goods_id", couponFitGoodsVo.getProductId());
            }
        });
    }
}
