/*
 * Binds TravelVo items into small text-only cards, three per row, sized from the screen width. The
 * destination name fills the whole card and stays invisible, keeping its space, when empty. A
 * click logs an analytics point with the block name passed in, then opens the item's link.
 */
package com.solletia.mall.channel.travel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.mall.R;
import com.solletia.mall.channel.travel.vo.TravelVo;

import java.util.HashMap;

/**
 * describe: 新地域集合－4（小卡片）
 */

public class AddressSmallTravelAdapter extends CommonRecyclerViewAdapter<TravelVo> {

    private BaseActivity mBaseActivity;
    private String mBlockName;

    /**
     * The context is cast to BaseActivity, so any other Context throws ClassCastException.
     */
    public AddressSmallTravelAdapter(Context context, String blockName) {

        super(context, R.layout.mall_view_travel_address_small);
        mBaseActivity = (BaseActivity) context;
        mBlockName = blockName;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final TravelVo listVo, int pos) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        //处理 item间距

        int itemWidth = AbDisplayUtil.getScreenWidth() * 105 / 375;
        // Height is 36/105 of the width. On a 1080 px screen the card is 302 px wide and
        // 302*36/105 = 103 px tall.
        int itemHeight = itemWidth * 36 / 105;//单个item的大小
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        //每行3个
        switch (pos % 3) {
            // The column comes from pos % 3. The second column gets a 3.3 dp left margin and the
            // third a 6 dp one, and the first gets none.
            case 1:
                lp.setMargins(AbDisplayUtil.dip2px(3.3F), 0, 0, 0);
                break;
            case 2:
                lp.setMargins(AbDisplayUtil.dip2px(6F), 0, 0, 0);
                break;
            default:
                break;
        }
        // Params are replaced on every bind so recycled views pick up the right column margin.
        holder.getConvertView().setLayoutParams(lp);
        GradientDrawable drawable = new AbDrawableUtil(mBaseActivity).setBackgroundColor(R.color.white)
                .setCornerRadii(5f).setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_d8d8d8)
                .build();
        holder.getConvertView().setBackgroundDrawable(drawable);
        //标题大小与item大小一致
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        // The title takes the card's full width and height. The cast needs its parent to be a
        // LinearLayout.
        titleLayoutParams.width = itemWidth;
        titleLayoutParams.height = itemHeight;
        tvTitle.setLayoutParams(titleLayoutParams);
        if (AbStringUtils.isNullOrEmpty(listVo.getDest_name())) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(listVo.getDest_name());
        }
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put("link", listVo.getCiw_link());
                map.put("blockName", mBlockName);
                map.put("itemName", listVo.getTitle());
                // itemName is taken from the title field, while the card displays the destination
                // name.
                AnalysisUtils.getInstance().setBuryingPoint(view, "cms", map, listVo.getPosition_id());
                CiwHelper.startActivity(mBaseActivity, listVo.getCiw_link());
            }
        });
    }
}
