/*
 * Binds store product rows for a RecyclerView in one of three layouts: a standard row, a dress
 * grid card or a diamond row. The layout is chosen once by the type passed to the constructor, not
 * per item. The constructor registers three item delegates, and each delegate's isForViewType
 * reads only the shared viewType field, so every row in one adapter uses the same layout. Each
 * convert method sizes the cover container from the industry's product_list width-to-height scale,
 * loads the cover through Fresco and fills the price, title and tag views. The tag background
 * comes from setBg, which also reads viewType to choose its corner shape.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailExtendVo;

public class SeriesAdapter extends MultiItemTypeRecyclerAdapter<StoreDetailExtendVo.ProductList> {
    /**
     * Industry key passed to ImgSizeHelper to get the cover aspect scale; the constructor
     * overwrites this default with whatever value it receives.
     */
    private String mIndustryId = "0";
    public static final int TYPE_DRESS = 1;
    /**
     * Selects the layout for the whole adapter: 0 is the standard row, TYPE_DRESS (1) the dress
     * card and 2 the diamond row; it is set only in the constructor.
     */
    private int viewType = 0;

    public SeriesAdapter(Context context, String industryId, int type) {
        super(context);
        this.mIndustryId = industryId;
        this.viewType = type;
        // Registration order does not decide the layout, because for viewType 0, 1 or 2 exactly
        // one delegate's equality check matches.
        addNormalView();
        addDressView();
        addDiamondView();
    }

    private void addNormalView() {
        addItemViewDelegate(new ItemViewDelegate<StoreDetailExtendVo.ProductList>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.mall_adapter_store_product_normal;
            }

            @Override
            public boolean isForViewType(StoreDetailExtendVo.ProductList item, int position) {
                return viewType == 0;
            }

            @Override
            public void convert(ViewRecycleHolder viewRecycleHolder, StoreDetailExtendVo.ProductList vo, int position) {
                SimpleDraweeView sdProductLogo = viewRecycleHolder.getView(R.id.sd_product_logo);
                TextView tvPrice = viewRecycleHolder.getView(R.id.tv_price);
                RelativeLayout rlProductLogo = viewRecycleHolder.getView(R.id.rl_product_logo);
                TextView tvProductTag = viewRecycleHolder.getView(R.id.tv_product_tag);

                // Height is fixed at 113dp and width is that height times the industry scale; for
                // example, a 226px height with a scale of 0.75 gives 169.5, truncated to a 169px
                // width.
                rlProductLogo.setLayoutParams(new RelativeLayout.LayoutParams((int) (AbDisplayUtil.dip2px(113F) * ImgSizeHelper.getWidthHeightScale(mIndustryId, "product_list")),
                        AbDisplayUtil.dip2px(113F)));

                // A null or empty price clears the text explicitly, so a reused row does not keep
                // an earlier product's price.
                if (!AbStringUtils.isNullOrEmpty(vo.getProductSellPrice())) {
                    tvPrice.setText(vo.getProductSellPrice());
                } else {
                    tvPrice.setText("");
                }
                viewRecycleHolder.setText(R.id.tv_price_tag, AbStringUtils.nullOrString(vo.getCurrency()));
                viewRecycleHolder.setText(R.id.tv_price_unit, AbStringUtils.nullOrString(vo.getPriceSuffix()));
                viewRecycleHolder.setText(R.id.tv_product_name, vo.getProductTitle());
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdProductLogo)
                        .setUrl(AbStringUtils.nullOrString(vo.getProductCoverUrl()), ImgCropRuleEnum.RULE_750)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setStroke(R.color.cl_eeeeee, 1)
                        .setCornerRadii(14)
                        .builder();
                // A tag is shown on a background coloured by tagType; an empty tag sets the view
                // to GONE so it takes no space.
                if (!AbStringUtils.isNullOrEmpty(vo.getProductTags())) {
                    tvProductTag.setText(vo.getProductTags());
                    tvProductTag.setBackgroundDrawable(setBg(vo.getTagType()));
                    tvProductTag.setVisibility(View.VISIBLE);
                } else {
                    tvProductTag.setVisibility(View.GONE);
                }

            }
        });
    }

    private void addDressView() {
        addItemViewDelegate(new ItemViewDelegate<StoreDetailExtendVo.ProductList>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.mall_item_goods_list_normal_new;
            }

            @Override
            public boolean isForViewType(StoreDetailExtendVo.ProductList item, int position) {
                return viewType == TYPE_DRESS;
            }

            @Override
            public void convert(ViewRecycleHolder viewRecycleHolder, StoreDetailExtendVo.ProductList vo, int position) {
                // Only adapter positions 0 and 1 get 5dp left and right margins with zero top and
                // bottom; the cast requires the list to use a GridLayoutManager and throws
                // ClassCastException otherwise.
                if (viewRecycleHolder.getAdapterPosition() == 0 || viewRecycleHolder.getAdapterPosition() == 1) {
                    ViewGroup.LayoutParams layoutParams = viewRecycleHolder.getConvertView().getLayoutParams();
                    ((GridLayoutManager.LayoutParams) layoutParams).setMargins(AbDisplayUtil.dip2px(5), 0, AbDisplayUtil.dip2px(5), 0);
                    viewRecycleHolder.getConvertView().setLayoutParams(layoutParams);
                }
                RelativeLayout rlProductLogo = viewRecycleHolder.getView(R.id.rl_product_logo);
                // The card background is a white rectangle with corner radius 10 and a 1-width
                // e1e1e1 stroke; it is built on every bind and set on the whole item view.
                GradientDrawable gradientDrawable = new AbDrawableUtil(mContext)
                        .setBackgroundColor(R.color.white)
                        .setCornerRadii(10f)
                        .setShape(GradientDrawable.RECTANGLE)
                        .setStroke(1, R.color.cl_e1e1e1)
                        .build();
                viewRecycleHolder.getConvertView().setBackgroundDrawable(gradientDrawable);
                SimpleDraweeView sdvImage = viewRecycleHolder.getView(R.id.sdv_image);
                // Width is half of what AbDisplayUtil.getDisplayWidth(50) returns, using integer
                // division, so a value of 1031 yields 515.
                int realWidth = AbDisplayUtil.getDisplayWidth(50) / 2;
                // Height divides the width by the width-to-height scale: a width of 515 with a
                // scale of 0.75 gives 686.67, truncated to 686; the empty-string concatenation
                // passes the id as a String, so null becomes "null".
                int realHeight = (int) (realWidth / ImgSizeHelper.getWidthHeightScale(mIndustryId + "", "product_list"));

                rlProductLogo.setLayoutParams(new RelativeLayout.LayoutParams(realWidth, realHeight));

                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                        .setUrl(AbStringUtils.nullOrString(vo.getProductCoverUrl()), ImgCropRuleEnum.RULE_750)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(10)
                        .builder();

                // The title goes through handleText, which drops a single leading space.
                viewRecycleHolder.setText(R.id.tv_goods_name, handleText(vo.getProductTitle()));

                TextView tvTips = viewRecycleHolder.getView(R.id.tv_product_tag);
                if (!AbStringUtils.isNullOrEmpty(vo.getProductTags())) {
                    tvTips.setText(vo.getProductTags());
                    tvTips.setBackgroundDrawable(setBg(vo.getTagType()));
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    tvTips.setVisibility(View.GONE);
                }

                // Currency, a space, the price and the suffix are joined with no other separator,
                // so "$", "199" and "/set" give "$ 199/set"; each part goes through nullOrString
                // first.
                viewRecycleHolder.setText(R.id.tv_price, (AbStringUtils.nullOrString(vo.getCurrency()) + " " + AbStringUtils.nullOrString(vo.getProductSellPrice()) + AbStringUtils.nullOrString(vo.getPriceSuffix())));
                // The price colour follows the current skin's main colour rather than a fixed
                // resource.
                viewRecycleHolder.setTextColor(R.id.tv_price, SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                // The activity badge and store name views in this layout are always hidden for
                // series rows.
                viewRecycleHolder.setVisible(R.id.sdv_activity, false);
                viewRecycleHolder.setVisible(R.id.tv_store_name, false);
            }
        });
    }


    /**
     * 去除开头的空格
     */

    private String handleText(String text) {
        // Only the first leading space is removed, so "  ab" becomes " ab"; null text is returned
        // unchanged, and replaceFirst treats its pattern as a regex, which for a single space
        // matches that space.
        if (!AbStringUtils.isNull(text)) {
            if (text.startsWith(" ")) {
                text = text.replaceFirst(" ", "");
            }
        }
        return text;
    }

    private void addDiamondView() {
        addItemViewDelegate(new ItemViewDelegate<StoreDetailExtendVo.ProductList>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.mall_adapter_diamond_item;
            }

            @Override
            public boolean isForViewType(StoreDetailExtendVo.ProductList item, int position) {
                return viewType == 2;
            }

            @Override
            public void convert(ViewRecycleHolder viewRecycleHolder, StoreDetailExtendVo.ProductList vo, int position) {
                SimpleDraweeView sdProductLogo = viewRecycleHolder.getView(R.id.iv_store_logo);
                TextView tvGoodsName = viewRecycleHolder.getView(R.id.tv_goods_name);
                TextView tvProductProperty = viewRecycleHolder.getView(R.id.tv_goods_property);
                RelativeLayout rlProductLogo = viewRecycleHolder.getView(R.id.rl_product_logo);
                TextView tvProductTag = viewRecycleHolder.getView(R.id.tv_product_tag);
                if (!AbStringUtils.isNullOrEmpty(vo.getProductTags())) {
                    tvProductTag.setText(vo.getProductTags());
                    tvProductTag.setBackgroundDrawable(setBg(vo.getTagType()));
                    tvProductTag.setVisibility(View.VISIBLE);
                } else {
                    tvProductTag.setVisibility(View.GONE);
                }

                // Diamond rows fix the width at 113dp and derive the height by dividing by the
                // scale, the reverse of the standard row, which fixes the height.
                rlProductLogo.setLayoutParams(new RelativeLayout.LayoutParams(AbDisplayUtil.dip2px(113F),
                        (int) (AbDisplayUtil.dip2px(113F) / ImgSizeHelper.getWidthHeightScale(mIndustryId, "product_list"))));
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdProductLogo)
                        .setUrl(AbStringUtils.nullOrString(vo.getProductCoverUrl()), ImgCropRuleEnum.RULE_750)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setStroke(R.color.cl_eeeeee, 1)
                        .setCornerRadii(14)
                        .builder();
                tvGoodsName.setText(AbStringUtils.nullOrString(vo.getProductTitle()));
                // Each property value is appended followed by a slash, so values A and B give
                // "A/B/"; an empty or null list hides the property line.
                if (AbPreconditions.checkNotEmptyList(vo.getProductProperty())) {
                    StringBuilder productProperty = new StringBuilder();
                    for (int index = 0; index < vo.getProductProperty().size(); index++) {
                        productProperty.append(vo.getProductProperty().get(index).getCatePropertyValue()).append("/");
                    }
                    tvProductProperty.setText(AbStringUtils.nullOrString(productProperty.toString()));
                    tvProductProperty.setVisibility(View.VISIBLE);
                } else {
                    tvProductProperty.setVisibility(View.GONE);
                }
                viewRecycleHolder.setText(R.id.tv_price, (AbStringUtils.nullOrString(vo.getProductSellPrice())));
                viewRecycleHolder.setText(R.id.tv_price_tag, (AbStringUtils.nullOrString(vo.getCurrency())));
                viewRecycleHolder.setText(R.id.tv_price_unit, (AbStringUtils.nullOrString(vo.getPriceSuffix())));
            }
        });
    }

    private GradientDrawable setBg(int tagType) {
        // The two radius arrays differ only in their fifth and sixth values: 8 for the dress card
        // and 14 for the other layouts.
        float[] cornerRadius = viewType == TYPE_DRESS ? new float[]{16f, 16f, 0f, 0f, 8f, 8f, 0, 0} :
                new float[]{16f, 16f, 0f, 0f, 14f, 14f, 0, 0};
        // tagType 1 and 3 each pick their own colour; every other value, including 0 and 2, falls
        // back to the third colour.
        if (tagType == 1) {
            return new AbDrawableUtil(mContext)
                    .setCornerRadii(cornerRadius)
                    .setBackgroundColor(R.color.service_cl_C8FF6E42)
                    .build();
        } else if (tagType == 3) {
            return new AbDrawableUtil(mContext)
                    .setCornerRadii(cornerRadius)
                    .setBackgroundColor(R.color.service_cl_C8333333)
                    .build();
        } else {
            return new AbDrawableUtil(mContext)
                    .setCornerRadii(cornerRadius)
                    .setBackgroundColor(R.color.service_cl_C8FF2F2F)
                    .build();
        }
    }


}
