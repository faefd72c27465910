/*
 * Lists categories in the shared order item layout. The row whose cateId equals selectedValue is
 * colored with the skin main color, and the rest with a fixed color resource. A tap on a different
 * category stores its id, redraws, sends a "filter_value" tap event and passes the category to
 * CateCallBack. A tap on the current category does nothing.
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
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.FilterCateVo;

public class NewFilterCateAdapter extends CommonRecyclerViewAdapter<FilterCateVo> {

    private CateCallBack callback;
    /**
     * Starts at 0, so a category with id 0 shows selected before any tap; there is no setter, so
     * only taps change it.
     */
    private int selectedValue = 0;

    public NewFilterCateAdapter(Context context) {
        super(context, R.layout.mall_filter_order_item_layout);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final FilterCateVo filterCateVo, int position) {
        final TextView textView = (TextView) holder.getView(R.id.tv_order_name);
        if (selectedValue == filterCateVo.getCateId()) {
            textView.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.cl_666666));
        }
        textView.setText(filterCateVo.getCateName());
        // Size and padding are set on every bind, overriding the shared layout's values.
        textView.setTextSize(15);
        textView.setPadding(AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(16));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping a repeat tap avoids a redundant redraw, event and callback.
                if (selectedValue != filterCateVo.getCateId()) {
                    selectedValue = filterCateVo.getCateId();//分类id
                    notifyDataSetChanged();
                    ActionAppDataVo actionAppDataVo =
                            new ActionAppDataVo(null, textView.getText().toString());
                    AnalysisUtils.getInstance().sendEventWithoutView("filter_value", null,
                            "tap", null, null, actionAppDataVo);
                    if (callback != null) {
                        callback.setCateValue(filterCateVo);
                    }
                }
            }
        });
    }

    public void setCallback(CateCallBack callback) {
        this.callback = callback;
    }

    public interface CateCallBack {
        void setCateValue(FilterCateVo filterCateVo);
    }

}
