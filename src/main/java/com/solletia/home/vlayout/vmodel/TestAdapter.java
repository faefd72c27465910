/*
 * Shows goods items as a two-column grid block inside a vlayout delegate list. Items arrive
 * through replaceAll or addAll, and each call redraws the whole block. onBindViewHolder reads the
 * item at its position and fills one card with these parts in turn: a bordered background, a cover
 * image sized from the screen width and the industry scale, the title, any activity icons, the
 * store name, the price and a click handler. setIndustryCateId must be called before binding,
 * because the image height is read from it during each bind.
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.adapter.vlayout.BaseViewHolder;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgSizeHelper;
import com.solletia.componentservice.utils.FrescoLoaderUtils;
import com.solletia.mall.goods.vo.ActivityListVo;
import com.solletia.mall.goods.vo.GoodsListItemVo;
import com.solletia.home.vlayout.ComDelegateAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends ComDelegateAdapter {
    /**
     * Only a list accepted by replaceAll is stored here, and it is the caller's own reference, so
     * a later addAll appends into the caller's list.
     */
    private List<GoodsListItemVo> list;
    private Context               mContext;
    private String industryCateId;

    /**
     * The item layout is fixed here; the layout argument goes to the base class as its third
     * parameter and is not used as the item layout.
     */
    public TestAdapter(Context context, int layout) {
        super(context, R.layout.item_goods_list_normal_channel, layout);
        mContext = context;
        list = new ArrayList<>();
    }

    public void setIndustryCateId(String industryCateId) {
        this.industryCateId = industryCateId;
    }

    public void replaceAll(List<GoodsListItemVo> list) {
        // When checkNotEmptyList rejects the input, nothing changes, so this method cannot clear
        // the grid and the earlier items stay on screen.
        if (AbPreconditions.checkNotEmptyList(list)) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    public void addAll(List<GoodsListItemVo> list) {
        if (AbPreconditions.checkNotEmptyList(list)) {
            // Appends to whichever list is current, which can be one a caller handed to
            // replaceAll.
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The 15dp value sets the side padding and the vertical gap between rows; the 20dp value
        // sets the bottom padding and the horizontal gap between the two columns.
        int margin = AbDisplayUtil.dip2px(15);
        int distance = AbDisplayUtil.dip2px(20);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(margin, 0, margin, distance);
        // With auto-expand off, a lone item in the last row keeps half width instead of stretching
        // across both columns.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(margin);
        gridLayoutHelper.setHGap(distance);
        gridLayoutHelper.setBgColor(Color.WHITE);
        return gridLayoutHelper;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        //首先获取当前的item
        final GoodsListItemVo bean = list.get(position);


        // Builds a white rectangle with corner radius 3 and a 1-unit grey stroke, framing the
        // card; a new drawable is made on every bind.
        GradientDrawable gradientDrawable = new AbDrawableUtil(mContext)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(3)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
        holder.getView(R.id.rl_goods).setBackgroundDrawable(gradientDrawable);
        SimpleDraweeView iv_image = (SimpleDraweeView) holder.getView(R.id.iv_image);

        // The image takes half of what getDisplayWidth(45) returns, which is one column. Its
        // height is that width divided by the scale, so a width of 300 with a scale of 1.5 gives
        // 200, and the int cast truncates any fraction.
        int px = AbDisplayUtil.getDisplayWidth(45) / 2;
        // Concatenating with "" turns a null category id into the text "null" before the lookup.
        float heightScale = ImgSizeHelper.getWidthHeightScale(industryCateId+"","product_list");

        iv_image.setLayoutParams(new RelativeLayout.LayoutParams(px, (int) (px / heightScale)));
        // The radii come in x/y pairs, so the first four values round only the top-left and
        // top-right corners, leaving the bottom of the image square against the text below.
        FrescoLoaderUtils.getInstance()
                .getFrescoBuilder(mContext, iv_image)
                .setUrl(AbStringUtils.nullOrString(bean.getProductCoverUrl()),
                        ImgCropRuleEnum.RULE_330)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(new float[]{3, 3, 3, 3, 0, 0, 0, 0})
                .builder();

        holder.setText(R.id.tv_goods_name, bean.getProductTitle());

        holder.setVisible(R.id.tv_store_name, true);
        // Each ActivityListVo becomes an inflated SimpleDraweeView that loads its icon. Hiding the
        // row when there are no activities also clears tags left on a recycled holder.
        if (AbPreconditions.checkNotEmptyList(bean.getActivity())) {
            holder.setVisible(R.id.tfl_activity, true);
            TagFlowLayout mTtfl_activity = (TagFlowLayout) holder.getView(R.id.tfl_activity);
            mTtfl_activity.setAdapter(new TagAdapter<ActivityListVo>(bean.getActivity()) {

                @Override
                public View getView(FlowLayout parent, int position, ActivityListVo vo) {
                    SimpleDraweeView iv = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.item_activity_tag, parent, false);

                    FrescoLoaderUtils.getInstance().getFrescoBuilder(iv)
                            .setUrl(AbStringUtils.nullOrString(vo.getActivityIconUrl()), null).builder();

                    return iv;
                }
            });
        } else {
            holder.setVisible(R.id.tfl_activity, false);
        }
        holder.setText(R.id.tv_store_name, bean.getStoreName());

        // The currency is prefixed directly to the sell price; nullOrString guards only the price.
        holder.setText(R.id.tv_price, bean.getCurrency() + AbStringUtils.nullOrString(bean.getProductSellPrice()));

        // The listener is attached again on every bind, so a recycled view opens the item it
        // currently shows.
        jump2Detail(holder, bean);
    }
    private void jump2Detail(final BaseViewHolder h, final GoodsListItemVo goodsListItemVo) {
        AbViewUtils.setOnclickLis(h.getItemView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive product id opens the native detail route with goods_id. Zero or a
                // negative id falls back to the item's link, which requires mContext to be a
                // BaseActivity or the cast throws.
                if (goodsListItemVo.getProductId() > 0) {
                    //跳转e商品详情
                    ARouter.getInstance().build("/mall/goods/detail")
                            .withLong("goods_id", goodsListItemVo.getProductId()).navigation();
                } else {//跳转M站
                    CiwHelper.startActivity(((BaseActivity) mContext), goodsListItemVo.getLink());
                }
            }
        });
    }
}
