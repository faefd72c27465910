/*
 * Binds a list of goods, parsed from JSON or handed to the base adapter, to RecyclerView rows in
 * one of six layouts. The constructor registers six item delegates. Their isForViewType checks
 * look only at showType, so every row of one adapter uses the same layout, and showType 1 and 4
 * share the normal layout. Each delegate's convert fills the cover, title, store name or tag,
 * price and extras from a GoodsListItemVo, then calls jump2Detail to attach the click handler.
 * industryType and fromChannel come from setters and are read at bind time, while showType,
 * fromStore and isShowFilter are assigned only in the constructor.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbJsonParseUtils;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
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
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Desc:商品列表
 */
public class GoodsListNewAdapter extends MultiItemTypeRecyclerAdapter<GoodsListItemVo> {
    /**
     * Turned into a string key for ImgSizeHelper's width/height scale. It stays 0 until
     * setIndustryType is called, so the key is then "0".
     */
    private long industryType;
    /**
     * When true, rows hide the store name and show the product tag instead. In the diamond layout
     * it also decides whether the store name is prefixed to the title.
     */
    private boolean fromStore;
    /**
     * Only changes the padding of the row at position 0 in the big image, hall, menu and diamond
     * layouts.
     */
    private boolean fromChannel = false;
    /**
     * Compared with the TYPE_ constants by every delegate's isForViewType and by setBg. A value
     * outside 1 to 7 matches none of the delegates registered here.
     */
    private int showType;
    /**
     * Read only by the lvpai layout, to choose between bottom margins between rows and a top
     * margin on every row.
     */
    private boolean isShowFilter;
    /**
     * Values for showType. TYPE_WEDDING_VEIL has no delegate of its own and is drawn by the normal
     * layout.
     */
    public static final int TYPE_NORMAL_LIST = 1;
    public static final int TYPE_BIG_IMAGE = 2;
    public static final int TYPE_HALL_LIST = 3;
    public static final int TYPE_WEDDING_VEIL = 4;
    public static final int TYPE_DIAMOND_LIST = 5;
    public static final int TYPE_MENU_LIST = 6;
    public static final int TYPE_LVPAI = 7;//旅拍

    public GoodsListNewAdapter(Context context, boolean fromStore, int showType, boolean isShowFilter) {
        super(context);
        this.fromStore = fromStore;
        this.showType = showType;
        this.isShowFilter = isShowFilter;
        // The showType checks of these six delegates never overlap, so for showType 1 to 7 exactly
        // one of them matches every row.
        normalListItem();
        bigImageListItem();
        hallListItem();
        menuListItem();
        diamondListItem();
        goodsLvpaiList();
    }

    /**
     * Rows already bound keep the cover size computed with the old value until they are bound
     * again.
     */
    public void setIndustryType(long industryType) {
        this.industryType = industryType;
    }

    /**
     * Only rows bound after this call see the new value, because convert reads it at bind time.
     */
    public void setFromChannel(boolean fromChannel) {
        this.fromChannel = fromChannel;
    }

    /**
     * The Gson TypeToken subclass keeps the List<GoodsListItemVo> element type at runtime, so the
     * JSON array is parsed into items. replaceAll then swaps the whole data set for the result.
     */
    public void setData(String jsonGoodsList) {
        replaceAll(AbJsonParseUtils.jsonToBean(jsonGoodsList,
                new TypeToken<List<GoodsListItemVo>>() {
                }.getType()));
    }

    /**
     * 一般样式
     */
    private void normalListItem() {
        // Handles both TYPE_NORMAL_LIST and TYPE_WEDDING_VEIL, drawing each row as a card with a
        // white, rounded, stroked background.
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            public int getItemViewLayoutId() {
                return R.layout.mall_item_goods_list_normal_new;
            }

            public boolean isForViewType(GoodsListItemVo goodsListItemVo, int position) {
                return (showType == TYPE_NORMAL_LIST || showType == TYPE_WEDDING_VEIL);
            }

            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, final int position) {
                RelativeLayout rlProductLogo = holder.getView(R.id.rl_product_logo);
                // The background drawable is rebuilt and set on every bind, so a recycled view
                // gets it no matter which item it showed before.
                GradientDrawable shape = new AbDrawableUtil(mContext)
                        .setBackgroundColor(R.color.white)
                        .setCornerRadii(10)
                        .setShape(GradientDrawable.RECTANGLE)
                        .setStroke(1, R.color.cl_e1e1e1)
                        .build();
                holder.getConvertView().setBackgroundDrawable(shape);
                SimpleDraweeView sdvImage = holder.getView(R.id.sdv_image);
                // Cover width is half of what AbDisplayUtil.getDisplayWidth(50) returns. Height
                // follows the industry's width/height scale: a width of 500 px with a scale of
                // 1.25 gives 500 / 1.25 = 400 px, and the int cast drops any fraction. The
                // container is resized to the same numbers that go to the image loader.
                int imgWidth = AbDisplayUtil.getDisplayWidth(50) / 2;
                int imgHeight = (int) (imgWidth / ImgSizeHelper.getWidthHeightScale(industryType + "", "product_list"));
                rlProductLogo.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                        .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()),
                                ImgCropRuleEnum.RULE_330, imgWidth, imgHeight)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(10)
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .builder();
                // handleText strips one leading space from the title.
                holder.setText(R.id.tv_goods_name, handleText(goodsListItemVo.getProductTitle()));
                // fromStore is set only in the constructor, so a recycled row never switches
                // branch. The tag view is shown only when the item has tags, and its background
                // comes from setBg using tagType.
                if (fromStore) {
                    holder.setVisible(R.id.tv_store_name, false);
                    TextView tvProductTag = (TextView) holder.getView(R.id.tv_product_tag);
                    if (!AbStringUtils.isNullOrEmpty(goodsListItemVo.getProductTags())) {
                        tvProductTag.setText(goodsListItemVo.getProductTags());
                        tvProductTag.setBackgroundDrawable(setBg(goodsListItemVo.getTagType()));
                        tvProductTag.setVisibility(View.VISIBLE);
                    } else {
                        tvProductTag.setVisibility(View.GONE);
                    }
                } else {
                    holder.setVisible(R.id.tv_store_name, true);
                    holder.setText(R.id.tv_store_name, goodsListItemVo.getStoreName());
                }
                // Price text is currency, a space, the sell price and the price unit, each passed
                // through AbStringUtils.nullOrString. For example, "CNY", "1999" and "/set" give
                // "CNY 1999/set".
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.
                        getCurrency()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()) + AbStringUtils.nullOrString(goodsListItemVo.getPriceUnit()));
                // The price colour is the current skin's main colour, looked up again on every
                // bind.
                holder.setTextColor(R.id.tv_price, SkinManagerHelper.getInstance().getSkinMainColor(mContext));

                // The activity badge is hidden unless the item has an icon URL. When shown, it is
                // loaded at 52 x 16 dp.
                if (AbStringUtils.isNull(goodsListItemVo.getIconPicUrl())) {
                    holder.setVisible(R.id.sdv_activity, false);
                } else {
                    holder.setVisible(R.id.sdv_activity, true);
                    FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_activity))
                            .setUrl(goodsListItemVo.getIconPicUrl(), null, AbDisplayUtil.dip2px(52), AbDisplayUtil.dip2px(16))
                            .builder();
                }

                // Attached last, on every bind, so a recycled view's click goes to the item it
                // shows now.
                jump2Detail(holder, goodsListItemVo);
            }
        });
    }

    /**
     * 大图
     */
    private void bigImageListItem() {
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            public int getItemViewLayoutId() {
                return R.layout.mall_item_goods_list_big_image;
            }

            // Matches only TYPE_BIG_IMAGE. The cover is as wide as
            // AbDisplayUtil.getDisplayWidth(40) returns and is loaded with the RULE_690 crop.
            public boolean isForViewType(GoodsListItemVo goodsListItemVo, int position) {
                return showType == TYPE_BIG_IMAGE;
            }

            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, final int position) {
                RelativeLayout rlProductLogo = holder.getView(R.id.rl_product_logo);

                // In a channel list the first row gets 5 dp sides, a 9 dp top and a 5 dp bottom.
                if (position == 0 && fromChannel) {
                    holder.getConvertView().setPadding(AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(9)
                            , AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(5));
                } else { // the layout's 10dp padding, for a recycled first row
                    holder.getConvertView().setPadding(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(10)
                            , AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(10));
                }

                SimpleDraweeView sdvImage = holder.getView(R.id.sdv_image);
                int imgWidth = AbDisplayUtil.getDisplayWidth(40);
                // Same height rule as the normal layout, keyed by industryType and "product_list".
                int imgHeight = (int) (imgWidth / ImgSizeHelper.getWidthHeightScale(industryType + "", "product_list"));
                rlProductLogo.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));

                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                        .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()),
                                ImgCropRuleEnum.RULE_690, imgWidth, imgHeight)
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(14)
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .builder();

                holder.setText(R.id.tv_goods_name, handleText(goodsListItemVo.getProductTitle()));
                if (fromStore) {
                    holder.setVisible(R.id.tv_store_name, false);
                    TextView tvProductTag = (TextView) holder.getView(R.id.tv_product_tag);
                    if (!AbStringUtils.isNullOrEmpty(goodsListItemVo.getProductTags())) {
                        tvProductTag.setText(goodsListItemVo.getProductTags());
                        tvProductTag.setBackgroundDrawable(setBg(goodsListItemVo.getTagType()));
                        tvProductTag.setVisibility(View.VISIBLE);
                    } else {
                        tvProductTag.setVisibility(View.GONE);
                    }
                } else {
                    holder.setVisible(R.id.tv_store_name, true);
                    // The store name is capped at half the screen width. The cast needs
                    // tv_store_name to sit in a RelativeLayout, because a view's layout params
                    // class follows its parent.
                    TextView tvStoreName = (TextView) holder.getView(R.id.tv_store_name);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvStoreName.getLayoutParams();
                    layoutParams.width = AbDisplayUtil.getScreenWidth() / 2;
                    tvStoreName.setLayoutParams(layoutParams);
                    holder.setText(R.id.tv_store_name, goodsListItemVo.getStoreName());
                }
                // Same price format as the normal layout, with getPriceUnit as the suffix.
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.
                        getCurrency()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()) + AbStringUtils.nullOrString(goodsListItemVo.getPriceUnit()));
                holder.setTextColor(R.id.tv_price, SkinManagerHelper.getInstance().getSkinMainColor(mContext));

                if (AbStringUtils.isNull(goodsListItemVo.getIconPicUrl())) {
                    holder.setVisible(R.id.sdv_activity, false);
                } else {
                    holder.setVisible(R.id.sdv_activity, true);
                    FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_activity))
                            .setUrl(goodsListItemVo.getIconPicUrl(), null, AbDisplayUtil.dip2px(52), AbDisplayUtil.dip2px(16))
                            .builder();
                }

                jump2Detail(holder, goodsListItemVo);
            }
        });
    }

    /**
     * 婚宴场地
     */
    private void hallListItem() {
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            public int getItemViewLayoutId() {
                return R.layout.mall_item_goods_list_hall_new;
            }

            // Matches only TYPE_HALL_LIST. The cover has a fixed 120 x 90 dp size instead of an
            // industry scale.
            public boolean isForViewType(GoodsListItemVo goodsListItemVo, int position) {
                return showType == TYPE_HALL_LIST;
            }

            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, final int position) {
                // The first channel row gets 5 dp sides, a 9 dp top and a 16 dp bottom.
                if (position == 0 && fromChannel) {
                    holder.getConvertView().setPadding(AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(9)
                            , AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(16));
                } else { // the layout's 10dp padding, for a recycled first row
                    holder.getConvertView().setPadding(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(10)
                            , AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(10));
                }

                SimpleDraweeView sdvImage = holder.getView(R.id.sdv_image);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                        .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()),
                                ImgCropRuleEnum.RULE_240, AbDisplayUtil.dip2px(120), AbDisplayUtil.dip2px(90))
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(10)
                        .builder();

                // In this layout the title goes to tv_hall_name.
                holder.setText(R.id.tv_hall_name, handleText(goodsListItemVo.getProductTitle()));
                if (fromStore) {
                    holder.setVisible(R.id.tv_store_name, false);
                    TextView tvProductTag = (TextView) holder.getView(R.id.tv_product_tag);
                    if (!AbStringUtils.isNullOrEmpty(goodsListItemVo.getProductTags())) {
                        tvProductTag.setText(goodsListItemVo.getProductTags());
                        tvProductTag.setBackgroundDrawable(setBg(goodsListItemVo.getTagType()));
                        tvProductTag.setVisibility(View.VISIBLE);
                    } else {
                        tvProductTag.setVisibility(View.GONE);
                    }
                } else {
                    holder.setVisible(R.id.tv_store_name, true);
                    holder.setText(R.id.tv_store_name, AbStringUtils.nullOrString(goodsListItemVo.getStoreName()));
                }
                // Up to three properties fill three label/value pairs: index 0 fills the first
                // pair, 1 the second and 2 the third, and any later ones are ignored. All six
                // views are cleared first, so a recycled row that showed three properties drops
                // the old third pair when the new item has two. When checkNotEmptyList fails, the
                // whole block is hidden.
                if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getProductProperty())) {
                    holder.setVisible(R.id.ll_property, true);
                    holder.setText(R.id.tv_label_num, "");
                    holder.setText(R.id.tv_table_num, "");
                    holder.setText(R.id.tv_label_height, "");
                    holder.setText(R.id.tv_height, "");
                    holder.setText(R.id.tv_label_pillar, "");
                    holder.setText(R.id.tv_has_pillar, "");
                    for (int i = 0; i < goodsListItemVo.getProductProperty().size(); i++) {
                        if (i == 0) {
                            holder.setText(R.id.tv_label_num, goodsListItemVo.getProductProperty().get(i).getCatePropertyName());
                            holder.setText(R.id.tv_table_num, goodsListItemVo.getProductProperty().get(i).getCatePropertyValue());
                        } else if (i == 1) {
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
     * 酒席菜单
     */
    private void menuListItem() {
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            public int getItemViewLayoutId() {
                return R.layout.mall_item_goods_list_menu_new;
            }

            // Matches only TYPE_MENU_LIST. This layout has no image, tag or activity badge.
            public boolean isForViewType(GoodsListItemVo goodsListItemVo, int position) {
                return showType == TYPE_MENU_LIST;
            }

            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, final int position) {
                // The first channel row gets no side padding, a 9 dp top and a 16 dp bottom.
                if (position == 0 && fromChannel) {
                    holder.getConvertView().setPadding(0, AbDisplayUtil.dip2px(9)
                            , 0, AbDisplayUtil.dip2px(16));
                } else { // the layout's 10dp padding, for a recycled first row
                    holder.getConvertView().setPadding(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(10)
                            , AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(10));
                }
                holder.setText(R.id.tv_menu_name, handleText(goodsListItemVo.getProductTitle()));
                // Price is currency, a space, the price and getPriceSuffix, not getPriceUnit.
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.
                        getCurrency()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()) + AbStringUtils.nullOrString(goodsListItemVo.getPriceSuffix()));
                holder.setTextColor(R.id.tv_price, SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                // The store name shows only outside a store. This layout never touches a tag view.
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
     * 珠宝钻石
     */
    private void diamondListItem() {
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            public int getItemViewLayoutId() {
                return R.layout.mall_item_goods_list_diamond_new;
            }

            // Matches only TYPE_DIAMOND_LIST. The cover is a fixed 100 x 100 dp square with a
            // rounded, stroked frame.
            public boolean isForViewType(GoodsListItemVo goodsListItemVo, int position) {
                return showType == TYPE_DIAMOND_LIST;
            }

            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, final int position) {
                if (position == 0 && fromChannel) {
                    holder.getConvertView().setPadding(AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(9)
                            , AbDisplayUtil.dip2px(5), AbDisplayUtil.dip2px(16));
                } else { // the layout's 10dp padding, for a recycled first row
                    holder.getConvertView().setPadding(AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(10)
                            , AbDisplayUtil.dip2px(10), AbDisplayUtil.dip2px(10));
                }

                SimpleDraweeView sdvImage = holder.getView(R.id.sdv_image);
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                        .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()),
                                ImgCropRuleEnum.RULE_180, AbDisplayUtil.dip2px(100), AbDisplayUtil.dip2px(100))
                        .setPlaceHolder(R.color.service_cl_eeeeee)
                        .setCornerRadii(10)
                        .setStroke(R.color.cl_e1e1e1, 1)
                        .builder();
                // Inside a store the title stands alone, next to the tag. Otherwise the store name
                // and the title are joined with a space, so "Shop" and "Ring" give "Shop Ring". If
                // the store part is an empty string, the joined text starts with a space, which
                // handleText removes. tv_product_tag is left untouched outside a store.
                if (fromStore) {
                    holder.setText(R.id.tv_goods_name, handleText(goodsListItemVo.getProductTitle()));
                    TextView tvProductTag = (TextView) holder.getView(R.id.tv_product_tag);
                    if (!AbStringUtils.isNullOrEmpty(goodsListItemVo.getProductTags())) {
                        tvProductTag.setText(goodsListItemVo.getProductTags());
                        tvProductTag.setBackgroundDrawable(setBg(goodsListItemVo.getTagType()));
                        tvProductTag.setVisibility(View.VISIBLE);
                    } else {
                        tvProductTag.setVisibility(View.GONE);
                    }
                } else {
                    holder.setText(R.id.tv_goods_name, handleText(AbStringUtils.nullOrString(goodsListItemVo.getStoreName()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductTitle())));
                }

                // Every property value is appended followed by a space, so "1ct" and "D" give "1ct
                // D ". The text is set even when it is empty, which clears a recycled row.
                String property = "";
                if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getProductProperty())) {
                    for (int i = 0; i < goodsListItemVo.getProductProperty().size(); i++) {
                        property += goodsListItemVo.getProductProperty().get(i).getCatePropertyValue() + " ";
                    }
                }
                holder.setText(R.id.tv_property, property);

                // Price uses getPriceSuffix, like the menu layout.
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.
                        getCurrency()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()) + AbStringUtils.nullOrString(goodsListItemVo.getPriceSuffix()));
                holder.setTextColor(R.id.tv_price, SkinManagerHelper.getInstance().getSkinMainColor(mContext));

                if (AbStringUtils.isNull(goodsListItemVo.getIconPicUrl())) {
                    holder.setVisible(R.id.sdv_activity, false);
                } else {
                    holder.setVisible(R.id.sdv_activity, true);
                    FrescoLoaderUtils.getInstance().getFrescoBuilder((SimpleDraweeView) holder.getView(R.id.sdv_activity))
                            .setUrl(goodsListItemVo.getIconPicUrl(), null, AbDisplayUtil.dip2px(52), AbDisplayUtil.dip2px(16))
                            .builder();
                }

                jump2Detail(holder, goodsListItemVo);
            }
        });
    }

    /**
     * 旅拍
     */
    private void goodsLvpaiList() {
        addItemViewDelegate(new ItemViewDelegate<GoodsListItemVo>() {
            public int getItemViewLayoutId() {
                return R.layout.mall_item_goods_detail_recommend_lvpai;
            }

            // Matches only TYPE_LVPAI. Its layout adds a flow of property tags and a video marker.
            public boolean isForViewType(GoodsListItemVo goodsListItemVo, int position) {
                return showType == TYPE_LVPAI;
            }

            public void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, final int position) {
                RelativeLayout rlProductLogo = holder.getView(R.id.rl_product_logo);
                // Same white rounded card background as the normal layout, but with a different
                // stroke colour.
                GradientDrawable shape = new AbDrawableUtil(mContext)
                        .setBackgroundColor(R.color.white)
                        .setCornerRadii(10)
                        .setShape(GradientDrawable.RECTANGLE)
                        .setStroke(1, R.color.service_cl_e9e9e9)
                        .build();
                holder.getConvertView().setBackgroundDrawable(shape);
                SimpleDraweeView sdv_recommend = holder.getView(R.id.sdv_recommend);
                TagFlowLayout tflDetermination = holder.getView(R.id.tfl_determination);
                // Cover width comes from getDisplayWidth(30). Height comes from the scale keyed by
                // industryType and "product_recommen_list".
                int imgWidth = AbDisplayUtil.getDisplayWidth(30);
                int imgHeight = (int) (imgWidth / ImgSizeHelper.getWidthHeightScale(industryType + "", "product_recommen_list"));
                rlProductLogo.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));
                RelativeLayout rlRoot = holder.getView(R.id.rl_root);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // With the filter shown, every row except the last (index getDatas().size() - 1)
                // gets a 16 dp bottom margin: with 5 items, rows 0 to 3 get it and row 4 gets
                // none. Without the filter, every row gets a 16 dp top margin. New params are
                // built on each bind, so no margin carries over from a previous item.
                if (isShowFilter) {
                    if (position != getDatas().size() - 1) {
                        params.setMargins(0, 0, 0, AbDisplayUtil.dip2px(16));
                    } else {
                        params.setMargins(0, 0, 0, 0);
                    }
                } else {
                    params.setMargins(0, AbDisplayUtil.dip2px(16), 0, 0);
                }
                rlRoot.setLayoutParams(params);

                // The play marker shows only when hasVideo equals 1.
                holder.setVisible(R.id.iv_play, goodsListItemVo.getHasVideo() == 1);
                // The cover loads with the RULE_690 crop and no explicit size. Only the first four
                // of the eight radius values are non-zero.
                FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv_recommend)
                        .setCornerRadii(new float[]{10, 10, 10, 10, 0, 0, 0, 0})
                        .setPlaceHolder(R.color.cl_eeeeee)
                        .setUrl(goodsListItemVo.getProductCoverUrl(), ImgCropRuleEnum.RULE_690)
                        .builder();

                // The title is set as it is, without handleText.
                holder.setText(R.id.tv_goods_name, goodsListItemVo.getProductTitle());
                if (fromStore) {
                    holder.setVisible(R.id.tv_store_name, false);
                    TextView tvProductTag = (TextView) holder.getView(R.id.tv_product_tag);
                    if (!AbStringUtils.isNullOrEmpty(goodsListItemVo.getProductTags())) {
                        tvProductTag.setText(goodsListItemVo.getProductTags());
                        tvProductTag.setBackgroundDrawable(setBg(goodsListItemVo.getTagType()));
                        tvProductTag.setVisibility(View.VISIBLE);
                    } else {
                        tvProductTag.setVisibility(View.GONE);
                    }
                } else {
                    holder.setVisible(R.id.tv_store_name, true);
                    holder.setText(R.id.tv_store_name, goodsListItemVo.getStoreName());
                }

                // A new TagAdapter is set on each bind, so the flow holds exactly the current
                // item's properties. When checkNotEmptyList fails, the flow is hidden.
                if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getProductProperty())) {
                    holder.setVisible(R.id.tfl_determination, true);
                    tflDetermination.setAdapter(new TagAdapter<GoodsListItemVo.ProductPropertyVo>(goodsListItemVo.getProductProperty()) {
                        @Override
                        public View getView(FlowLayout parent, int position, GoodsListItemVo.ProductPropertyVo product_property) {
                            GradientDrawable shape = new AbDrawableUtil(mContext)
                                    .setCornerRadii(12)
                                    .setBackgroundColor(R.color.service_cl_EFF6FF)
                                    .build();
                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.mall_item_goods_determination,
                                    parent, false);
                            tv.setBackgroundDrawable(shape);
                            tv.setText(AbStringUtils.nullOrString(product_property.getCatePropertyValue()));
                            return tv;
                        }
                    });
                } else {
                    holder.setVisible(R.id.tfl_determination, false);
                }

                // Price has no unit or suffix in this layout.
                holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.
                        getCurrency()) + " " + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()));
                holder.setTextColor(R.id.tv_price, SkinManagerHelper.getInstance().getSkinMainColor(mContext));
                jump2Detail(holder, goodsListItemVo);
            }
        });
    }


    /**
     * On click, the detail route opens only when productId is positive. The id is passed as the
     * long extra "goods_id" and also set as the analytics data id. The analytics call runs on
     * every click, so an item whose id is 0 or less still reports an "item" click, just without a
     * data id.
     */
    private void jump2Detail(ViewRecycleHolder holder, GoodsListItemVo goodsListItemVo) {
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionAppDataVo vo = new ActionAppDataVo();
                if (goodsListItemVo.getProductId() > 0) {
                    vo.setDataId(goodsListItemVo.getProductId() + "");
                    ARouter.getInstance().build("/mall/goods/detail")
                            .withLong("goods_id", goodsListItemVo.getProductId()).navigation();
                }
                AnalysisUtils.getInstance().setPreAnalysisData(view, "item", null, vo);
            }
        });
    }

    /**
     * Removes exactly one leading space: "  Ring" becomes " Ring", and " Ring" becomes "Ring".
     * replaceFirst treats its first argument as a regex, but a single space matches only itself,
     * and since the text starts with one, the first character is the one removed. Text that
     * AbStringUtils.isNull reports is returned unchanged.
     */
    private String handleText(String text) {
        if (!AbStringUtils.isNull(text)) {
            if (text.startsWith(" ")) {
                text = text.replaceFirst(" ", "");
            }
        }
        return text;
    }

    /**
     * Builds the product tag background from showType and the item's tagType. Only the layouts
     * with a tag view call it, so the menu layout never does.
     */
    private GradientDrawable setBg(int tag_type) {
        GradientDrawable shape;
        float radius[];
        // The first two radius values are always 16, and the fifth and sixth depend on showType:
        // 14 for big image, 8 for diamond, 0 for lvpai and 10 otherwise. For big image, normal,
        // wedding veil and hall rows this equals the corner radius given to the cover image.
        if (showType == TYPE_BIG_IMAGE) {
            radius = new float[]{16, 16, 0, 0, 14, 14, 0, 0};
        } else if (showType == TYPE_DIAMOND_LIST) {
            radius = new float[]{16, 16, 0, 0, 8, 8, 0, 0};
        } else if (showType == TYPE_LVPAI) {
            radius = new float[]{16, 16, 0, 0, 0, 0, 0, 0};
        } else {
            radius = new float[]{16, 16, 0, 0, 10, 10, 0, 0};
        }
        // tagType 1 and 3 each get their own colour, and every other value, including 0 and 2,
        // falls through to the third.
        if (tag_type == 1) {
            shape = new AbDrawableUtil(mContext)
                    .setCornerRadii(radius)
                    .setBackgroundColor(R.color.service_cl_C8FF6E42)
                    .build();
        } else if (tag_type == 3) {
            shape = new AbDrawableUtil(mContext)
                    .setCornerRadii(radius)
                    .setBackgroundColor(R.color.service_cl_C8333333)
                    .build();
        } else {
            shape = new AbDrawableUtil(mContext)
                    .setCornerRadii(radius)
                    .setBackgroundColor(R.color.service_cl_C8FF2F2F)
                    .build();
        }
        return shape;
    }
}
