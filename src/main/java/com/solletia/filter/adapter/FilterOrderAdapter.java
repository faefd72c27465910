/*
 * Renders sort options as single-choice text rows and reports a newly picked option. The chosen
 * value is kept in selectedValue. Each bind marks the row whose value matches it as selected. A
 * click on a different row updates that value, redraws every row, then passes the row's name and
 * value to the registered OrderCallBack.
 */
package com.solletia.filter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.filter.vo.FilterSortVo;

/**
 * 功能描述: 界面排序 排序
 */
public class FilterOrderAdapter extends CommonRecyclerViewAdapter<FilterSortVo> {


    /**
     * Value of the currently chosen option; starting at 1 means a row whose getValue() is 1 shows
     * as selected before any click.
     */
    private int selectedValue = 1;

    private OrderCallBack callback;

    private int textColor = R.color.selector_filter_text_color_red;

    public FilterOrderAdapter(Context context) {
        super(context, R.layout.filter_order_item_layout);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final FilterSortVo filterSortVo, int position) {
        final TextView tvOrderName = holder.getView(R.id.tv_order_name);
        tvOrderName.setTextColor(mContext.getResources().getColorStateList(textColor));
        tvOrderName.setSelected(selectedValue == filterSortVo.getValue());
        tvOrderName.setText(filterSortVo.getName());
        tvOrderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected does nothing, so the callback fires
                // only on a real change of value.
                if (selectedValue != filterSortVo.getValue()) {
                    selectedValue = filterSortVo.getValue();
                    notifyDataSetChanged();
                    if (callback != null) {
                        callback.setOrderValue(filterSortVo.getName(), selectedValue);
                    }
                }
            }
        });
    }

    public void setCallback(OrderCallBack callback) {
        this.callback = callback;
    }

    public interface OrderCallBack {
        void setOrderValue(String key, int value);
    }
}
