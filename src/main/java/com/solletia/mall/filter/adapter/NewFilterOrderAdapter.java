/*
 * Shows the sort options as text rows and highlights the row whose int value equals the current
 * selection, which starts at 1. Tapping a row that is not selected stores its value, redraws every
 * row, logs a "filter_value" tap event with the row text, and passes the option's name and value
 * to the registered callback. Tapping the row that is already selected does nothing.
 */
package com.solletia.mall.filter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.FilterSortVo;

/**
 * 排序过滤器-adapter
 */
public class NewFilterOrderAdapter extends CommonRecyclerViewAdapter<FilterSortVo> {
    private OrderCallBack callback;
    /**
     * Compared against each option's int value. No setter exists, so only a tap in convert changes
     * it.
     */
    private int selectedValue = 1;
    /**
     * Color-state-list resource, so the text color follows each row's selected state set in
     * convert.
     */
    private int textColor = R.color.mall_selector_filter_text_color_red;

    public NewFilterOrderAdapter(Context context) {
        super(context, R.layout.mall_filter_order_item_layout);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final FilterSortVo filterSortVo, int position) {
        final TextView textView = holder.getView(R.id.tv_order_name);
        textView.setTextColor(mContext.getResources().getColorStateList(textColor));
        // The match is by int value, so any two options that share a value both show as selected.
        textView.setSelected(selectedValue == filterSortVo.getValue());
        textView.setText(filterSortVo.getName());
        textView.setTextSize(15);
        textView.setPadding(AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(20),
                AbDisplayUtil.dip2px(16));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard means a repeat tap on the current option sends no analytics event and
                // no callback.
                if (selectedValue != filterSortVo.getValue()) {
                    selectedValue = filterSortVo.getValue();
                    // Redraws all rows so the previously selected row loses its highlight.
                    notifyDataSetChanged();

                    ActionAppDataVo actionAppDataVo = new ActionAppDataVo(null,
                            textView.getText().toString());
                    AnalysisUtils.getInstance().sendEventWithoutView("filter_value",
                            null, "tap",
                            null, null, actionAppDataVo);
                    // The callback is optional. Without one, the tap only changes the highlight
                    // and logs the event.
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
        /**
         * 设置排序值
         *
         * @param name
         * @param selectedValue
         */
        void setOrderValue(String name, int selectedValue);
    }
}
