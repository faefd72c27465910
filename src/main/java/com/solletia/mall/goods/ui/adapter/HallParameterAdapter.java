/*
 * Binds each hall property's name and value text into mall_item_hall_parameter, passing both
 * through AbStringUtils.nullOrString. How many columns an item spans is not set in this adapter.
 */
package com.solletia.mall.goods.ui.adapter;

import android.content.Context;

import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.mall.R;
import com.solletia.mall.goods.vo.HallDetailVo;

/**
 * 宴会厅参数，每项占的列数由 colspan 决定
 */
public class HallParameterAdapter extends CommonRecyclerViewAdapter<HallDetailVo.HallPropertyVo> {

    public HallParameterAdapter(Context context) {
        super(context, R.layout.mall_item_hall_parameter);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, HallDetailVo.HallPropertyVo item, int position) {
        holder.setText(R.id.tv_parameter_name, AbStringUtils.nullOrString(item.getCatePropertyName()));
        holder.setText(R.id.tv_parameter_value, AbStringUtils.nullOrString(item.getCatePropertyValue()));
    }
}
