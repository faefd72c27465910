/*
 * Renders sort or filter names as tappable text rows and reports the pick to an OrderCallBack.
 * With isSort true, a row shows selected when its value equals selectedValue; otherwise, when its
 * name equals selectedName. A tap on an unselected row updates both fields, redraws every row so
 * only the new pick shows selected, then calls the callback. Every tap, whether or not it changes
 * the pick, also sends a "filter_value" tap event. setIsSort should be called before rows are
 * bound, because binding and the click handler both branch on it.
 */
package com.solletia.mall.filter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.FilterSortVo;

public class FilterOrderAdapter extends CommonRecyclerViewAdapter<FilterSortVo> {

    private boolean isSort;
    /**
     * Starts at 1, so in sort mode the item whose value is 1 shows selected before any tap; a
     * filter-mode tap sets it to -1.
     */
    private int selectedValue = 1;//排序id
    /**
     * Compared with item names in filter mode; sort-mode taps update it too, so both fields follow
     * the latest pick.
     */
    private String selectedName = ""; //筛选器名称
    private OrderCallBack callback;
    private ColorStateList textColor;

    public FilterOrderAdapter(Context context) {
        super(context, R.layout.mall_filter_order_item_layout);
        // Default per-state color list from the skin helper; setTextColor replaces it for rows
        // bound afterward.
        textColor = SkinManagerHelper.getInstance().getSkinSelectStateColor(mContext, R.color.service_cl_666666);
    }

    public void setIsSort(boolean isSort) {
        this.isSort = isSort;
    }

    public void setTextColor(ColorStateList colorStateList) {
        this.textColor = colorStateList;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final FilterSortVo filterSortVo, int position) {
        final TextView textView = (TextView) holder.getView(R.id.tv_order_name);
        textView.setTextColor(textColor);
        if (isSort) {
            textView.setSelected(selectedValue == filterSortVo.getValue());
        } else {
            textView.setSelected(selectedName.equals(filterSortVo.getName()));
        }
        textView.setText(filterSortVo.getName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSort) {//排序
                    if (selectedValue != filterSortVo.getValue()) {
                        selectedValue = filterSortVo.getValue();
                        selectedName = filterSortVo.getName();
                        // Redraws all rows so the previous pick loses its selected state.
                        notifyDataSetChanged();
                        if (callback != null) {
                            callback.setOrderValue(filterSortVo.getName(), selectedValue);
                        }
                    }
                } else {// 筛选器
                    if (!TextUtils.equals(selectedName, filterSortVo.getName())) {
                        selectedName = filterSortVo.getName();
                        // -1 is what the callback receives as its type in filter mode.
                        selectedValue = -1;
                        notifyDataSetChanged();
                        if (callback != null) {
                            callback.setOrderValue(filterSortVo.getName(), selectedValue);
                        }
                    }
                }
                ActionAppDataVo actionAppDataVo =
                        new ActionAppDataVo(null, textView.getText().toString());
                AnalysisUtils.getInstance().sendEventWithoutView("filter_value", null,
                        "tap", null, null, actionAppDataVo);
            }
        });
    }

    public void setCallback(OrderCallBack callback) {
        this.callback = callback;
    }

    public interface OrderCallBack {
        /**
         * Receives the tapped item's name and either its value (sort mode) or -1 (filter mode).
         */
        void setOrderValue(String name, int type);
    }
}
