/*
 * Binds product list cards for a RecyclerView. Each card gets a rounded, bordered background, a
 * cover image sized from the display width and a per-category aspect ratio, the title, optional
 * store name and activity badges, a body chosen by showType, and a click that opens the product
 * detail route. fromStore hides the store name and the badges. showType picks among hall cards
 * that list product properties and hide the price, diamond cards that join property values into
 * one line next to the price, and normal cards that show only the price. industryCateId feeds the
 * ratio lookup and stays 0 until setIndustryCateId is called.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.goods.vo.ActivityListVo;
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsListAdapter extends CommonRecyclerViewAdapter<GoodsListItemVo> {

    /**
     * Compared against showType in convert. Any value other than TYPE_HALL_LIST or
     * TYPE_DIAMOND_LIST, TYPE_MENU_LIST included, falls to the normal layout.
     */
    public static final int TYPE_NORMAL_LIST = 0;
    public static final int TYPE_HALL_LIST = 104;
    public static final int TYPE_MENU_LIST = 105;
    public static final int TYPE_DIAMOND_LIST = 138;


    /**
     * When true, cards omit the store name and activity badges.
     */
    private boolean fromStore;
    private int showType;
    /**
     * Turned into a string key for ImgSizeHelper to look up the cover's width-to-height scale
     * under "product_list".
     */
    private long industryCateId;

    public void setIndustryCateId(long industryCateId) {
        this.industryCateId = industryCateId;
    }

    public GoodsListAdapter(Context context, boolean fromStore, int showType) {
        super(context, R.layout.mall_item_goods_list_normal);
        this.fromStore = fromStore;
        this.showType = showType;
    }


    @Override
    protected void convert(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo, int position) {

        // A new rounded white drawable with a grey stroke of width 1 is built on every bind and
        // set as the whole card's background.
        AbDrawableUtil abDrawableUtil = new AbDrawableUtil(mContext).setBackgroundColor(R.color.white).setCornerRadii(3.0F);
        GradientDrawable gradientDrawable = abDrawableUtil.setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_cccccc).build();
        holder.getConvertView().setBackgroundDrawable(gradientDrawable);

        SimpleDraweeView simpleDraweeView = holder.getView(R.id.iv_image);
        // The width is half of what getDisplayWidth(45) returns, giving two cards per row. The
        // height is width divided by the category's scale; for example, a width of 300 with scale
        // 0.75 gives a height of 400.
        int width = AbDisplayUtil.getDisplayWidth(45) /2;
        simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(width,
                (int) (width /
                        ImgSizeHelper.getWidthHeightScale(industryCateId + "", "product_list"))));
        // The eight radii round the top corners by 3 and leave the bottom corners square, so the
        // cover joins the text below it.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(simpleDraweeView)
                .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()), ImgCropRuleEnum.RULE_330)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(new float[]{3, 3, 3, 3, 0, 0, 0, 0})
                .builder();
        holder.setText(R.id.tv_goods_name, goodsListItemVo.getProductTitle());
        // Visibility is set in both branches because holders are recycled, and a store card must
        // undo what an earlier non-store bind showed.
        if (fromStore) {
            holder.setVisible(R.id.tv_store_name, false);
            holder.setVisible(R.id.tfl_activity, false);
        } else {
            holder.setVisible(R.id.tv_store_name, true);

            // A new TagAdapter is attached on every bind. Each activity becomes an inflated icon
            // view loaded from its icon URL with no crop rule. The flow layout is hidden when
            // there are no activities.
            if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getActivity())) {
                holder.setVisible(R.id.tfl_activity, true);
                ((TagFlowLayout) holder.getView(R.id.tfl_activity)).
                        setAdapter(new TagAdapter<ActivityListVo>(goodsListItemVo.getActivity()) {
                            @Override
                            public View getView(FlowLayout parent, int position, ActivityListVo tagVo) {

                                SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.mall_item_activity_tag, parent, false);
                                FrescoLoaderUtils.getInstance().getFrescoBuilder(draweeView)
                                        .setUrl(AbStringUtils.nullOrString(tagVo.getActivityIconUrl()), null)
                                        .builder();
                                return draweeView;
                            }

                        });
            } else {
                holder.setVisible(R.id.tfl_activity, false);
            }

            holder.setText(R.id.tv_store_name, goodsListItemVo.getStoreName());
        }
        // Hall cards show properties instead of a price, and hide the whole property block when
        // the item has none.
        if (showType == TYPE_HALL_LIST) {
            //场地详情
            if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getProductProperty())) {
                holder.setVisible(R.id.rl_property, true);
                // With two or more properties, the first goes in tv_property and the rest are
                // joined in tv_other_property. Entries are separated by two spaces, and each name
                // is separated from its value by one space. For example, [A=1, B=2, C=3] gives "A
                // 1" and "B 2  C 3".
                if (goodsListItemVo.getProductProperty().size() > 1) {
                    holder.setVisible(R.id.tv_property, true);
                    holder.setVisible(R.id.tv_other_property, true);

                    String cateProperty = goodsListItemVo.getProductProperty().get(1).getCatePropertyName()
                            + " " + goodsListItemVo.getProductProperty().get(1).getCatePropertyValue();

                    for (int i = 2; i < goodsListItemVo.getProductProperty().size(); i++) {
                        cateProperty += "  " + goodsListItemVo.getProductProperty().get(i).getCatePropertyName()
                                + " " + goodsListItemVo.getProductProperty().get(i).getCatePropertyValue();
                    }
                    holder.setText(R.id.tv_property, goodsListItemVo.getProductProperty().get(0).getCatePropertyName()
                            + " " + goodsListItemVo.getProductProperty().get(0).getCatePropertyValue());
                    holder.setText(R.id.tv_other_property, cateProperty);
                } else {
                    holder.setVisible(R.id.tv_property, true);
                    holder.setVisible(R.id.tv_other_property, false);

                    holder.setText(R.id.tv_property, goodsListItemVo.getProductProperty().get(0).getCatePropertyName()
                            + " " + goodsListItemVo.getProductProperty().get(0).getCatePropertyValue());
                }
            } else {
                holder.setVisible(R.id.rl_property, false);
            }
            // The price is hidden here, though its text is still written below.
            holder.setVisible(R.id.tv_price, false);
        } else if (showType == TYPE_DIAMOND_LIST) {
            //钻石适用行业
            holder.setVisible(R.id.rl_property, true);
            holder.setVisible(R.id.tv_property, true);
            holder.setVisible(R.id.tv_other_property, false);
            // Each value is followed by " / ", the last one included, so [x, y] gives "x / y / ".
            // With no properties the line is empty but still visible.
            String cateProperty = "";
            if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getProductProperty())) {
                for (int i = 0; i < goodsListItemVo.getProductProperty().size(); i++) {
                    cateProperty += goodsListItemVo.getProductProperty().get(i).getCatePropertyValue() + " / ";
                }
            }
            holder.setText(R.id.tv_property, cateProperty);
            holder.setVisible(R.id.tv_price, true);
        } else {
            //TYPE_NORMAL_LIST
            holder.setVisible(R.id.tv_price, true);
            holder.setVisible(R.id.rl_property, false);
        }
        // The price text is built for every type, even when it is hidden, by joining currency,
        // sell price and suffix.
        holder.setText(R.id.tv_price, AbStringUtils.nullOrString(goodsListItemVo.getCurrency())
                + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice())
                + AbStringUtils.nullOrString(goodsListItemVo.getPriceSuffix()));

        // The listener is attached again on every bind so it captures the item now bound to the
        // recycled holder.
        jump2Detail(holder, goodsListItemVo);

    }

    /**
     * Sets a click listener on the whole card that navigates only for positive product IDs and
     * records "item" analytics on every click.
     */
    private void jump2Detail(ViewRecycleHolder holder, final GoodsListItemVo goodsListItemVo) {
        AbViewUtils.setOnclickLis(holder.getConvertView(),view -> {
            ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
            // Only a positive product ID is set as the analytics data ID and opens the detail
            // route under the "goods_id" key. Otherwise the click only records analytics with an
            // empty data object.
            if (goodsListItemVo.getProductId() > 0) {
                actionAppDataVo.setDataId(goodsListItemVo.getProductId() + "");
                ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", goodsListItemVo.getProductId()).navigation();
            }
            AnalysisUtils.getInstance().setPreAnalysisData(view, "item", null, actionAppDataVo);
        });
    }
}
