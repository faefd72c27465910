/*
 * Fills each discount row with two texts taken from a MerchantDiscountsVo: the favorable icon
 * label and the favorable title.
 */
package com.solletia.mall.store.travelstoredetail.adapter;

import android.content.Context;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.MerchantDiscountsVo;

public class TravelStorePlatformActivityAdapter extends CommonRecyclerViewAdapter<MerchantDiscountsVo> {

    public TravelStorePlatformActivityAdapter(Context context) {
        super(context, R.layout.mall_adapter_discounts_activity_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, MerchantDiscountsVo data, int position) {
        // Both texts are set on every bind, and each value goes through nullOrString first, so a
        // recycled row always shows the current item's values.
        holder.setText(R.id.tv_discounts_type, AbStringUtils.nullOrString(data.getFavorableIcon()));
        holder.setText(R.id.tv_discounts_content, AbStringUtils.nullOrString(data.getFavorableTitle()));
    }
}
