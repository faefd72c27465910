/*
 * Lists parent areas and highlights the one whose area name equals mSelectedName. That row gets a
 * white background and, unless a custom color was set, the skin main color; the rest get a tinted
 * background. setInitName seeds that name before any tap. Every tap, even on the row already
 * selected, stores the name, redraws all rows, sends a "filter_value" tap event and passes the
 * area to IFilterAreaParentCallBack.
 */
package com.solletia.mall.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.ActionAppDataVo;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.skin.SkinManagerHelper;
import com.solletia.mall.R;
import com.solletia.mall.filter.vo.FilterAreaVo;

public class NewFilterAreaParentAdapter extends CommonRecyclerViewAdapter<FilterAreaVo> {

    private IFilterAreaParentCallBack filterAreaParentCallBack;
    private int defTextColor = R.color.mall_selector_filter_text_color_red;
    /**
     * True after setDefTextColor; the color list from defTextColor is then kept instead of the
     * skin or fixed colors chosen in convert.
     */
    private boolean mHasCustomTextColor;
    /**
     * Compared by name with each row; null leaves every row unselected.
     */
    private String mSelectedName;

    public NewFilterAreaParentAdapter(Context context) {
        super(context, R.layout.mall_filter_area_parent_item);
    }

    public void setDefTextColor(int mDefTextColor) {
        this.defTextColor = mDefTextColor;
        this.mHasCustomTextColor = true;
    }

    public void setInitName(String initName) {
        // Only stores the name; rows already shown keep their state until the list is redrawn.
        this.mSelectedName = initName;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final FilterAreaVo filterAreaVo, int i) {
        final TextView textView = (TextView) holder.getView(R.id.tv_area_parent);
        textView.setText(filterAreaVo.getArea().getAreaName());
        textView.setTextColor(mContext.getResources().getColorStateList(defTextColor));

        if (filterAreaVo.getArea().getAreaName().equals(mSelectedName)) {
            textView.setSelected(true);
            if (!mHasCustomTextColor) {
                textView.setTextColor(SkinManagerHelper.getInstance().getSkinMainColor(mContext));
            }
            // Row 0 uses a drawable with a rounded top-left corner in both states, colored to
            // match the state; other rows take a flat color.
            if (i == 0) {
                textView.setBackgroundResource(R.drawable.mall_shape_bg_top_left_radius_10_ffffff);
            } else {
                textView.setBackgroundColor(Color.WHITE);
            }
        } else {
            textView.setSelected(false);
            if (!mHasCustomTextColor) {
                textView.setTextColor(mContext.getResources().getColor(R.color.service_cl_333333));
            }
            if (i == 0) {
                textView.setBackgroundResource(R.drawable.mall_shape_bg_top_left_radius_10_f5f8fa);
            } else {
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.service_cl_F5F8FA));
            }
        }

        // Padding, gravity and size are set in code on every bind, overriding the item layout.
        textView.setPadding(AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(16), AbDisplayUtil.dip2px(20), AbDisplayUtil.dip2px(16));
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(15);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no check against the current name, so a repeat tap still redraws, logs
                // and calls back.
                mSelectedName = filterAreaVo.getArea().getAreaName();
                notifyDataSetChanged();
                ActionAppDataVo actionAppDataVo =
                        new ActionAppDataVo(null, textView.getText().toString());
                AnalysisUtils.getInstance().sendEventWithoutView("filter_value", null,
                        "tap", null, null, actionAppDataVo);
                if (filterAreaParentCallBack != null) {
                    filterAreaParentCallBack.setParentVo(filterAreaVo);
                }
            }
        });

    }

    public void setFilterAreaParentCallBack(IFilterAreaParentCallBack filterAreaParentCallBack) {
        this.filterAreaParentCallBack = filterAreaParentCallBack;
    }

    public interface IFilterAreaParentCallBack {
        void setParentVo(FilterAreaVo filterAreaVo);
    }
}
