/*
 * Shows category names and colours the one whose cateId equals selectedValue with the skin's main
 * colour, and the rest grey. A tap on a different category stores its id, redraws every row, logs
 * a filter_value event and passes the FilterCateVo to the callback if set. A tap on the current
 * category does nothing.
 */
package com.solletia.mall.filter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.FilterCateVo;

public class FilterCateAdapter extends CommonRecyclerViewAdapter<FilterCateVo> {


    /**
     * Starts at 0, so a category whose id is 0 appears selected before any tap.
     */
    private int selectedValue = 0;
    private CateCallBack callback;

    public FilterCateAdapter(Context context) {
        super(context, R.layout.mall_filter_order_item_layout);
    }


    @Override
    protected void convert(ViewRecycleHolder holder, final FilterCateVo filterCateVo, int position) {
        final TextView tvServiceType = holder.getView(R.id.tv_order_name);
        if (selectedValue == filterCateVo.getCateId()) {
            // Colour is set directly on every bind rather than through a selector. Each recycled
            // row therefore takes one of the two branches, and no stale colour carries over.
            tvServiceType.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        } else {
            tvServiceType.setTextColor(mContext.getResources().getColor(R.color.cl_666666));
        }
        tvServiceType.setText(filterCateVo.getCateName());
        tvServiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedValue != filterCateVo.getCateId()) {
                    selectedValue = filterCateVo.getCateId();
                    notifyDataSetChanged();
                    ActionAppDataVo appDataVo = new ActionAppDataVo(null,tvServiceType.getText().toString());
                    AnalysisUtils.getInstance().sendEventWithoutView("filter_value",null,"tap",null,null,appDataVo);
                    if( callback != null ){
                        callback.setCateValue(filterCateVo);
                    }

                }
            }
        });
    }


    public interface CateCallBack{
        void setCateValue(FilterCateVo filterCateVo);
    }

    public void setCallback(CateCallBack callback) {
        this.callback = callback;
    }
}
