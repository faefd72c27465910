/*
 * Binds each product a coupon applies to into a bordered card with a cover image, title, store
 * name and formatted price, and makes the whole card clickable. convert fills the card for one
 * item and then hands the holder to jump2Detail. jump2Detail installs a click handler that opens
 * the native goods detail route when the item has a positive product id and opens the item's link
 * otherwise. Either way it records the click for analytics.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.goods.vo.CouponFitGoodsVo;

public class CouponFitGoodsAdapter extends CommonRecyclerViewAdapter<CouponFitGoodsVo> {

    public CouponFitGoodsAdapter(Context context) {
        super(context, R.layout.mall_item_goods_list_normal);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final CouponFitGoodsVo goodsListItemVo, int index) {
        // The background drawable is built anew on every bind, so each card gets its own white
        // fill, corner radius 3 and 1-width grey stroke.
        GradientDrawable mBgGradientDrawable = new AbDrawableUtil(mContext)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(3)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
        (holder.getConvertView()).setBackgroundDrawable(mBgGradientDrawable);

        SimpleDraweeView imageView = ((SimpleDraweeView) holder.getView(R.id.iv_image));
        // The cover is square because the same value is used for both width and height: half of
        // what getDisplayWidth returns for 45.
        int imgWidth = AbDisplayUtil.getDisplayWidth(45) / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
        imageView.setLayoutParams(layoutParams);
        // In the corner radii array the first four values are 3 and the last four are 0, so only
        // half of the cover's corners are rounded. The grey placeholder shows until the image
        // loads.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(imageView).setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()),
                ImgCropRuleEnum.RULE_330).setPlaceHolder(R.color.service_cl_eeeeee).setCornerRadii(new float[]{3f, 3f, 3f, 3f, 0, 0, 0, 0}).builder();
        holder.setText(R.id.tv_goods_name, goodsListItemVo.getProductTitle());
        // Both visibilities are set on every bind because holders are recycled and would otherwise
        // keep whatever state the previous item left.
        holder.setVisible(R.id.tv_store_name, true);
        holder.setVisible(R.id.rl_property, false);
        holder.setText(R.id.tv_store_name, goodsListItemVo.getStoreName());
        // The price is empty when the sell price is null. Otherwise currency, price and suffix are
        // joined, so "$", "99" and "/set" give "$99/set". Currency and suffix pass through
        // nullOrString.
        holder.setText(R.id.tv_price, AbStringUtils.isNull(goodsListItemVo.getProductSellPrice()) ? "" :
                (AbStringUtils.nullOrString(goodsListItemVo.getCurrency()) + goodsListItemVo.getProductSellPrice() + AbStringUtils.nullOrString(goodsListItemVo.getPriceSuffix())));
        jump2Detail(holder, goodsListItemVo);
    }

    private void jump2Detail(ViewRecycleHolder holder, final CouponFitGoodsVo goodsListItemVo) {

        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionAppDataVo actionVo = new ActionAppDataVo();
                // A positive id is sent as a long "goods_id" extra to the detail route. An id of
                // zero or less falls back to the link, and in that branch mContext must be a
                // BaseActivity for the cast to succeed.
                if (goodsListItemVo.getProductId() > 0) {
                    actionVo.setDataId(goodsListItemVo.getProductId() + "");
                    ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", goodsListItemVo.getProductId()).navigation();
                } else {
                    actionVo.setLink(goodsListItemVo.getLink());
                    CiwHelper.startActivity((BaseActivity) mContext, goodsListItemVo.getLink());
                }
                // The analytics payload carries the data id or the link, whichever branch ran, and
                // is tagged "item".
                AnalysisUtils.getInstance().setPreAnalysisData(view, "item", null, actionVo);
            }
        });

    }

}
