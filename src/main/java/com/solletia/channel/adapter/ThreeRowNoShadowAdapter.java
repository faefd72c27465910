/*
 * Fills channel_three_row_item_noshadow items from DataListVo data. On each bind the image becomes
 * a fixed height of one third of a display-width value, the title is shown only when present, a
 * RULE_330 image is loaded via Glide, and tapping the LinearLayout item opens the entry's link
 * with CiwHelper.
 */
package com.solletia.channel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ThreeRowNoShadowAdapter extends CommonRecyclerViewAdapter<DataListVo> {

    /**
     * Holds the constructor's Context cast to BaseActivity, which CiwHelper needs to start the
     * linked screen.
     */
    private BaseActivity mBaseActivity;

    public ThreeRowNoShadowAdapter(Context context) {
        super(context, R.layout.channel_three_row_item_noshadow);
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    protected void convert(ViewRecycleHolder holder, final DataListVo dataListVo, int position) {
        TextView desc = (TextView)holder.getView(R.id.tv_title);
        ImageView giv = (ImageView) holder.getView(R.id.giv);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_item);

        // The image's parent here must provide FrameLayout params, unlike the long variants.
        // Changing the layout container breaks this cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) giv.getLayoutParams();
        // There is no aspect scaling in this variant, only truncating division. For example, 1020
        // from getDisplayWidth(60) gives a height of 340, and 1000 gives 333.
        layoutParams.height =  AbDisplayUtil.getDisplayWidth(60) / 3;
        giv.setLayoutParams(layoutParams);

        /**文字*/
        if (TextUtils.isEmpty(dataListVo.getTitle())) {
            // GONE removes the title's space when there is no text. Setting VISIBLE in the other
            // branch undoes this for recycled rows.
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(dataListVo.getTitle());
            desc.setVisibility(View.VISIBLE);
        }

        /**图片*/
        String img_url = ImgLoadHelper.loadImg(dataListVo.getImg_url(), ImgCropRuleEnum.RULE_330);
        GlideImageLoader.create(giv).loadImage(img_url, R.color.service_cl_eeeeee);

        // This is re-registered per bind, so a recycled row never opens the link of the data it
        // showed before.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CiwHelper.startActivity(mBaseActivity,dataListVo.getLink());
            }
        });
    }
}
