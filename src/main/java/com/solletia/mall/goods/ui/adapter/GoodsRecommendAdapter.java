/*
 * Binds recommended products using one of two card delegates, chosen by the industryCateId given
 * to the constructor: the Lvpai card when it equals 2071 and the standard card for any other
 * value. The constructor registers both delegates, and their isForViewType tests ignore the item
 * and position, so all rows in one adapter share a layout. Each card shows a cover sized by a
 * per-category aspect ratio, the title, and a price tinted with the current skin's main color. A
 * tap records "recommend" analytics with the product ID and then opens the detail route. The Lvpai
 * card also lists property values as rounded tags.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.goods.vo.GoodsDetailVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsRecommendAdapter extends MultiItemTypeRecyclerAdapter<GoodsDetailVo.RecommendVo> {

    /**
     * Fixed at construction. It selects the delegate and is the key for the cover's aspect-ratio
     * lookup under "product_recommen_list".
     */
    long industryCateId;

    public GoodsRecommendAdapter(Context context,long industryCateId) {
        super(context);
        this.industryCateId = industryCateId;
        // Both delegates are registered. Their conditions are complementary, so exactly one
        // matches each row.
        goodsRecommendList();
        goodsRecommendLvpaiList();
    }

    private void goodsRecommendList() {
        addItemViewDelegate(new ItemViewDelegate<GoodsDetailVo.RecommendVo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.mall_item_goods_recommend;
            }

            @Override
            public boolean isForViewType(GoodsDetailVo.RecommendVo item, int position) {
                // Depends only on industryCateId, so every row gets the same view type.
                return industryCateId != 2071;
            }

            @Override
            public void convert(ViewRecycleHolder holder, GoodsDetailVo.RecommendVo recommendVo, int position) {
                GradientDrawable gradientDrawable = new AbDrawableUtil(mContext).setBackgroundColor(R.color.white)
                        .setCornerRadii(8.0F)
                        .setShape(GradientDrawable.RECTANGLE)
                        .setStroke(1, R.color.service_cl_e1e1e1).build();
                holder.getConvertView().setBackgroundDrawable(gradientDrawable);
                SimpleDraweeView content = holder.getView(R.id.iv_recommend);
                // The width is screen width less 50dp, halved for two columns. For example, on a
                // 1080px screen where 50dp is 150px, the width is 465, and with a scale of 0.75
                // the height is 620. The subtraction and halving are integer steps; only the last
                // division uses the float scale.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(50.0F)) / 2,
                        (int) ((AbDisplayUtil.getScreenWidth()- AbDisplayUtil.dip2px(50.0F)) / 2 /
                                ImgSizeHelper.getWidthHeightScale(industryCateId + "",
                                        "product_recommen_list")));
                content.setLayoutParams(layoutParams);
                // The cover is rounded by 8 on all corners to match the card background, and uses
                // the RULE_330 crop.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(content)
                        .setUrl(AbStringUtils.nullOrString(recommendVo.getProductCoverUrl()), ImgCropRuleEnum.RULE_330)
                        .setCornerRadii(8)
                        .setPlaceHolder(R.color.service_cl_eeeeee).builder();

                holder.setText(R.id.tv_recommend_name, AbStringUtils.nullOrString(recommendVo.getProductTitle()));
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(recommendVo.getCurrency())
                        + AbStringUtils.nullOrString(recommendVo.getProductSellPrice()));
                // The price color is read from the skin helper on each bind, so it follows the
                // skin that is current when the row binds.
                holder.setTextColor(R.id.tv_price, SkinManagerHelper.getInstance().getSkinMainColor(mContext));

                // A new listener is attached per bind and captures this row's recommendVo. It
                // records analytics before navigating to the detail route with the product ID as
                // "goods_id", without checking that the ID is positive.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().setPreAnalysisData(v, "recommend", null, new ActionAppDataVo(recommendVo.getProductId() + "", null));
                        ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", recommendVo.getProductId()).navigation();
                    }
                });

            }
        });
    }

    private void goodsRecommendLvpaiList() {
        addItemViewDelegate(new ItemViewDelegate<GoodsDetailVo.RecommendVo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.mall_item_goods_detail_recommend_lvpai;
            }

            @Override
            public boolean isForViewType(GoodsDetailVo.RecommendVo item, int position) {
                return industryCateId == 2071;
            }

            @Override
            public void convert(ViewRecycleHolder holder, GoodsDetailVo.RecommendVo recommendVo, int position) {
                // The wrapper layout, not the cover view, receives the computed size below; the
                // cover view is only loaded.
                RelativeLayout relativeLayout = holder.getView(R.id.rl_product_logo);
                GradientDrawable gradientDrawable = new AbDrawableUtil(mContext).setBackgroundColor(R.color.white)
                        .setCornerRadii(10.0F)
                        .setShape(GradientDrawable.RECTANGLE)
                        .setStroke(1, R.color.service_cl_e9e9e9).build();
                holder.getConvertView().setBackgroundDrawable(gradientDrawable);
                // Each bind replaces the root row's layout params with full width, wrap-content
                // height and a 16dp top margin.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(0, AbDisplayUtil.dip2px(16.0F), 0, 0);
                holder.getView(R.id.rl_root).setLayoutParams(param);
                SimpleDraweeView sdv_recommend = holder.getView(R.id.sdv_recommend);
                TagFlowLayout tfl = holder.getView(R.id.tfl_determination);
                // The width is whatever getDisplayWidth(30) returns, with no halving, so this card
                // is not split into two columns. The height uses the same category ratio as the
                // standard card.
                int width = AbDisplayUtil.getDisplayWidth(30);
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width,
                        (int) (width /
                                ImgSizeHelper.getWidthHeightScale(industryCateId + "",
                                        "product_recommen_list"))));
                // Only the top corners are rounded, by 10. The URL is passed as given with the
                // RULE_690 crop.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv_recommend)
                        .setCornerRadii(new float[]{10, 10, 10, 10, 0, 0, 0, 0})
                        .setPlaceHolder(R.color.cl_eeeeee)
                        .setUrl(recommendVo.getProductCoverUrl(), ImgCropRuleEnum.RULE_690)
                        .builder();
                holder.setText(R.id.tv_goods_name, recommendVo.getProductTitle());
                // The store name is always hidden on this card.
                holder.setVisible(R.id.tv_store_name, false);
                // Tags appear only when the product has properties. The else branch hides them so
                // a recycled holder does not keep an earlier row's tags.
                if (AbPreconditions.checkNotEmptyList(recommendVo.getProductProperty())) {
                    holder.setVisible(R.id.tfl_determination,true);
                    tfl.setAdapter(new TagAdapter<GoodsDetailVo.PropertyVo>((recommendVo.getProductProperty())){
                        @Override
                        public View getView(FlowLayout parent, int position, GoodsDetailVo.PropertyVo propertyVo) {
                            // Each tag gets a new light background with radius 12. Its text is the
                            // property value at that tag's position, read from the same list that
                            // was given to the TagAdapter.
                            GradientDrawable gradientDrawable2 = new AbDrawableUtil(mContext)
                                    .setCornerRadii(12.0F)
                                    .setBackgroundColor(R.color.service_cl_EFF6FF).build();
                            TextView textView =  (TextView)LayoutInflater.from(mContext).inflate(R.layout.mall_item_goods_determination,parent,false);
                            textView.setBackgroundDrawable(gradientDrawable2);
                            textView.setText(AbStringUtils.nullOrString(recommendVo.getProductProperty().get(position).getCatePropertyValue()));
                            return textView;
                        }
                    });
                }
                else {
                    holder.setVisible(R.id.tfl_determination,false);
                }
                // Like the standard card, the price here is currency followed by sell price, with
                // no suffix, unlike the list adapter's cards.
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(recommendVo.getCurrency())
                        + AbStringUtils.nullOrString(recommendVo.getProductSellPrice()));
                holder.setTextColor(R.id.tv_price, SkinManagerHelper.getInstance().getSkinMainColor(mContext));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysisUtils.getInstance().setPreAnalysisData(v, "recommend", null, new ActionAppDataVo(recommendVo.getProductId() + "", null));
                        ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", recommendVo.getProductId()).navigation();
                    }
                });

            }
        });
    }

}
