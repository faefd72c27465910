/*
 * Binds DataListVo entries into the channel_three_row_long_mask_item layout. Each bind computes
 * the image height from the display width, toggles the title, loads the RULE_330-cropped image
 * with a grey placeholder, and routes a tap on the RelativeLayout root to the entry's link.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solletia.R;
import com.solletia.mall.channel.model.entity.DataListVo;
import com.solletia.component.base.BaseActivity;
import com.solletia.component.utils.AbDisplayUtil;
import com.solletia.component.widgets.glideimageview.GlideImageLoader;
import com.solletia.component.widgets.recycleview.adapter.CommonRecyclerViewAdapter;
import com.solletia.component.widgets.recycleview.adapter.viewholder.ViewRecycleHolder;
import com.solletia.componentservice.helper.CiwHelper;
import com.solletia.componentservice.helper.ImgCropRuleEnum;
import com.solletia.componentservice.helper.ImgLoadHelper;

public class ThreeRowLongMaskAdapter extends CommonRecyclerViewAdapter<DataListVo> {

    /**
     * Activity used by the tap handler to open links. It is obtained by casting the constructor's
     * Context, so that Context must be a BaseActivity.
     */
    private BaseActivity mBaseActivity;

    public ThreeRowLongMaskAdapter(Context context) {
        super(context, R.layout.channel_three_row_long_mask_item);
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        TextView desc = (TextView)holder.getView(R.id.tv_title);
        ImageView giv = (ImageView) holder.getView(R.id.giv);
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.ll_item);

        // This cast only works while the image sits directly in a RelativeLayout in this item
        // layout. The existing params object is edited, so any width or margins from the layout
        // are kept.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giv.getLayoutParams();
        // Uses the same formula as the unmasked variant. An example value of 1020 from
        // getDisplayWidth(60) becomes 1020/3 = 340, and then 340*140/105 = 453 pixels in integer
        // division.
        layoutParams.height =  (AbDisplayUtil.getDisplayWidth(60) / 3) * 140 /105;
        giv.setLayoutParams(layoutParams);

        /**文字*/
        if (TextUtils.isEmpty(dataListVo.getTitle())) {
            // An empty or null title collapses the text view entirely with GONE. The else branch
            // restores it, because recycled holders may carry the GONE state.
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(dataListVo.getTitle());
            desc.setVisibility(View.VISIBLE);
        }

        /**图片*/
        String img_url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330);
        GlideImageLoader.create(giv).loadImage(img_url, R.color.service_cl_eeeeee);

        // The listener is rebound on each convert so it captures the current dataListVo.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CiwHelper.startActivity(mBaseActivity,dataListVo.getLink());
            }
        });
    }
}
