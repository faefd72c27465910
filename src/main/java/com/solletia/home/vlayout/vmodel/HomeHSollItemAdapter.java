/*
 * Binds items of the nested menu list, setting only the margins on each item's root layout. The
 * first item gets a left margin of dip2px(15), later items a left margin of dip2px(10), and the
 * last item also gets a right margin of dip2px(15).
 */
package com.solletia.home.vlayout.vmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.solletia.R;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.vo.GoodInfoVo;

public class HomeHSollItemAdapter extends CommonRecyclerViewAdapter<GoodInfoVo> {
    public HomeHSollItemAdapter(Context context) {
        super(context, R.layout.item_home_h_scoll_layout);
    }

    @Override
    protected void convert(ViewRecycleHolder holder, GoodInfoVo data, int position) {

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ((LinearLayout) holder.getView(R.id.llItem)).getLayoutParams();
        // In a one-item list the first branch wins, so that single item gets only the dip2px(15)
        // left margin and no right margin.
        if (position == 0) {
            lp.setMargins(AbDisplayUtil.dip2px(15), 0, 0, 0);
        } else if (position == getDatas().size() - 1) {
            lp.setMargins(AbDisplayUtil.dip2px(10), 0, AbDisplayUtil.dip2px(15), 0);
        } else {
            lp.setMargins(AbDisplayUtil.dip2px(10), 0, 0, 0);
        }
    }
}
