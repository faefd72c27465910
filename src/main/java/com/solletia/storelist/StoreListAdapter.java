/*
 * Fills one recycled list row from a SearchVo.StoreList item. convert first sets the visibility of
 * the address line and price block from the item's template type. It then sets the logo, name,
 * area, comment count and ranking text, and hides the price block when there is no usable price.
 * Next it derives three badge flags from the tag list and stores them on the item, and it finally
 * builds a nested adapter for the item's activity list. Because rows are reused, most views have
 * their visibility set on every bind.
 */
package com.solletia.storelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.common.search.searchresult.store.StoreListActivityAdapter;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.ParseUtil;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

import java.util.List;

public class StoreListAdapter extends CommonRecyclerViewAdapter<SearchVo.StoreList> {

    public StoreListAdapter(Context context) {
        // Every row inflates adapter_hotel_list_item, and convert relies on each id it looks up
        // being present in that layout.
        super(context, R.layout.adapter_hotel_list_item);
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final SearchVo.StoreList result, int position) {
        ImageView ivStoreLogo = (ImageView) holder.getView(R.id.iv_store_logo);
        TextView tvStoreName = (TextView) holder.getView(R.id.tv_store_name);
        TextView tvStoreAddress = (TextView) holder.getView(R.id.tv_store_address);
        TextView tvComment = (TextView) holder.getView(R.id.tv_comment);
        TextView tvRankContent = (TextView) holder.getView(R.id.tv_rank_content);
        LinearLayout llPrice = (LinearLayout) holder.getView(R.id.ll_price);
        TextView tvPriceTag = (TextView) holder.getView(R.id.tv_price_tag);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvPriceUnit = (TextView) holder.getView(R.id.tv_price_unit);
        TextView tvQi = (TextView) holder.getView(R.id.tv_qi);
        RecyclerView rvActivity = (RecyclerView) holder.getView(R.id.rv_activity);

        // Template "1" shows price and address, and "2" shows the price but makes the address
        // INVISIBLE so that it still takes space. "3" makes both INVISIBLE, and null or any other
        // value shows both. The price block can still be set to GONE further down.
        if (result.getTemplateType() != null) {
            switch (result.getTemplateType()) {
                case "1":
                    llPrice.setVisibility(View.VISIBLE);
                    tvStoreAddress.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    llPrice.setVisibility(View.VISIBLE);
                    tvStoreAddress.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    llPrice.setVisibility(View.INVISIBLE);
                    tvStoreAddress.setVisibility(View.INVISIBLE);
                    break;
                default:
                    llPrice.setVisibility(View.VISIBLE);
                    tvStoreAddress.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            llPrice.setVisibility(View.VISIBLE);
            tvStoreAddress.setVisibility(View.VISIBLE);
        }

        GlideImageLoader.create(ivStoreLogo).loadImage(ImgLoadHelper.loadImg(result.getLogo(), ImgCropRuleEnum.RULE_750), R.color.service_cl_eeeeee);
        if (!AbStringUtils.isNullOrEmpty(result.getName())) {
            tvStoreName.setText(result.getName());
        }
        if (!AbStringUtils.isNullOrEmpty(result.getAreaName())) {
            tvStoreAddress.setText(result.getAreaName());
        }

        if (result.getCommentNum() != null) {
            // The count is concatenated in front of the label, so a count of 12 gives 12点评, and a
            // null count shows 0点评.
            tvComment.setText(result.getCommentNum() + "点评");
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setText("0" + "点评");
            tvComment.setVisibility(View.VISIBLE);
        }

        // Ranking text is GONE rather than INVISIBLE when empty, so it gives up its space in the
        // row.
        if (!AbStringUtils.isNullOrEmpty(result.getBoard())) {
            tvRankContent.setText(result.getBoard());
            tvRankContent.setVisibility(View.VISIBLE);
        } else {
            tvRankContent.setVisibility(View.GONE);
        }

        //显示下套餐的最低价格
        if (AbStringUtils.isNullOrEmpty(result.getPrice()) || ParseUtil.parseFloat(result.getPrice()) == 0) {
            //如果套餐最低价格为空或者为0则隐藏套餐
            llPrice.setVisibility(View.GONE);
        } else {
            // Currency tag, number and unit are made visible only on this branch, when a non-zero
            // price exists.
            tvPriceTag.setVisibility(View.VISIBLE);
            tvPriceTag.setText(result.getCurrency());
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(result.getPrice());
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPriceUnit.setText(result.getPriceUnit());
        }
        tvQi.setText(AbStringUtils.nullOrString(result.getPriceSuffix()));
        // Tag "1" sets the approve flag, "2" sets discounts and "3" sets exhibition, and all three
        // are written back onto the item. For tags ["2", "3"], approve becomes false and the other
        // two true. When checkNotEmptyList fails, the flags are left as the item already held
        // them.
        if (AbPreconditions.checkNotEmptyList(result.getTagArray())) {
            List<String> tag = result.getTagArray();

            if (tag.contains("1")) {
                result.setApproveTv(true);
            } else {
                result.setApproveTv(false);
            }
            if (tag.contains("3")) {
                result.setExhibitionTv(true);
            } else {
                result.setExhibitionTv(false);
            }
            if (tag.contains("2")) {
                result.setDiscountsTv(true);
            } else {
                result.setDiscountsTv(false);
            }
        }
        // Badges read the flags stored on the item, not the tag list, so they follow whatever
        // values the item currently holds.
        holder.setVisible(R.id.tv_approve, result.isApproveTv());
        holder.setVisible(R.id.tv_exhibition, result.isExhibitionTv());
        holder.setVisible(R.id.tv_discounts, result.isDiscountsTv());
        if (result.getActivityList() != null && !result.getActivityList().isEmpty()) {
            // A new nested adapter is created on every bind and bound to rvActivity with a linear
            // layout and scrolling turned off. It is then filled with the item's activities.
            StoreListActivityAdapter storeListActivityAdapter = new StoreListActivityAdapter(mContext);
            new RecyclerBuild(rvActivity).bindAdapter(storeListActivityAdapter, true)
                    .setLinerLayout(true)
                    .setLinearLayouNoScroll();
            storeListActivityAdapter.addAll(result.getActivityList());
            // Visibility is set in both branches because a reused row may have been hidden by an
            // earlier item.
            rvActivity.setVisibility(View.VISIBLE);
        } else {
            rvActivity.setVisibility(View.GONE);
        }
    }
}
