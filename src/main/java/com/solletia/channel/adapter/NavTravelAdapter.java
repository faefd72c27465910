/*
 * Binds each TravelVo as a navigation entry: a square icon sized from the screen width and loaded
 * through Fresco, plus an optional title. Tapping the entry sends a tap event with the position id
 * and link, then opens the link through CiwHelper. The context must be a BaseActivity, since it is
 * cast and kept for that call.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solletia.R;
import com.solletia.channel.travelphotography.vo.TravelVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.utils.AbStringUtils;
import com.solletia.component.utils.AbViewUtils;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.analysis.AnalysisUtils;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.utils.FrescoLoaderUtils;

public class NavTravelAdapter extends CommonRecyclerViewAdapter<TravelVo> {
    private BaseActivity mBaseActivity;

    public NavTravelAdapter(Context context) {
        super(context, R.layout.travel_nav_item);
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(final ViewRecycleHolder holder, final TravelVo listVo, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        SimpleDraweeView sdvImage = holder.getView(R.id.giv_nav);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sdvImage.getLayoutParams();
        // The icon side is 45/375 of the screen width, multiplied first to keep precision:
        // 1080*45/375 = 129 pixels.
        int width = AbDisplayUtil.getScreenWidth() * 45 / 375;
        layoutParams.width = layoutParams.height = width;
        sdvImage.setLayoutParams(layoutParams);

        FrescoLoaderUtils.getInstance().getFrescoBuilder(sdvImage)
                .setUrl(listVo.getImg_url(), ImgCropRuleEnum.RULE_330).setPlaceHolder(R.color.service_cl_eeeeee).builder();

        // An empty or null name hides the title with GONE, so the entry collapses to the icon
        // alone.
        if (AbStringUtils.isNullOrEmpty(listVo.getNav_name())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(listVo.getNav_name());
        }

        AbViewUtils.setOnclickLis(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging happens before CiwHelper starts the destination.
                AnalysisUtils.getInstance().sendEvent(holder.getConvertView(),
                        "tap", "cms",
                        AbStringUtils.nullOrString(listVo.getPosition_id()), listVo.getCiw_link());
                CiwHelper.startActivity(mBaseActivity, listVo.getCiw_link());
            }
        });

    }
}
