/*
 * Binds each row of the coupon store list. It loads the logo through Fresco with a crop rule, a
 * placeholder colour and rounded corners, fills in the name and address, and toggles three badge
 * views. Badge visibility comes from flags stored on the data item, which are recomputed from its
 * tag strings whenever that list is non-empty.
 */
package com.solletia.storelist.nofilterlist;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.common.search.searchresult.vo.SearchVo;
import com.solletia.component.utils.AbPreconditions;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

import java.util.List;

public class NoFilterStoreListAdapter extends CommonRecyclerViewAdapter<SearchVo.StoreList> {

    public NoFilterStoreListAdapter(Context context) {
        super(context, R.layout.item_coupon_fit_store);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, SearchVo.StoreList data, int position) {

        SimpleDraweeView storeLogoIv = holder.getView(R.id.iv_store_logo);
        FrescoLoaderUtils.getInstance().getFrescoBuilder(mContext, storeLogoIv)
                .setUrl(data.getLogo(), ImgCropRuleEnum.RULE_150)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(4)
                .builder();
        holder.setText(R.id.tv_store_name, data.getName());
        holder.setText(R.id.tv_address, data.getAddress());

        // With a null or empty tag list the three flags are not touched, so visibility follows
        // whatever values the item already holds.
        if (AbPreconditions.checkNotEmptyList(data.getTagArray())) {
            List<String> tags = data.getTagArray();
            // Example: tags ["1","2"] turn on the approve and discounts badges and turn off the
            // exhibition badge.
            if (tags.contains("1")) {
                data.setApproveTv(true);
            } else {
                data.setApproveTv(false);
            }


            if (tags.contains("3")) {
                data.setExhibitionTv(true);
            } else {
                data.setExhibitionTv(false);
            }


            if (tags.contains("2")) {
                data.setDiscountsTv(true);
            } else {
                data.setDiscountsTv(false);
            }

        }

        // Visibility is set on every bind, either way, so a recycled holder does not keep a badge
        // from a previous row.
        holder.setVisible(R.id.tv_approve, data.isApproveTv());
        holder.setVisible(R.id.tv_exhibition, data.isExhibitionTv());
        holder.setVisible(R.id.tv_discounts, data.isDiscountsTv());

    }
}
