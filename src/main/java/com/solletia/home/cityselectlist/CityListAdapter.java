/*
 * Fills a three-column city grid, sizing each cell to a third of the usable screen width. The cell
 * whose name equals the city saved in UserInfoPreference is drawn in a highlight color.
 */
package com.solletia.home.cityselectlist;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.userinfo.CityListVo;
import com.solletia.componentservice.userinfo.UserInfoPreference;

public class CityListAdapter extends CommonRecyclerViewAdapter<CityListVo> {

    public CityListAdapter(Context context) {
        super(context, R.layout.adapter_city_list_item);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, CityListVo item, int position) {
        TextView textView = holder.getView(R.id.tv_city_name);
        // Three columns: the width is the screen width minus 60dp, divided by three, in pixels.
        // The height is 35dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((AbDisplayUtil.getScreenWidth() - AbDisplayUtil.dip2px(60)) / 3, AbDisplayUtil.dip2px(35));
        // For example, a 1080 px wide screen at 3 px per dp gives (1080 - 180) / 3 = 300 px per
        // cell, with a height of 105 px.
        textView.setLayoutParams(layoutParams);
        holder.setText(R.id.tv_city_name, item.getCityName());
        // The highlight applies only when both the saved name and the item name are non-empty and
        // equal. Every other cell gets the default color explicitly, because a recycled holder may
        // still carry the highlight.
        if (!UserInfoPreference.getInstance().getCityName().equals("") && !item.getCityName().equals("") && UserInfoPreference.getInstance().getCityName().equals(item.getCityName())) {
            textView.setTextColor(mContext.getResources().getColor(R.color.cl_ff6363));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.service_cl_333333));
        }
    }
}
