/*
 * Binds each GoodsListItemVo into a hall list row: an optional coloured tag, the cover image, a
 * title with one leading space removed, an optional consult button, and up to three property
 * label/value pairs. Tapping the consult button records analytics and opens the button's link
 * through CiwHelper. Tapping anywhere else on the row, wired in jump2Detail, always records an
 * item event and opens goods detail through ARouter only when the product id is positive. setBg
 * chooses the tag background from tagType.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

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
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.R;
import com.solletia.mall.goods.vo.GoodsListItemVo;

public class HallListAdapter extends CommonRecyclerViewAdapter<GoodsListItemVo> {

    public HallListAdapter(Context context) {
        super(context, R.layout.mall_item_hall_list);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, GoodsListItemVo goodsListItemVo, int i) {

        // 宴会厅图片
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.sdv_image);
        TextView tagTv = holder.getView(R.id.tv_product_tag);
        // Tag text and background are set together. A missing tag hides the view so that a reused
        // row does not show the previous item's tag.
        if (!AbStringUtils.isNullOrEmpty(goodsListItemVo.getProductTags())) {
            tagTv.setText(goodsListItemVo.getProductTags());
            tagTv.setBackgroundDrawable(setBg(goodsListItemVo.getTagType()));
            tagTv.setVisibility(View.VISIBLE);
        } else {
            tagTv.setVisibility(View.GONE);
        }

        // The image is requested at 120 x 90 dp converted to pixels, which matches the 4:3 frame
        // noted inline.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(simpleDraweeView)
                         .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()), ImgCropRuleEnum.RULE_240, AbDisplayUtil.dip2px(120), AbDisplayUtil.dip2px(90))// 4:3
                         .setStroke(R.color.cl_e1e1e1, 1)
                         .setPlaceHolder(R.color.service_cl_eeeeee)
                         .setCornerRadii(10)
                         .builder();

        // 标题
        holder.setText(R.id.tv_hall_name, handleText(goodsListItemVo.getProductTitle()));
        // 询价
        if (goodsListItemVo.getDemandButton() != null && !AbStringUtils.isNull(goodsListItemVo.getDemandButton().getLink())) {
            holder.setVisible(R.id.tv_consult, true);
            holder.setText(R.id.tv_consult, goodsListItemVo.getDemandButton().getName());
            holder.setTextColor(R.id.tv_consult, SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            GradientDrawable drawable = new AbDrawableUtil(mContext).setCornerRadii(15).setShape(GradientDrawable.RECTANGLE).setStrokeInt(1, SkinManagerHelper.getInstance().getSkinMainColor(mContext)).build();
            holder.getView(R.id.tv_consult).setBackground(drawable);

            holder.setOnClickListener(R.id.tv_consult, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is passed as the second argument of the analytics data, and the
                    // same link is then opened by CiwHelper.
                    ActionAppDataVo vo = new ActionAppDataVo(null, goodsListItemVo.getDemandButton().getLink());
                    AnalysisUtils.getInstance().setPreAnalysisData(v, "consult", "mall_reserve", vo);
                    CiwHelper.startActivity(goodsListItemVo.getDemandButton().getLink());
                }
            });
        } else {
            holder.setVisible(R.id.tv_consult, false);
        }
        // 属性
        if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getProductProperty())) {
            holder.setVisible(R.id.ll_property, true);
            holder.setText(R.id.tv_label_height, "");
            holder.setText(R.id.tv_height, "");
            holder.setText(R.id.tv_label_pillar, "");
            holder.setText(R.id.tv_has_pillar, "");
            for (int j = 0; j < goodsListItemVo.getProductProperty().size(); j++) {
                if (j == 0) {
                    holder.setText(R.id.tv_label_table, goodsListItemVo.getProductProperty().get(j).getCatePropertyName());
                    holder.setText(R.id.tv_table_num, goodsListItemVo.getProductProperty().get(j).getCatePropertyValue());
                } else if (j == 1) {
                    holder.setText(R.id.tv_label_height, goodsListItemVo.getProductProperty().get(j).getCatePropertyName());
                    holder.setText(R.id.tv_height, goodsListItemVo.getProductProperty().get(j).getCatePropertyValue());
                } else if (j == 2) {
                    holder.setText(R.id.tv_label_pillar, goodsListItemVo.getProductProperty().get(j).getCatePropertyName());
                    holder.setText(R.id.tv_has_pillar, goodsListItemVo.getProductProperty().get(j).getCatePropertyValue());
                }
            }
        } else {
            holder.setVisible(R.id.ll_property, false);
        }

        jump2Detail(holder, goodsListItemVo);
    }

    /**
     * 跳转到商品详情
     */
    private void jump2Detail(ViewRecycleHolder holder, GoodsListItemVo goodsListItemVo) {
        // The listener is attached to the whole row view. The item event is recorded on every tap,
        // but dataId and navigation happen only for a positive id. A product id of 0 therefore
        // logs an event without an id and stays on the list.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 埋点
                ActionAppDataVo actionAppDataVo = new ActionAppDataVo();
                if (goodsListItemVo.getProductId() > 0) {
                    actionAppDataVo.setDataId(goodsListItemVo.getProductId() + "");

                    ARouter.getInstance().build("/mall/goods/detail")
                           .withLong("goods_id", goodsListItemVo.getProductId()).navigation();
                }
                AnalysisUtils.getInstance().setPreAnalysisData(view, "item", null, actionAppDataVo);
            }
        });
    }

    /**
     * 处理头部空格
     */
    private String handleText(String text) {
        // Only one leading space is removed, so a title starting with two spaces keeps one.
        // replaceFirst takes a regex, but a single space matches itself literally. Text that fails
        // the isNull check is returned unchanged.
        if (!AbStringUtils.isNull(text)) {
            if (text.startsWith(" ")) text = text.replaceFirst(" ", "");
        }
        return text;
    }

    /**
     * tagType 1 and 3 each get their own colour, and every other value, including 0, falls back to
     * the last colour. All three branches use the same radii array, so only the colour differs.
     */
    private GradientDrawable setBg(int tagType) {
        if (tagType == 1) {
            return new AbDrawableUtil(mContext).setCornerRadii(new float[]{16, 16, 0, 0, 10, 10, 0, 0}).setBackgroundColor(R.color.service_cl_C8FF6E42).build();
        } else if (tagType == 3) {
            return new AbDrawableUtil(mContext).setCornerRadii(new float[]{16, 16, 0, 0, 10, 10, 0, 0}).setBackgroundColor(R.color.service_cl_C8333333).build();
        }
        return new AbDrawableUtil(mContext).setCornerRadii(new float[]{16, 16, 0, 0, 10, 10, 0, 0}).setBackgroundColor(R.color.service_cl_C8FF2F2F).build();
    }

}
