/*
 * Binds store search results into a vlayout delegate adapter, one row per store. Rows come in
 * through addAll or replaceAll, and each call refreshes the whole adapter. getItemCount reports
 * the list size so the section gets the right number of rows. onBindViewHolder reads the store at
 * the position and decides, in stages, which price and address views show. It also fills a nested
 * activity list, sets tag badges from the tag array, and makes the row open the store detail
 * route.
 */
package com.solletia.channel.adapter.vlayout;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.common.search.searchresult.store.StoreListActivityAdapter;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.RecyclerBuild;
import com.solletia.componentservice.base.route.JHRoute;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class VLStoresAdapter extends BaseDelegateAdapter {
    /**
     * Backing rows for the section; either appended to or replaced as a whole.
     */
    private List<SearchVo.StoreList> list ;
    /**
     * Kept so each bind can build the nested activity adapter.
     */
    private Context mContext;

    /**
     * Passes every layout argument to the base adapter and creates the list here, so the list
     * starts non-null.
     */
    public VLStoresAdapter(Context context, LayoutHelper layoutHelper, int viewTypeItem, int i, int layoutId) {
        super(context, layoutHelper, viewTypeItem, i, layoutId);
        this.mContext = context;
        this.list = new ArrayList<>();
    }

    /**
     * A list that fails checkNotEmptyList adds no rows, but the refresh still runs.
     */
    public void addAll(List<SearchVo.StoreList> data) {
        if (AbPreconditions.checkNotEmptyList(data)) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The count comes from the backing list; the base count is used only if the list field is
     * null.
     */
    @Override
    public int getItemCount() {
        if (list != null){
            return list.size();
        }

        return super.getItemCount();
    }

    /**
     * Stores the caller's list object itself rather than a copy, so later changes the caller makes
     * show up here; a list that fails checkNotEmptyList leaves the old rows in place.
     */
    public void replaceAll(List<SearchVo.StoreList> list){
        if (AbPreconditions.checkNotEmptyList(list)) {
            this.list = list;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Later checks in this method can override the visibility set by earlier ones, so the order of
     * the blocks matters.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final SimpleDraweeView logoImg = holder.getView(R.id.iv_store_logo);
        final TextView tvName = holder.getView(R.id.tv_store_name);
        final TextView tvAddress = holder.getView(R.id.tv_store_address);
        final TextView tvComment = holder.getView(R.id.tv_comment);
        final RecyclerView rvActivity = holder.getView(R.id.rv_activity);
        final TextView tvRanking = holder.getView(R.id.tv_rank_content);
        final LinearLayout llPrice = holder.getView(R.id.ll_price);
        final TextView tvPriceTag = holder.getView(R.id.tv_price_tag);
        final TextView tvPrice = holder.getView(R.id.tv_price);
        final TextView tvPriceSuffix = holder.getView(R.id.tv_price_unit);
        final TextView tvPriceTail = holder.getView(R.id.tv_qi);
        final TextView tvMemberFestival = holder.getView(R.id.tv_member_festival);
        final SearchVo.StoreList storeListEntity = list.get(position);

        // Type "1", any other value and null show both the price block and the address; "2" hides
        // the address, and "3" hides both.
        if (storeListEntity.getTemplateType() != null){
            switch (storeListEntity.getTemplateType()){
                case "1":
                    llPrice.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    llPrice.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.GONE);
                    break;
                case "3":
                    llPrice.setVisibility(View.GONE);
                    tvAddress.setVisibility(View.GONE);
                    break;
                default:
                    llPrice.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            llPrice.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
        }

        // The logo URL is built with crop rule RULE_330; a null result leaves the image view as it
        // was.
        String url = ImgLoadHelper.loadImg(storeListEntity.getLogo(), ImgCropRuleEnum.RULE_330);
        if (url != null) {
            logoImg.setImageURI(Uri.parse(url));
        }

        // Captured as a final local so the click listener below can read it.
        final String storeId = storeListEntity.getStoreId();

        if (!AbStringUtils.isNullOrEmpty(storeListEntity.getName())) {
            tvName.setText(storeListEntity.getName());
        }
        // Runs after the template switch, so a non-empty area name shows the address even for
        // types "2" and "3"; an empty one makes it INVISIBLE, keeping its space, not GONE.
        if (!AbStringUtils.isNullOrEmpty(storeListEntity.getAreaName())) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(storeListEntity.getAreaName());
        } else {
            tvAddress.setVisibility(View.INVISIBLE);
        }
        // 点评数量
        if (storeListEntity.getCommentNum() != null) {
            // A count of 12 reads "12点评"; the else branch shows "0点评" when the count is null.
            tvComment.setText(storeListEntity.getCommentNum() + "点评");
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setText("0点评");
            tvComment.setVisibility(View.VISIBLE);
        }


        // 活动title
        if (storeListEntity.getActivityList() != null && !storeListEntity.getActivityList().isEmpty()) {
            // A fresh adapter is created on every bind, so the previous store's activity items are
            // not reused.
            StoreListActivityAdapter storeListActivityAdapter = new StoreListActivityAdapter(mContext);
            new RecyclerBuild(rvActivity).bindAdapter(storeListActivityAdapter, true).setLinerLayout(true).setLinearLayouNoScroll();
            storeListActivityAdapter.addAll(storeListEntity.getActivityList());
            rvActivity.setVisibility(View.VISIBLE);
        } else {
            rvActivity.setVisibility(View.GONE);
        }
        // 榜单标签
        if (!AbStringUtils.isNullOrEmpty(storeListEntity.getBoard())) {
            tvRanking.setText(storeListEntity.getBoard());
            tvRanking.setVisibility(View.VISIBLE);
        } else {
            tvRanking.setVisibility(View.GONE);
        }

        // With a price, the tag, amount and unit texts are shown; without one, the whole price
        // block is hidden whatever the template chose.
        if (!AbStringUtils.isNullOrEmpty(storeListEntity.getPrice())) {
            // 价格标签
            tvPriceTag.setVisibility(View.VISIBLE);
            tvPriceTag.setText(storeListEntity.getCurrency());
            // 价格
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(storeListEntity.getPrice());
            // 价格单位
            tvPriceSuffix.setVisibility(View.VISIBLE);
            tvPriceSuffix.setText(storeListEntity.getPriceUnit());
        } else {
            llPrice.setVisibility(View.GONE);
            llPrice.setVisibility(View.GONE);
        }

        // Set outside the price check, so this text is written even when the price block is
        // hidden.
        tvPriceTail.setText(AbStringUtils.nullOrString(storeListEntity.getPriceSuffix()));

        // 批准标小标签
        if (AbPreconditions.checkNotEmptyList(storeListEntity.getTagArray())) {
            // Tag "1" sets the approve flag, "3" the exhibition flag and "2" the discounts flag,
            // each written back onto the entity; for example, tags ["2","3"] give approve false,
            // exhibition true and discounts true.
            List<String> tags = storeListEntity.getTagArray();
            if (tags.contains("1")) {
                storeListEntity.setApproveTv(true);
            } else {
                storeListEntity.setApproveTv(false);
            }

            if (tags.contains("3")) {
                storeListEntity.setExhibitionTv(true);
            } else {
                storeListEntity.setExhibitionTv(false);
            }

            if (tags.contains("2")) {
                storeListEntity.setDiscountsTv(true);
            } else {
                storeListEntity.setDiscountsTv(false);
            }
        }

        // The flags are read from the entity, so when the tag array fails the check above, the
        // values already stored on the entity decide the badges.
        holder.setVisible(R.id.tv_approve, storeListEntity.isApproveTv());
        holder.setVisible(R.id.tv_exhibition, storeListEntity.isExhibitionTv());
        holder.setVisible(R.id.tv_discounts, storeListEntity.isDiscountsTv());

        // 跳转事件
        AbViewUtils.setOnclickLis(holder.getItemView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null store id makes the click do nothing; otherwise the detail route opens
                // with the id under the key store_id.
                if (storeId != null) {
                    JHRoute.start("/mall/store/HotelDetailActivity", "store_id", storeId);
                }
            }
        });
    }
}
