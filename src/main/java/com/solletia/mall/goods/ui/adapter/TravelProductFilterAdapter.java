/*
 * Shows each travel-product category tag's text and styles it from the item's own selected flag.
 * The selected tag gets a filled background with white text, and the others get the unselected
 * shape with grey text.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.goods.vo.TravelProductFilterVo;

/**
 * 旅拍产品分类标签，选中项高亮
 */
public class TravelProductFilterAdapter extends CommonRecyclerViewAdapter<TravelProductFilterVo> {

    public TravelProductFilterAdapter(Context context) {
        super(context, R.layout.mall_item_travel_product_filter);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, TravelProductFilterVo item, int position) {
        TextView tvTag = holder.getView(R.id.tv_tag);
        tvTag.setText(AbStringUtils.nullOrString(item.getTag()));
        // Selection is read from the item, so changing the highlight means updating the items and
        // notifying the adapter.
        if (item.isSelected()) {
            tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.mall_bg_store_hall_tag_shape_selected));
            tvTag.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.mall_bg_store_hall_tag_shape_unselected));
            tvTag.setTextColor(mContext.getResources().getColor(R.color.cl_666666));
        }
    }
}
