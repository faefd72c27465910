/*
 * Binds GoodsListItemVo rows into a RecyclerView through MultiItemTypeRecyclerAdapter, with one
 * ItemViewDelegate per layout style. The style is picked by the showType passed to the
 * constructor, not by the item, so every row in one adapter uses the same layout; types 1 and 4
 * share the normal card. Each delegate's convert sizes and loads the cover through
 * FrescoLoaderUtils, fills title, store name, price and properties, and finishes with jump2Detail
 * to attach the click. The fields fromStore and isShowFilter are set once in the constructor,
 * while industryType is read on every bind to look up the image aspect ratio.
 */
package com.solletia.goods.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.MultiItemTypeRecyclerAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ItemViewDelegate;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 商品adapter
 */

public class GoodsListNewAdapter extends MultiItemTypeRecyclerAdapter<GoodsListItemVo> {
    /**
     * 普通模板列表
     */
    public static final int TYPE_NORMAL_LIST = 1;
    /**
     * 大图列表
     */
    public static final int TYPE_BIG_IMAGE = 2;
    /**
     * 婚礼/宴会列表
     */
    public static final int TYPE_HALL_LIST = 3;
    /**
     * 婚 - 婚纱数据列表
     */
    public static final int TYPE_WEDDING_VEIL = 4;
    /**
     * 婚 - 钻戒数据列表
     */
    public static final int TYPE_DIAMOND_LIST = 5;
    /**
     * 商家页面-套餐布局
     */
    public static final int TYPE_MENU_LIST = 6;
    /**
     * 旅拍-推荐商品布局
     */
    public static final int TYPE_LVPAI = 7;

    /**
     * Passed to ImgSizeHelper.getWidthHeightScale as a string (a value of 3 becomes "3") whenever
     * a cover is sized. It stays 0 until setIndustryType is called, and rows bound before that
     * call keep the ratio looked up with 0.
     */
    private long industryType;
    /**
     * 是否从商家那进来的
     */
    private boolean fromStore;
    /**
     * 2：大图列表  1:普通模板列表   3：婚礼/宴会列表，4：婚纱数据列表（头纱、旗袍、妆容）
     * 5：婚 - 钻戒数据列表， 6：商家页面-套餐布局 7：旅拍-推荐
     */
    private int showType;
    /**
     * 旅拍，商品列表是否展示头部筛选菜单
     */
    private boolean isShowFilter;

    /**
     * Only affects rows bound after this call, because the value is read inside convert and not
     * cached; call it before the first data set, or refresh the list after changing it.
     */
    public void setIndustryType(long industryType) {
        this.industryType = industryType;
    }
    /**
     * @param fromStore 是不是从商家那进入
     * @param showType
     * 2：大图列表
     * 1:普通模板列表
     * 3：婚礼/宴会列表
     * 4：婚纱数据列表（头纱、旗袍、妆容）
     * 5：婚 - 钻戒数据列表
     * 6：商家页面-套餐布局
     * 7:旅拍-推荐
     **/
    public GoodsListNewAdapter(Context context, boolean fromStore, int showType, boolean isShowFilter) {
        // The fields are assigned before the delegates are registered, although the delegates only
        // read showType later, when the base adapter asks isForViewType during binding.
        super(context);
        this.fromStore = fromStore;
        this.showType = showType;
        this.isShowFilter = isShowFilter;
        // Six delegates are registered. Each tests only showType, so for a given value of 1 to 7
        // exactly one of them matches every row.
        normalListItem();
        bigImageListItem();
        hallListItem();
        menuListItem();
        diamondListItem();
        goodsLvpaiList();
    }

    /**
     * 普通列表
     */
    private void normalListItem() {
        // Card layout with a bordered white background and a cover sized from half of a display
        // width. It is used for both the normal list and the wedding veil list.
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            @Override
            public boolean isForViewType(GoodsListItemVo item, int position) {
                // The item and position are ignored, so the choice never varies within a list.
                return showType == TYPE_NORMAL_LIST ||  showType== TYPE_WEDDING_VEIL;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_goods_list_normal_new;
            }

            @Override
            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, int position) {
                // A new rounded, white, one-pixel-bordered drawable is built on every bind and
                // replaces whatever background the recycled view had.
                GradientDrawable gd = new AbDrawableUtil(mContext)
                        .setBackgroundColor(R.color.white)
                        .setCornerRadii(10)
                        .setShape(GradientDrawable.RECTANGLE)
                        .setStroke(1, R.color.cl_e1e1e1)
                        .build();
                holder.getConvertView().setBackgroundDrawable(gd);
                SimpleDraweeView sdvImage = (SimpleDraweeView) holder.getView(R.id.sdv_image);
                // The height follows the industry ratio. For example, if getDisplayWidth(50)
                // returns 1000 and the scale is 2, the width is 1000 / 2 = 500 and the height is
                // 500 / 2 = 250. The cast to int drops any fraction.
                int picWith = AbDisplayUtil.getDisplayWidth(50) / 2;
                int picHeight = (int) (picWith / ImgSizeHelper.getWidthHeightScale(industryType + "", "product_list"));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(picWith, picHeight);
                sdvImage.setLayoutParams(layoutParams);

                // The requested crop size matches the layout params set just above, so the fetched
                // image fits the view it fills.
                FrescoLoaderUtils.getInstance()
                        .getFrescoBuilder(mContext,sdvImage)
                        .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()), ImgCropRuleEnum.RULE_330, picWith, picHeight)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(new float[]{10, 10, 10, 10, 10, 10, 10, 10})
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .builder();

                holder.setText(R.id.tv_goods_name, handleText(goodsListItemVo.getProductTitle()));
                // Both branches set visibility, because a recycled holder may still carry the
                // state from another item; inside a store's own page the store name is hidden.
                if (fromStore) {

                    holder.setVisible(R.id.tv_store_name, false);
                } else {
                    holder.setVisible(R.id.tv_store_name, true);
                    holder.setText(R.id.tv_store_name, goodsListItemVo.getStoreName());
                }

                // The price is the currency, a space, the sell price and the unit. For example,
                // "USD", "99" and "/set" give "USD 99/set".
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.getCurrency()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()) + AbStringUtils.nullOrString(goodsListItemVo.getPriceUnit()));
                // The activity badge is shown at a fixed 52 by 16 dp only when
                // AbStringUtils.isNull does not report its URL; otherwise it is hidden so a
                // recycled row does not keep an old badge.
                if (AbStringUtils.isNull(goodsListItemVo.getIconPicUrl())) {
                    holder.setVisible(R.id.sdv_activity, false);
                } else {
                    holder.setVisible(R.id.sdv_activity, true);
                    FrescoLoaderUtils.getInstance()
                            .getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_activity))
                            .setUrl(goodsListItemVo.getIconPicUrl(), null, AbDisplayUtil.dip2px(52), AbDisplayUtil.dip2px(16))
                            .builder();
                }
                // The listener is replaced on every bind so the click uses the item now bound to
                // this row, not one from an earlier use of the view.
                jump2Detail(holder, goodsListItemVo);

            }
        });
    }

    /**
     * 大图列表
     */
    private void bigImageListItem() {
        // One wide card per row, used only when showType is 2. Its fields follow the normal card,
        // with a larger crop rule and a uniform corner radius of 13.
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            @Override
            public boolean isForViewType(GoodsListItemVo item, int position) {
                return showType == TYPE_BIG_IMAGE;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_goods_list_big_image;
            }

            @Override
            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, int position) {

                SimpleDraweeView sdvImage = (SimpleDraweeView) holder.getView(R.id.sdv_image);
                // The full value from getDisplayWidth(40) is used without halving, and the height
                // again comes from the product_list ratio for industryType.
                int picWith = AbDisplayUtil.getDisplayWidth(40);
                int picHeight = (int) (picWith / ImgSizeHelper.getWidthHeightScale(industryType + "", "product_list"));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(picWith, picHeight);
                sdvImage.setLayoutParams(layoutParams);

                FrescoLoaderUtils.getInstance()
                        .getFrescoBuilder(mContext,sdvImage)
                        .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()), ImgCropRuleEnum.RULE_690, picWith, picHeight)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(13)
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .builder();

                holder.setText(R.id.tv_goods_name, handleText(goodsListItemVo.getProductTitle()));
                if (fromStore) {
                    holder.setVisible(R.id.tv_store_name, false);
                } else {
                    holder.setVisible(R.id.tv_store_name, true);
                    holder.setText(R.id.tv_store_name, goodsListItemVo.getStoreName());
                }

                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.getCurrency()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()) + AbStringUtils.nullOrString(goodsListItemVo.getPriceUnit()));
                if (AbStringUtils.isNull(goodsListItemVo.getIconPicUrl())) {
                    holder.setVisible(R.id.sdv_activity, false);
                } else {
                    holder.setVisible(R.id.sdv_activity, true);
                    FrescoLoaderUtils.getInstance()
                            .getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_activity))
                            .setUrl(goodsListItemVo.getIconPicUrl(), null, AbDisplayUtil.dip2px(52), AbDisplayUtil.dip2px(16))
                            .builder();
                }
                jump2Detail(holder, goodsListItemVo);

            }
        });
    }
    /**
     * 婚礼宴会列表
     */
    private void hallListItem() {
        // Hall rows use a fixed 120 by 90 dp cover and show up to three property name and value
        // pairs in place of a price.
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            @Override
            public boolean isForViewType(GoodsListItemVo item, int position) {
                return showType == TYPE_HALL_LIST;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_goods_list_hall_new;
            }

            @Override
            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, int position) {
                SimpleDraweeView sdvImage = (SimpleDraweeView) holder.getView(R.id.sdv_image);
                // No layout params are set here, so the view keeps its size from the layout, and
                // only the request size is given in dp.
                FrescoLoaderUtils.getInstance()
                        .getFrescoBuilder(mContext,sdvImage)
                        .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()), ImgCropRuleEnum.RULE_240, AbDisplayUtil.dip2px(120), AbDisplayUtil.dip2px(90))
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(10)
                        .builder();

                holder.setText(R.id.tv_hall_name, handleText(goodsListItemVo.getProductTitle()));

                if (fromStore) {
                    holder.setVisible(R.id.tv_store_name, false);
                } else {
                    holder.setVisible(R.id.tv_store_name, true);
                    holder.setText(R.id.tv_store_name, AbStringUtils.nullOrString(goodsListItemVo.getStoreName()));
                }
                // The property block is hidden when AbPreconditions.checkNotEmptyList rejects the
                // list.
                if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getProductProperty())) {
                    //属性数据
                    holder.setVisible(R.id.ll_property, true);
                    // All six labels are cleared first, so a row with fewer properties does not
                    // show values left over from a recycled row.
                    holder.setText(R.id.tv_label_num, "");
                    holder.setText(R.id.tv_table_num, "");
                    holder.setText(R.id.tv_label_height, "");
                    holder.setText(R.id.tv_height, "");
                    holder.setText(R.id.tv_label_pillar, "");
                    holder.setText(R.id.tv_has_pillar, "");
                    // The property index maps to a fixed slot: index 0 goes to table count, 1 to
                    // height and 2 to pillar, and any further entries are ignored. With two
                    // properties, the pillar pair stays blank from the clearing above.
                    for (int i = 0; i < goodsListItemVo.getProductProperty().size(); i++) {
                        if (i == 0) {
                            holder.setText(R.id.tv_label_num, goodsListItemVo.getProductProperty().get(i).getCatePropertyName());
                            holder.setText(R.id.tv_table_num, goodsListItemVo.getProductProperty().get(i).getCatePropertyValue());
                        } else if(i == 1 ) {
                            holder.setText(R.id.tv_label_height, goodsListItemVo.getProductProperty().get(i).getCatePropertyName());
                            holder.setText(R.id.tv_height, goodsListItemVo.getProductProperty().get(i).getCatePropertyValue());
                        } else if (i == 2) {
                            holder.setText(R.id.tv_label_pillar, goodsListItemVo.getProductProperty().get(i).getCatePropertyName());
                            holder.setText(R.id.tv_has_pillar, goodsListItemVo.getProductProperty().get(i).getCatePropertyValue());
                        }
                    }
                } else {
                    holder.setVisible(R.id.ll_property, false);
                }
                jump2Detail(holder, goodsListItemVo);

            }
        });
    }

    /**
     * 套餐列表, 商家页面
     */
    private void menuListItem() {
        // Text-only package row: title, price and an optional store name, with no image and no
        // activity badge.
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            @Override
            public boolean isForViewType(GoodsListItemVo item, int position) {
                return showType == TYPE_MENU_LIST;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_goods_list_menu_new;
            }

            @Override
            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, int position) {
                holder.setText(R.id.tv_menu_name, handleText(goodsListItemVo.getProductTitle()));
                // This row appends getPriceSuffix, where the normal and big image cards append
                // getPriceUnit.
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.getCurrency()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()) + AbStringUtils.nullOrString(goodsListItemVo.getPriceSuffix()));
                if (fromStore) {
                    holder.setVisible(R.id.tv_store_name, false);
                } else {
                    holder.setVisible(R.id.tv_store_name, true);
                    holder.setText(R.id.tv_store_name, AbStringUtils.nullOrString(goodsListItemVo.getStoreName()));
                }
                jump2Detail(holder, goodsListItemVo);

            }
        });
    }

    /**
     * 钻戒列表
     */
    private void diamondListItem() {
        // Diamond rows use a fixed square cover of 100 dp with a thin border, a line of joined
        // property values, and the same badge and price logic as the normal card.
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            @Override
            public boolean isForViewType(GoodsListItemVo item, int position) {
                return showType == TYPE_DIAMOND_LIST;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_goods_list_diamond_new;
            }

            @Override
            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, int position) {
                SimpleDraweeView sdvImage = (SimpleDraweeView) holder.getView(R.id.sdv_image);
                FrescoLoaderUtils.getInstance()
                        .getFrescoBuilder(mContext,sdvImage)
                        .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()), ImgCropRuleEnum.RULE_180, AbDisplayUtil.dip2px(100), AbDisplayUtil.dip2px(100))
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(10)
                        .setStroke(R.color.cl_e1e1e1, 1)
                        .builder();

                // Outside a store page, the store name is put in front of the title, so "Shop" and
                // "Ring" become "Shop Ring". The leading-space trim then runs on the combined
                // string.
                if (fromStore) {
                    holder.setText(R.id.tv_goods_name, handleText(goodsListItemVo.getProductTitle()));
                } else {
                    holder.setText(R.id.tv_goods_name, handleText(AbStringUtils.nullOrString(goodsListItemVo.getStoreName()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductTitle())));
                }
                // Starts empty so a row with no properties clears the text left by a recycled row.
                String property = "";
                if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getProductProperty())) {
                    //属性数据
                    for (int i = 0; i < goodsListItemVo.getProductProperty().size(); ++i) {
                        // Each value is followed by one space, so the values "1ct" and "D" become
                        // "1ct D " with a trailing space.
                        property += AbStringUtils.nullOrString(goodsListItemVo.getProductProperty().get(i).getCatePropertyValue()) + " ";
                    }

                }
                holder.setText(R.id.tv_property, property);
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.getCurrency()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()) + AbStringUtils.nullOrString(goodsListItemVo.getPriceSuffix()));
                if (AbStringUtils.isNull(goodsListItemVo.getIconPicUrl())) {
                    holder.setVisible(R.id.sdv_activity, false);
                } else {
                    holder.setVisible(R.id.sdv_activity, true);
                    FrescoLoaderUtils.getInstance()
                            .getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_activity))
                            .setUrl(goodsListItemVo.getIconPicUrl(), null, AbDisplayUtil.dip2px(52), AbDisplayUtil.dip2px(16))
                            .builder();
                }
                jump2Detail(holder, goodsListItemVo);
            }
        });
    }

    /**
     * 旅拍列表
     */
    private void goodsLvpaiList() {
        // Travel-photo recommendation rows: a cover sized from a separate ratio key, a play icon,
        // property tags in a TagFlowLayout, and spacing that depends on isShowFilter and position.
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            @Override
            public boolean isForViewType(GoodsListItemVo item, int position) {
                return showType == TYPE_LVPAI;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_goods_detail_recommend_lvpai;
            }

            @Override
            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, int position) {
                GradientDrawable gd = new AbDrawableUtil(mContext)
                        .setBackgroundColor(R.color.white).setCornerRadii(10)
                        .setShape(GradientDrawable.RECTANGLE)
                        .setStroke(1, R.color.service_cl_e9e9e9)
                        .build();
                holder.getConvertView().setBackgroundDrawable(gd);
                SimpleDraweeView sdvImage = (SimpleDraweeView) holder.getView(R.id.sdv_recommend);
                TagFlowLayout flightLabel = (TagFlowLayout) holder.getView(R.id.tfl_determination);
                int picWith = (AbDisplayUtil.getDisplayWidth(30));
                // The key "product_recommen_list" is passed as written, and it differs from the
                // "product_list" key used by the other cards.
                int picHeight = (int) (picWith / ImgSizeHelper.getWidthHeightScale(industryType + "", "product_recommen_list"));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(picWith, picHeight);
                sdvImage.setLayoutParams(layoutParams);

                RelativeLayout rlRoot = (RelativeLayout) holder.getView(R.id.rl_root);
                LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With the filter menu, each row gets a 16 dp bottom margin except the last. With
                // three items, positions 0 and 1 get 16 dp and position 2 gets none. Without the
                // filter, every row gets a 16 dp top margin instead.
                if (isShowFilter) {
                    // getDatas().size() is read at bind time, so when items are appended, the row
                    // that used to be last keeps its zero margin until it is bound again.
                    if (position != getDatas().size() - 1) {
                        rootParams.setMargins(0, 0, 0, AbDisplayUtil.dip2px(16));
                    } else {
                        rootParams.setMargins(0, 0, 0, 0);
                    }
                } else {
                    rootParams.setMargins(0, AbDisplayUtil.dip2px(16), 0, 0);
                }
                rlRoot.setLayoutParams(rootParams);
                // The play icon is shown only when getHasVideo() equals exactly 1.
                holder.setVisible(R.id.iv_play, goodsListItemVo.getHasVideo() == 1);

                // Only the first four of the eight corner radii are non-zero. No width or height
                // is passed with the crop rule here, unlike the other cards.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                        .setCornerRadii(new float[]{10,10,10,10,0,0,0,0})
                        .setPlaceHolder(R.color.cl_eeeeee)
                        .setUrl(goodsListItemVo.getProductCoverUrl(), ImgCropRuleEnum.RULE_690)
                        .builder();
                // This title is not passed through handleText, so a leading space is kept.
                holder.setText(R.id.tv_goods_name, goodsListItemVo.getProductTitle());

                if (fromStore) {
                    holder.setVisible(R.id.tv_store_name, false);
                } else {
                    holder.setVisible(R.id.tv_store_name, true);
                    holder.setText(R.id.tv_store_name, goodsListItemVo.getStoreName());
                }
                if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getProductProperty())) {
                    //属性数据
                    holder.setVisible(R.id.tfl_determination, true);
                    // A new TagAdapter is set on each bind, so the tags always reflect this item's
                    // properties. Each tag is a freshly inflated TextView with its own rounded
                    // background.
                    flightLabel.setAdapter(new TagAdapter<GoodsListItemVo.ProductPropertyVo>(goodsListItemVo.getProductProperty()) {
                        @Override
                        public View getView(FlowLayout flowLayout, int i, GoodsListItemVo.ProductPropertyVo o) {
                            GradientDrawable gd = new AbDrawableUtil(mContext)
                                    .setCornerRadii(12)
                                    .setBackgroundColor(R.color.service_cl_EFF6FF)
                                    .build();
                            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_goods_determination, flowLayout, false);
                            textView.setBackgroundDrawable(gd);
                            textView.setText(AbStringUtils.nullOrString(o.getCatePropertyValue()));
                            return textView;
                        }
                    });
                } else {
                    holder.setVisible(R.id.tfl_determination, false);
                }
                // The price here has no unit or suffix, only the currency, a space and the sell
                // price.
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.getCurrency()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()));
                jump2Detail(holder, goodsListItemVo);

            }
        });
    }


    /**
     * Shared by every delegate to make the whole row clickable, using AbViewUtils.setOnclickLis on
     * the row's root view.
     */
    private void jump2Detail(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo) {
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive product id opens the goods detail route with the id as "goods_id".
                // Zero or a negative id falls back to the item's link.
                if(goodsListItemVo.getProductId() > 0){
                    ARouter.getInstance().build("/mall/goods/detail")
                            .withLong("goods_id", goodsListItemVo.getProductId()).navigation();
                }else {
                    // mContext must be a BaseActivity for this cast; an adapter built with any
                    // other Context throws ClassCastException when such a row is clicked.
                    CiwHelper.startActivity((BaseActivity) mContext,goodsListItemVo.getLink());
                }
            }
        });
    }

    /**
     * 去掉商品名称开头的空格
     */
    private String handleText(String productTitle) {
        // Only one leading space is removed, so "  Gown" becomes " Gown". The space passed to
        // replaceFirst is a literal regex, and a title that AbStringUtils.isNull reports is
        // returned unchanged.
        if (!AbStringUtils.isNull(productTitle) && productTitle.startsWith(" ")) {
            productTitle = productTitle.replaceFirst(" ", "");
        }
        return productTitle;
    }
}
