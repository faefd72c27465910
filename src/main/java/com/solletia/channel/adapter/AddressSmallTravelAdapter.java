/*
 * Fills the cells of a three-column grid with small text-only destination tiles. Each tile is
 * sized from the screen width and drawn on a white background with rounded corners and a border.
 * Layout params are rebuilt from the position on each bind, so recycled views get the right column
 * margin. Tapping a tile records an analytics "tap" event and then opens the item's link.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.channel.travelphotography.vo.TravelVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbDrawableUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;

public class AddressSmallTravelAdapter extends CommonRecyclerViewAdapter<TravelVo> {

    /**
     * Needed for building the background and for starting the linked screen.
     */
    private BaseActivity mBaseActivity;

    public AddressSmallTravelAdapter(Context context) {
        super(context, R.layout.view_travel_address_small);
        // Any context that is not a BaseActivity throws a ClassCastException at this cast.
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final TravelVo listVo, int position) {
        final TextView tvTitle = holder.getView(R.id.tv_title);

        // Same width rule as the medium cards, 105 of 375 reference units; a 1080 px screen gives
        // 302 px.
        int itemWidth = AbDisplayUtil.getScreenWidth() * 105 / 375;
        // Tiles are short: height is 36/105 of the width, so a 302 px tile is 103 px tall.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                itemWidth,
                itemWidth * 36 / 105);

        // Three items per row: shift the second and third column to the right
        int modulo = position % 3;
        // Column 0 keeps the zero margins of the fresh params, and columns 1 and 2 shift right by
        // 3.3 dp and 6 dp.
        if (modulo == 1) {
            layoutParams.setMargins(AbDisplayUtil.dip2px(3.3f), 0, 0, 0);
        } else if (modulo == 2) {
            layoutParams.setMargins(AbDisplayUtil.dip2px(6f), 0, 0, 0);
        }
        holder.getConvertView().setLayoutParams(layoutParams);

        // Smaller corner radius of 5 than the medium card, with the same white fill and 1-unit
        // border.
        GradientDrawable gradientDrawable = new AbDrawableUtil(mBaseActivity)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(5f)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_d8d8d8)
                .build();

        holder.getConvertView().setBackgroundDrawable(gradientDrawable);

        // The title is given the tile's full width and height, so its text spans the whole tile.
        // Its parent must be a LinearLayout for this cast.
        LinearLayout.LayoutParams lfSdv = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        lfSdv.width = itemWidth;
        lfSdv.height = itemWidth * 36 / 105;
        tvTitle.setLayoutParams(lfSdv);

        // An empty or null name hides the text but keeps the tile's size. Visibility is reset in
        // both branches because views are recycled.
        if (AbStringUtils.isNullOrEmpty(listVo.getDest_name())) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(listVo.getDest_name());
        }

        // The listener closes over this bind's item, so taps always use the currently shown data.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Analytics goes out first, using the position id run through nullOrString and the
                // link, before navigation starts.
                AnalysisUtils.getInstance().sendEvent(holder.getConvertView(), "tap",
                        "cms",
                        AbStringUtils.nullOrString(listVo.getPosition_id()),
                        listVo.getCiw_link());

                CiwHelper.startActivity(mBaseActivity, listVo.getCiw_link());
            }
        });
    }

}
