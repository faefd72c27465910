/*
 * Feeds a vlayout section of goods cards from a GoodsListItemVo list that it holds and counts
 * itself. replaceAll swaps in a new list and addAll appends; each triggers a full refresh. Each
 * bind draws the bordered card, sizes the cover from the display width and a ratio chosen by
 * industryCateId, and fills the title, store, price and activity icon tags. It also sets a tap
 * that opens the goods detail by id or, failing that, the item's link. setIndustryCateId must be
 * called before binding for the ratio to use that category.
 */
package com.solletia.channel.adapter.vlayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class VLGoodsAdapter extends BaseDelegateAdapter {

    private Context mContext;
    private String industryCateId;
    private List<GoodsListItemVo> list;

    public VLGoodsAdapter(Context mContext, LayoutHelper helper, int layoutId, int count, int viewTypeItem) {
        super(mContext, helper, layoutId, count, viewTypeItem);
        this.mContext = mContext;
        // The list starts empty rather than null, so getItemCount gives 0 until data arrives.
        list = new ArrayList<>();
    }

    public void setIndustryCateId(String industryCateId) {
        this.industryCateId = industryCateId;
    }

    /**
     * Lists failing checkNotEmptyList are ignored and the old rows stay. The caller's list is kept
     * by reference, so a later addAll appends into that same list.
     */
    public void replaceAll(List<GoodsListItemVo> goodsListItemVos) {
        if (AbPreconditions.checkNotEmptyList(goodsListItemVos)) {
            this.list = goodsListItemVos;
            notifyDataSetChanged();
        }
    }

    public void addAll(List<GoodsListItemVo> goodsListItemVos) {
        if (AbPreconditions.checkNotEmptyList(goodsListItemVos)) {
            this.list.addAll(goodsListItemVos);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The item count comes from this adapter's list, not the count given to the constructor,
        // except when the list is null.
        return list != null ? list.size() : super.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the base class's helper unchanged.
        return super.onCreateLayoutHelper();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final GoodsListItemVo goodsListItemVo = list.get(position);
        // A new white rounded background is built on every bind, with radius 3 and a 1-wide stroke
        // in service_cl_cccccc.
        GradientDrawable gradientDrawable = new AbDrawableUtil(mContext)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(3)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_cccccc)
                .build();
        holder.getView(R.id.rl_goods).setBackgroundDrawable(gradientDrawable);
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.iv_image);
        // Width is half of getDisplayWidth(45), and height divides it by the product_list ratio
        // for the category. A null industryCateId becomes the string "null" through the
        // concatenation.
        int imgUrlSize = AbDisplayUtil.getDisplayWidth(45) / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgUrlSize
                , (int) (imgUrlSize / ImgSizeHelper.getWidthHeightScale(industryCateId + "", "product_list")));
        simpleDraweeView.setLayoutParams(layoutParams);
        FrescoLoaderUtils.getInstance()
                .getFrescoBuilder(mContext, simpleDraweeView)
                .setUrl(AbStringUtils.nullOrString(goodsListItemVo.getProductCoverUrl()), ImgCropRuleEnum.RULE_330)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(new float[]{3, 3, 3, 3, 0, 0, 0, 0})
                .builder();

        holder.setText(R.id.tv_goods_name, goodsListItemVo.getProductTitle());
        holder.setVisible(R.id.tv_store_name, true);
        // Activity icons show as tags only when the item's activity list passes checkNotEmptyList.
        // Otherwise the tag row is hidden, so a recycled card drops its old tags.
        if (AbPreconditions.checkNotEmptyList(goodsListItemVo.getActivity())) {
            holder.setVisible(R.id.tfl_activity, true);
            ((TagFlowLayout) holder.getView(R.id.tfl_activity)).setAdapter(new TagAdapter<ActivityListVo>(goodsListItemVo.getActivity()) {

                @Override
                public View getView(FlowLayout parent, int position, ActivityListVo activityListVo) {
                    SimpleDraweeView mImageView = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.item_activity_tag, parent, false);
                    FrescoLoaderUtils.getInstance()
                            .getFrescoBuilder(mImageView)
                            .setUrl(AbStringUtils.nullOrString(activityListVo.getActivityIconUrl()), null)
                            .builder();
                    return mImageView;
                }
            });
        } else {
            holder.setVisible(R.id.tfl_activity, false);
        }
        holder.setText(R.id.tv_store_name, goodsListItemVo.getStoreName());
        // The price text is the currency followed by the sell price, with nullOrString applied to
        // the price only.
        holder.setText(R.id.tv_price, goodsListItemVo.getCurrency() + AbStringUtils.nullOrString(goodsListItemVo.getProductSellPrice()));
        jump2Detail(holder, goodsListItemVo);
    }

    /**
     * 进入商品详情页
     */
    private void jump2Detail(final BaseViewHolder holder, final GoodsListItemVo goodsListItemVo) {
        AbViewUtils.setOnclickLis(holder.getItemView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive product id opens the goods detail route with goods_id. An id of 0 or
                // below falls back to opening the item's link, which needs the context to be a
                // BaseActivity.
                if (goodsListItemVo.getProductId() > 0) {
                    ARouter.getInstance().build("/mall/goods/detail").withLong("goods_id", goodsListItemVo.getProductId()).navigation();
                } else {
                    CiwHelper.startActivity((BaseActivity) mContext, goodsListItemVo.getLink());
                }

            }
        });
    }
}
