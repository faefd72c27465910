/*
 * Lists parent areas and highlights the one whose area name equals mSelectedName, which
 * setInitName seeds and each tap replaces. A tap redraws all rows so the previous highlight
 * clears, logs a filter_value tap event and hands the tapped FilterAreaVo to the callback if one
 * is set. No text colour is set by default, so callers provide one through setDefTextColor.
 */
package com.solletia.mall.filter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.FilterAreaVo;

public class FilterAreaParentAdapter extends CommonRecyclerViewAdapter<FilterAreaVo> {
    private String mSelectedName;
    private ColorStateList defTextColor;

    public void setDefTextColor(ColorStateList defTextColor) {
        this.defTextColor = defTextColor;
    }

    private IFilterAreaParentCallBack filterAreaParentCallBack;

    public FilterAreaParentAdapter(Context context) {
        super(context, R.layout.mall_filter_area_parent_item);
    }

    public void setInitName(String parentName) {
        this.mSelectedName = parentName;
    }

    @Override
    protected void convert(ViewRecycleHolder holder,final FilterAreaVo filterAreaVo, int position) {
        final TextView tvFirstArea = holder.getView(R.id.tv_area_parent);
        tvFirstArea.setText(filterAreaVo.getArea().getAreaName());
        tvFirstArea.setTextColor(defTextColor);
        // Matching is by name, so two parents sharing a name would both show selected.
        tvFirstArea.setSelected(filterAreaVo.getArea().getAreaName().equals(mSelectedName));

        tvFirstArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Unlike the child and category adapters, there is no already-selected check: tapping
            // the highlighted row again still redraws, logs and calls back.
            mSelectedName = filterAreaVo.getArea().getAreaName();
                notifyDataSetChanged();
            AnalysisUtils.getInstance().sendEventWithoutView("filter_value","tap",tvFirstArea.getText().toString());
            if( filterAreaParentCallBack != null ) {
                filterAreaParentCallBack.setParentVo(filterAreaVo);
            }
            }
        });
    }

    public void setFilterAreaParentCallBack(IFilterAreaParentCallBack filterAreaParentCallBack) {
        this.filterAreaParentCallBack = filterAreaParentCallBack;
    }

    public interface IFilterAreaParentCallBack{
        void setParentVo(FilterAreaVo filterAreaVo);
    }
}
