/*
 * Fills the cells of a three-column grid with travel destination cards. Each card has an image, a
 * title and a description, all sized from the screen width and drawn on a white rounded, bordered
 * background. Cell size and left margin are recomputed from the position on every bind, so
 * recycled views never keep another position's layout. Tapping a card sends an analytics "tap"
 * event and then opens the item's link.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class AddressMediumTravelAdapter extends CommonRecyclerViewAdapter<TravelVo> {

    /**
     * Used for the background builder and as the starting point for link navigation.
     */
    private BaseActivity mBaseActivity;

    public AddressMediumTravelAdapter(Context context) {
        super(context, R.layout.view_travel_address_medium);
        // The context must be a BaseActivity; any other Context fails with a ClassCastException
        // here.
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final TravelVo listVo, int position) {
        final SimpleDraweeView sdv = holder.getView(R.id.sdv);
        final TextView tvTitle = holder.getView(R.id.tv_title);
        final TextView tvDesc = holder.getView(R.id.tv_desc);

        // The cell is 105 units wide on a 375-unit reference screen, and the multiply comes first
        // so integer division doesn't truncate early. For example, a 1080 px screen gives
        // 1080*105/375 = 302 px.
        int itemWidth = AbDisplayUtil.getScreenWidth() * 105 / 375;
        // Height keeps a 105:121 ratio, so a 302 px wide cell is 302*121/105 = 348 px tall.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                itemWidth,
                itemWidth * 121 / 105);

        // Three items per row: shift the second and third column to the right
        int modulo = position % 3;
        // Position 0, 3, 6… gets no margin. Because the params object is new on every bind, no
        // margin carries over from a recycled view; for example, position 4 gives modulo 1 and a
        // 3.3 dp left margin.
        if (modulo == 1) {
            layoutParams.setMargins(AbDisplayUtil.dip2px(3.3f), 0, 0, 0);
        } else if (modulo == 2) {
            layoutParams.setMargins(AbDisplayUtil.dip2px(6f), 0, 0, 0);
        }
        // Replaces the item root's params on every bind, so the size above always wins over the
        // layout file.
        holder.getConvertView().setLayoutParams(layoutParams);

        GradientDrawable gradientDrawable = new AbDrawableUtil(mBaseActivity)
                .setBackgroundColor(R.color.white)
                .setCornerRadii(8f)
                .setShape(GradientDrawable.RECTANGLE)
                .setStroke(1, R.color.service_cl_d8d8d8)
                .build();

        // Corners are rounded at 8 with a 1-unit border in the d8d8d8 colour.
        holder.getConvertView().setBackgroundDrawable(gradientDrawable);

        // The image's parent must be a LinearLayout or this cast fails. Its height is 70/105 of
        // the cell width, so 302 px gives 201 px.
        LinearLayout.LayoutParams lfSdv = (LinearLayout.LayoutParams) sdv.getLayoutParams();
        lfSdv.width = itemWidth;
        lfSdv.height = itemWidth * 70 / 105;
        sdv.setLayoutParams(lfSdv);

        // With the usual eight-value x/y corner order, only the top corners are rounded, so the
        // image follows the card's top edge.
        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdv)
                .setUrl(listVo.getImg_url(), ImgCropRuleEnum.RULE_330)
                .setPlaceHolder(R.color.service_cl_eeeeee)
                .setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0})
                .setStroke(R.color.cl_d8d8d8,1)
                .builder();

        // INVISIBLE keeps the text's space, so cards without a title keep their layout. Both
        // branches set visibility because a recycled view may have been hidden by an earlier item.
        if (AbStringUtils.isNullOrEmpty(listVo.getDest_name())) {
            tvTitle.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(listVo.getDest_name());
        }

        if (AbStringUtils.isNullOrEmpty(listVo.getDesc())) {
            tvDesc.setVisibility(View.INVISIBLE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(listVo.getDesc());
        }

        // The listener captures this bind's holder and item, so a tap acts on the data currently
        // shown.
        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is sent before navigation, with the position id passed through
                // nullOrString and the item's link as the target.
                AnalysisUtils.getInstance().sendEvent(holder.getConvertView(), "tap",
                        "cms",
                        AbStringUtils.nullOrString(listVo.getPosition_id()),
                        listVo.getCiw_link());

                CiwHelper.startActivity(mBaseActivity, listVo.getCiw_link());
            }
        });
    }

}
