/*
 * Shows hall filter tags in a RecyclerView, and each cell's text is the tag followed by its total.
 * Highlighting depends only on position: the first row always gets the selected style and every
 * other row the unselected one, because the items hold no selection state.
 */
package com.solletia.mall.store.commonstore.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.store.vo.StoreDetailExtendVo;

/**
 * @ClassName: StoreHallFilterAdapter
 */
public class StoreHallFilterAdapter extends CommonRecyclerViewAdapter<StoreDetailExtendVo.TagList> {

    public StoreHallFilterAdapter(Context context) {
        super(context, R.layout.mall_adapter_store_hall_filter_tag_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, StoreDetailExtendVo.TagList itemData, int position) {
        TextView tvTag = (TextView) holder.getView(R.id.cb_tag);
        // Tag and total are joined with no separator, so tag "Hall" with total "3" shows "Hall3".
        tvTag.setText(AbStringUtils.nullOrString(itemData.getTag()) + AbStringUtils.nullOrString(itemData.getTotal()));
        //第一个默认选中
        if (position == 0) {
            tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.mall_bg_store_hall_tag_shape_selected));
            tvTag.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.mall_bg_store_hall_tag_shape_unselected));
            tvTag.setTextColor(mContext.getResources().getColor(R.color.cl_666666));
        }
    }
}
